package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer2 implements Consumer {

    private static final IgnoreErrorConsumer2 instance = new IgnoreErrorConsumer2();

    private IgnoreErrorConsumer2() {
    }

    static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        // errors are ignored
    }
}
