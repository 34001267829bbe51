/*
 * Discards every value it receives; getInstance returns one shared, stateless instance, so
 * anything routed here leaves no trace.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer implements Consumer {

    private static final NoOpErrorConsumer instance = new NoOpErrorConsumer();

    private NoOpErrorConsumer() {
    }

    static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        // errors are ignored
    }
}
