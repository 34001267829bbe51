/*
 * Wraps a static logging method as a Consumer of Throwable, the shape doOnError accepts. Because
 * it holds no presenter, the single INSTANCE can be shared across chains and presenters.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

/**
 * One shared stateless instance that only forwards the error to
 * ArtistVideosPresenter.logMoreVideosError.
 */
final class MediaUnhandledErrorConsumer
implements Consumer<Throwable> {
    private static final MediaUnhandledErrorConsumer INSTANCE = new MediaUnhandledErrorConsumer();

    private MediaUnhandledErrorConsumer() {
    }

    public static Consumer<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ArtistVideosPresenter.logMoreVideosError(throwable);
    }
}
