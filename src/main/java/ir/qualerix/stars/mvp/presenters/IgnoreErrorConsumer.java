package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

/**
 * One shared instance serves every subscriber; whatever value it receives is discarded.
 */
final class IgnoreErrorConsumer implements Consumer {

    private static final IgnoreErrorConsumer instance = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    static Consumer getInstance() {
        return instance;
    }

    public void accept(Object o) throws Exception {
        // errors are ignored
    }
}
