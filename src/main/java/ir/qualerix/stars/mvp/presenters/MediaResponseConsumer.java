/*
 * Passes each StarsResponse to ArtistVideosPresenter.onMoreVideosLoaded, while
 * MediaItemLoadedConsumer routes the same response type to onVideosLoaded. Choose between the two
 * adapters by which presenter method should receive the data.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import ir.qualerix.stars.model.response.StarsResponse;

final class MediaResponseConsumer
implements Consumer<StarsResponse> {
    private final ArtistVideosPresenter presenter;

    private MediaResponseConsumer(ArtistVideosPresenter artistVideosPresenter) {
        this.presenter = artistVideosPresenter;
    }

    public static Consumer<StarsResponse> create(ArtistVideosPresenter artistVideosPresenter) {
        return new MediaResponseConsumer(artistVideosPresenter);
    }

    @Override
    public void accept(StarsResponse starsResponse) throws Exception {
        this.presenter.onMoreVideosLoaded(starsResponse);
    }
}
