/*
 * Adapts VideoPresenter.onLinkComplete to an Action; loadVideoLink attaches it with doFinally, so
 * the link loading indicator is hidden after success, error or disposal.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Action;

final class VideoLinkCompleteAction
implements Action {
    private final VideoPresenter presenter;

    private VideoLinkCompleteAction(VideoPresenter videoPresenter) {
        this.presenter = videoPresenter;
    }

    public static Action create(VideoPresenter videoPresenter) {
        return new VideoLinkCompleteAction(videoPresenter);
    }

    @Override
    public void run() throws Exception {
        this.presenter.onLinkComplete();
    }
}
