package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

/**
 * One shared instance used by loadProfile; a value that is not a Throwable fails the cast.
 */
final class IgnoreErrorConsumer4 implements Consumer {

    private static final IgnoreErrorConsumer4 instance = new IgnoreErrorConsumer4();

    private IgnoreErrorConsumer4() {
    }

    static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) {
        timber.log.Timber.e((Throwable) o);
    }
}
