/*
 * Dialog button callback that holds a Dexter PermissionToken. On a click it passes the token, the
 * dialog and the pressed action to the static InviteController.onPermissionRationaleShouldBeShown.
 */
package ir.qualerix.stars.mvp.controllers;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class InvitePermissionCallback implements MaterialDialog.SingleButtonCallback {
  /**
   * The token lets a pending Dexter permission request be continued or cancelled after the dialog
   * is answered.
   */
  private final com.karumi.dexter.PermissionToken request;

  private InvitePermissionCallback(com.karumi.dexter.PermissionToken request) {
    this.request = request;
  }

  public static MaterialDialog.SingleButtonCallback create(com.karumi.dexter.PermissionToken request) {
    return new InvitePermissionCallback(request);
  }

  @java.lang.Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    InviteController.onPermissionRationaleShouldBeShown(request, dialog, action);
  }
}
