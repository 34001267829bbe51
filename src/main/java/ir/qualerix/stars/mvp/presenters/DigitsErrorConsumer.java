/*
 * Shared, stateless doOnError side effect on the Digits login chain; it only records the error
 * with Timber.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

final class DigitsErrorConsumer implements Consumer {

    /**
     * One eager instance serves every chain, since the class holds no state.
     */
    private static final DigitsErrorConsumer instance = new DigitsErrorConsumer();

    private DigitsErrorConsumer() {
    }

    static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        timber.log.Timber.e((Throwable) o, "Error authenticating using digits");
    }
}
