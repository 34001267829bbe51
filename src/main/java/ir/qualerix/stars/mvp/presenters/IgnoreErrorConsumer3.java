package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

/**
 * One shared instance; the value is cast to Throwable, so any other type throws
 * ClassCastException.
 */
final class IgnoreErrorConsumer3 implements Consumer {

    private static final IgnoreErrorConsumer3 instance = new IgnoreErrorConsumer3();

    private IgnoreErrorConsumer3() {
    }

    static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) {
        timber.log.Timber.e((Throwable) o);
    }
}
