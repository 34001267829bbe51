/*
 * Stateless error handler for the token-saving request. It logs the Throwable with Timber and
 * never touches the view.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

final class FcmTokenErrorLogger implements Consumer {

    /**
     * A single eager instance is shared by every caller.
     */
    private static final FcmTokenErrorLogger instance = new FcmTokenErrorLogger();

    private FcmTokenErrorLogger() {
    }

    static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) {
        timber.log.Timber.e((Throwable) o);
    }
}
