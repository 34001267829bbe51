package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

/**
 * Error handler next to MediaLoadSuccessConsumer. Forwards the failure to onFollowError on
 * ArtistVideosPresenter.
 */
final class MediaLoadErrorConsumer
implements Consumer<Throwable> {
    private final ArtistVideosPresenter presenter;

    private MediaLoadErrorConsumer(ArtistVideosPresenter artistVideosPresenter) {
        this.presenter = artistVideosPresenter;
    }

    public static Consumer<Throwable> create(ArtistVideosPresenter artistVideosPresenter) {
        return new MediaLoadErrorConsumer(artistVideosPresenter);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.presenter.onFollowError(throwable);
    }
}
