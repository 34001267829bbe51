/*
 * Stateless error handler for loadProfile. It logs the Throwable with Timber and does not notify
 * the view.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

final class ProfileErrorLogger implements Consumer {

    private static final ProfileErrorLogger instance = new ProfileErrorLogger();

    private ProfileErrorLogger() {
    }

    static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) {
        timber.log.Timber.e((Throwable) o);
    }
}
