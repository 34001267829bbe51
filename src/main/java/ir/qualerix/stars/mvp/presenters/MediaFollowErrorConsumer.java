/*
 * Wraps ArtistVideosPresenter.onFollowError as a Consumer typed to Throwable, so, unlike the
 * raw-typed consumers in this package, it needs no cast, and a wrongly typed argument fails at
 * compile time.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

/**
 * Error handler next to MediaFollowedConsumer. Forwards the failure to onFollowError on
 * ArtistVideosPresenter.
 */
final class MediaFollowErrorConsumer
implements Consumer<Throwable> {
    private final ArtistVideosPresenter presenter;

    private MediaFollowErrorConsumer(ArtistVideosPresenter artistVideosPresenter) {
        this.presenter = artistVideosPresenter;
    }

    /**
     * Returns the interface type, so callers outside this class see only a Consumer of Throwable.
     */
    public static Consumer<Throwable> create(ArtistVideosPresenter artistVideosPresenter) {
        return new MediaFollowErrorConsumer(artistVideosPresenter);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.presenter.onFollowError(throwable);
    }
}
