/*
 * Binds SearchController's input, search icon, list and progress view by id, and wires two
 * listeners. Focus changes on the input go to onFocus, and clicks on the icon go to onClick. Both
 * listener views are kept in fields, so unbind can detach them after clearing the controller's
 * fields. unbind may run once per binding; a second call throws.
 */
package ir.qualerix.stars.mvp.controllers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.views.LoadingView;
import ir.qualerix.stars.helpers.views.StyledInputText;

public class SearchController_ViewBinding implements Unbinder {
  private SearchController target;

  private View searchInputView;

  private View searchImageView;

  public SearchController_ViewBinding(final SearchController target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.searchInput, "field 'searchInput' and method 'onFocus'");
    target.searchInput = Utils.castView(view, R.id.searchInput, "field 'searchInput'", StyledInputText.class);
    searchInputView = view;
    // A plain focus listener with no debouncing, so every focus gain and loss reaches onFocus,
    // which starts or reverses the animations.
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocus(focusedView, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchImage, "field 'searchImage' and method 'onClick'");
    target.searchImage = Utils.castView(view, R.id.searchImage, "field 'searchImage'", ImageView.class);
    searchImageView = view;
    // Debounced, so rapid repeated taps on the icon send one search request instead of several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    // Plain lookups with no listener, so unbind only has to null these two fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LoadingView.class);
  }

  @Override
  public void unbind() {
    SearchController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;
    target.searchImage = null;
    target.recyclerView = null;
    target.progressBar = null;

    // Removing the listeners stops the old views from calling onFocus or onClick on a controller
    // whose view fields are now null.
    this.searchInputView.setOnFocusChangeListener(null);
    this.searchInputView = null;
    this.searchImageView.setOnClickListener(null);
    this.searchImageView = null;
  }
}
