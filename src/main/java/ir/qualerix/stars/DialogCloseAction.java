/*
 * Wraps a LoadingDialog in an RxJava Action whose run call dismisses that dialog, so a stream
 * callback can close it.
 */
package ir.qualerix.stars;

import io.reactivex.functions.Action;
import ir.qualerix.stars.helpers.LoadingDialog;

final class DialogCloseAction implements Action {

    private final LoadingDialog dialog;

    private DialogCloseAction(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }

    public static Action create(LoadingDialog dialog) {
        return new DialogCloseAction(dialog);
    }
}
