package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Action;

/**
 * Calls hideFollowLoading on ArtistVideosPresenter, undoing the state that MediaLoadStartConsumer
 * turns on.
 */
final class MediaLoadCompleteAction
implements Action {
    private final ArtistVideosPresenter presenter;

    private MediaLoadCompleteAction(ArtistVideosPresenter artistVideosPresenter) {
        this.presenter = artistVideosPresenter;
    }

    public static Action create(ArtistVideosPresenter artistVideosPresenter) {
        return new MediaLoadCompleteAction(artistVideosPresenter);
    }

    @Override
    public void run() throws Exception {
        this.presenter.hideFollowLoading();
    }
}
