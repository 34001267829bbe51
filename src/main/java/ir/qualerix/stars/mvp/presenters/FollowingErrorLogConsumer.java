/*
 * A single stateless instance that routes errors to the static
 * FollowingPresenter.logFollowingError; loadFollowing installs it with doOnError, so logging
 * happens before the subscriber's error consumer runs.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

final class FollowingErrorLogConsumer
implements Consumer<Throwable> {
    private static final FollowingErrorLogConsumer INSTANCE = new FollowingErrorLogConsumer();

    private FollowingErrorLogConsumer() {
    }

    public static Consumer<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        FollowingPresenter.logFollowingError(throwable);
    }
}
