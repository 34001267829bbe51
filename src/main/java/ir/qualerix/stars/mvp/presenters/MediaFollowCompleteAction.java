/*
 * Wraps ArtistVideosPresenter.hideFollowLoading as an RxJava Action; run takes no arguments, so
 * the presenter learns nothing about the result.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Action;

/**
 * Calls hideFollowLoading on ArtistVideosPresenter, undoing the state that MediaFollowStartConsumer
 * turns on.
 */
final class MediaFollowCompleteAction
implements Action {
    /**
     * Kept strongly, so the presenter cannot be collected while a subscription holds this action.
     */
    private final ArtistVideosPresenter presenter;

    private MediaFollowCompleteAction(ArtistVideosPresenter artistVideosPresenter) {
        this.presenter = artistVideosPresenter;
    }

    public static Action create(ArtistVideosPresenter artistVideosPresenter) {
        return new MediaFollowCompleteAction(artistVideosPresenter);
    }

    @Override
    public void run() throws Exception {
        this.presenter.hideFollowLoading();
    }
}
