/*
 * Binds a MainActivity and a Dexter PermissionToken to a MaterialDialog button callback, so a
 * click passes the token, the dialog and the pressed DialogAction to onAutomaticSendConfirmed.
 */
package ir.qualerix.stars;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class MainPermissionDialogListener implements MaterialDialog.SingleButtonCallback {

    /**
     * Dexter token kept so the activity can continue or cancel the pending permission request once
     * the user answers the dialog.
     */
    private final com.karumi.dexter.PermissionToken permissionListener;
    private final MainActivity activity;

    private MainPermissionDialogListener(MainActivity activity,
                                         com.karumi.dexter.PermissionToken permissionListener) {
        this.activity = activity;
        this.permissionListener = permissionListener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.onAutomaticSendConfirmed(permissionListener, dialog, which);
    }

    public static MaterialDialog.SingleButtonCallback create(MainActivity activity,
                                                            com.karumi.dexter.PermissionToken permissionListener) {
        return new MainPermissionDialogListener(activity, permissionListener);
    }
}
