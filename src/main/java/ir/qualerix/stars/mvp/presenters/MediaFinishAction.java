/*
 * Adapts ArtistVideosPresenter.hideLoading to an RxJava Action, holding the presenter it was
 * created with and calling that method each time run is invoked.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Action;

final class MediaFinishAction
implements Action {
    private final ArtistVideosPresenter presenter;

    private MediaFinishAction(ArtistVideosPresenter artistVideosPresenter) {
        this.presenter = artistVideosPresenter;
    }

    public static Action create(ArtistVideosPresenter artistVideosPresenter) {
        return new MediaFinishAction(artistVideosPresenter);
    }

    @Override
    public void run() throws Exception {
        this.presenter.hideLoading();
    }
}
