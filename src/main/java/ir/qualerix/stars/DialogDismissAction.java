/*
 * Adapts a LoadingDialog to an RxJava Action; each run call dismisses the dialog that was passed
 * to the static create factory.
 */
package ir.qualerix.stars;

import io.reactivex.functions.Action;
import ir.qualerix.stars.helpers.LoadingDialog;

final class DialogDismissAction implements Action {

    private final LoadingDialog dialog;

    private DialogDismissAction(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }

    public static Action create(LoadingDialog dialog) {
        return new DialogDismissAction(dialog);
    }
}
