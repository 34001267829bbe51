/*
 * Consumer that passes each StarsResponse to ArtistVideosPresenter.onVideosLoaded on the presenter
 * supplied to create. It makes no checks of its own, so any null or empty handling happens inside
 * that method.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import ir.qualerix.stars.model.response.StarsResponse;

final class MediaItemLoadedConsumer
implements Consumer<StarsResponse> {
    private final ArtistVideosPresenter presenter;

    private MediaItemLoadedConsumer(ArtistVideosPresenter artistVideosPresenter) {
        this.presenter = artistVideosPresenter;
    }

    public static Consumer<StarsResponse> create(ArtistVideosPresenter artistVideosPresenter) {
        return new MediaItemLoadedConsumer(artistVideosPresenter);
    }

    @Override
    public void accept(StarsResponse starsResponse) throws Exception {
        this.presenter.onVideosLoaded(starsResponse);
    }
}
