/*
 * Dialog button callback that binds a SearchController to one Artist. When the dialog button is
 * pressed, the controller's onFollowConfirmed receives that artist along with the dialog and the
 * pressed action.
 */
package ir.qualerix.stars.mvp.controllers;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.qualerix.stars.model.Artist;

final class SearchDialogCallback implements MaterialDialog.SingleButtonCallback {
  private final SearchController controller;

  private final Artist item;

  private SearchDialogCallback(SearchController controller, Artist item) {
    this.controller = controller;
    this.item = item;
  }

  public static MaterialDialog.SingleButtonCallback create(SearchController controller, Artist item) {
    return new SearchDialogCallback(controller, item);
  }

  @java.lang.Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    controller.onFollowConfirmed(item, dialog, action);
  }
}
