/*
 * RxJava Consumer that casts each received item to a Reactive Streams Subscription and hands it,
 * with the captured LoadingDialog, to MainActivity.onHomeRequestStarted; any other item type fails
 * the cast with ClassCastException.
 */
package ir.qualerix.stars;

import io.reactivex.functions.Consumer;
import ir.qualerix.stars.helpers.LoadingDialog;

final class DialogRequestConsumer implements Consumer {

    private final LoadingDialog dialog;

    private DialogRequestConsumer(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Object request) throws Exception {
        MainActivity.onHomeRequestStarted(dialog, (org.reactivestreams.Subscription) request);
    }

    public static Consumer create(LoadingDialog dialog) {
        return new DialogRequestConsumer(dialog);
    }
}
