/*
 * MaterialDialog single-button callback bound to one MainActivity; a button click forwards the
 * dialog and the DialogAction identifying the pressed button to onManualSendChosen, which decides
 * what each button means.
 */
package ir.qualerix.stars;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class MainDialogListener implements MaterialDialog.SingleButtonCallback {

    private final MainActivity activity;

    private MainDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.onManualSendChosen(dialog, which);
    }

    public static MaterialDialog.SingleButtonCallback create(MainActivity activity) {
        return new MainDialogListener(activity);
    }
}
