/*
 * Error consumer that hands every Throwable, of any type, to ArtistVideosPresenter.onVideosError
 * on the bound presenter; it does no filtering, logging or status checks itself.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

final class MediaLoadFailedConsumer
implements Consumer<Throwable> {
    private final ArtistVideosPresenter presenter;

    private MediaLoadFailedConsumer(ArtistVideosPresenter artistVideosPresenter) {
        this.presenter = artistVideosPresenter;
    }

    public static Consumer<Throwable> create(ArtistVideosPresenter artistVideosPresenter) {
        return new MediaLoadFailedConsumer(artistVideosPresenter);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.presenter.onVideosError(throwable);
    }
}
