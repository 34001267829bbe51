/*
 * Exposes the error logger as a Consumer so it can go where RxJava expects one, such as doOnError.
 * Since the target is static, getInstance hands the same object to every caller.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

/**
 * One shared stateless instance. It only passes the error to
 * ArtistVideosPresenter.logVideosError.
 */
final class MediaLoadUnhandledErrorConsumer
implements Consumer<Throwable> {
    private static final MediaLoadUnhandledErrorConsumer INSTANCE = new MediaLoadUnhandledErrorConsumer();

    private MediaLoadUnhandledErrorConsumer() {
    }

    public static Consumer<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ArtistVideosPresenter.logVideosError(throwable);
    }
}
