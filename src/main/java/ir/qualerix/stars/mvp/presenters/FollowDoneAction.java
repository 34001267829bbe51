/*
 * doFinally hook of the follow chain. It calls ArtistsPresenter.hideLoading, which hides the
 * follow spinner after success, error or cancellation.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Action;

final class FollowDoneAction implements Action {

    private final ArtistsPresenter presenter;

    private FollowDoneAction(ArtistsPresenter presenter) {
        this.presenter = presenter;
    }

    static Action create(ArtistsPresenter presenter) {
        return new FollowDoneAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.hideLoading();
    }
}
