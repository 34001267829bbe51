/*
 * Dialog button callback with no captured state, so one shared instance serves every dialog. Each
 * click's dialog and action are passed to the static SearchController.onSearchDismissed.
 */
package ir.qualerix.stars.mvp.controllers;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class SearchDismissCallback implements MaterialDialog.SingleButtonCallback {
  private static final SearchDismissCallback instance = new SearchDismissCallback();

  private SearchDismissCallback() {
  }

  public static MaterialDialog.SingleButtonCallback getInstance() {
    return instance;
  }

  @java.lang.Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    ir.qualerix.stars.mvp.controllers.SearchController.onSearchDismissed(dialog, action);
  }
}
