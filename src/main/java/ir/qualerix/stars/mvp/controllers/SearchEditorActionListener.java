/*
 * Editor action listener bound to a SearchController that hands each editor action to the
 * controller's onEditorAction and returns its result. Under Android's contract, that result tells
 * the TextView whether the action was consumed.
 */
package ir.qualerix.stars.mvp.controllers;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  private final SearchController controller;

  private SearchEditorActionListener(SearchController controller) {
    this.controller = controller;
  }

  public static TextView.OnEditorActionListener create(SearchController controller) {
    return new SearchEditorActionListener(controller);
  }

  @java.lang.Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return controller.onEditorAction(view, actionId, event);
  }
}
