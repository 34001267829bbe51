/*
 * Adapts FollowingPresenter.onFollowingComplete to an RxJava Action; loadFollowing registers it
 * with doFinally, so hideProgress runs after success, after failure, or when the request is
 * disposed.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Action;

final class FollowingCompleteAction
implements Action {
    private final FollowingPresenter presenter;

    private FollowingCompleteAction(FollowingPresenter followingPresenter) {
        this.presenter = followingPresenter;
    }

    public static Action create(FollowingPresenter followingPresenter) {
        return new FollowingCompleteAction(followingPresenter);
    }

    @Override
    public void run() throws Exception {
        this.presenter.onFollowingComplete();
    }
}
