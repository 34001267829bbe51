/*
 * Adapts VideoPresenter.onDetailComplete to an Action; loadVideoDetail installs it with doFinally,
 * so the detail progress indicator is hidden on success, failure or disposal.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Action;

final class MediaDetailCompleteAction
implements Action {
    private final VideoPresenter presenter;

    private MediaDetailCompleteAction(VideoPresenter videoPresenter) {
        this.presenter = videoPresenter;
    }

    public static Action create(VideoPresenter videoPresenter) {
        return new MediaDetailCompleteAction(videoPresenter);
    }

    @Override
    public void run() throws Exception {
        this.presenter.onDetailComplete();
    }
}
