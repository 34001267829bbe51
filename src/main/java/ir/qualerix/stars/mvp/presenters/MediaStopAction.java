/*
 * Adapts ArtistVideosPresenter.hideMoreLoading to an RxJava Action; run takes no input and calls
 * that method on the presenter captured at creation.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Action;

final class MediaStopAction
implements Action {
    private final ArtistVideosPresenter presenter;

    private MediaStopAction(ArtistVideosPresenter artistVideosPresenter) {
        this.presenter = artistVideosPresenter;
    }

    public static Action create(ArtistVideosPresenter artistVideosPresenter) {
        return new MediaStopAction(artistVideosPresenter);
    }

    @Override
    public void run() throws Exception {
        this.presenter.hideMoreLoading();
    }
}
