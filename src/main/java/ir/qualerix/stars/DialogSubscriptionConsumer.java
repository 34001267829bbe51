/*
 * Forwards each item it accepts, cast to a Reactive Streams Subscription, to
 * MainActivity.onHomeRequestSubscribed together with the LoadingDialog fixed at construction; a
 * non-Subscription item throws ClassCastException before that call.
 */
package ir.qualerix.stars;

import io.reactivex.functions.Consumer;
import ir.qualerix.stars.helpers.LoadingDialog;

final class DialogSubscriptionConsumer implements Consumer {

    private final LoadingDialog dialog;

    private DialogSubscriptionConsumer(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Object sent) throws Exception {
        MainActivity.onHomeRequestSubscribed(dialog, (org.reactivestreams.Subscription) sent);
    }

    public static Consumer create(LoadingDialog dialog) {
        return new DialogSubscriptionConsumer(dialog);
    }
}
