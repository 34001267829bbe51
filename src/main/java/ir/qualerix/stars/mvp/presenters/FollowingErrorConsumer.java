package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

/**
 * Final error handler for the following request. onFollowingError always reports onLoadFailed to
 * the view.
 */
final class FollowingErrorConsumer
implements Consumer<Throwable> {
    private final FollowingPresenter presenter;

    private FollowingErrorConsumer(FollowingPresenter followingPresenter) {
        this.presenter = followingPresenter;
    }

    public static Consumer<Throwable> create(FollowingPresenter followingPresenter) {
        return new FollowingErrorConsumer(followingPresenter);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.presenter.onFollowingError(throwable);
    }
}
