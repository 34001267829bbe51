/*
 * Routes each error an RxJava stream delivers to MainActivity.onRequestError after casting it to
 * Throwable; the instance holds a strong reference to the activity it was created for.
 */
package ir.qualerix.stars;

import io.reactivex.functions.Consumer;

final class MainErrorConsumer implements Consumer {

    private final MainActivity activity;

    private MainErrorConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object error) throws Exception {
        activity.onRequestError((Throwable) error);
    }

    public static Consumer create(MainActivity activity) {
        return new MainErrorConsumer(activity);
    }
}
