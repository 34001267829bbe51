/*
 * Shared, stateless doOnError hook on loadTopArtists that logs the Throwable with Timber. It never
 * reaches the view, and NoOpErrorConsumer then receives the same error.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

final class TopVideosErrorConsumer implements Consumer {

    private static final TopVideosErrorConsumer instance = new TopVideosErrorConsumer();

    private TopVideosErrorConsumer() {
    }

    static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        timber.log.Timber.e((Throwable) o, "Failed getting top videos");
    }
}
