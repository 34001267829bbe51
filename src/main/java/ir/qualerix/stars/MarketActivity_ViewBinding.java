package ir.qualerix.stars;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.qualerix.stars.helpers.views.StyledTextView;

/**
 * Connects MarketActivity's view fields to the views in its layout.
 */
public class MarketActivity_ViewBinding implements Unbinder {
  private MarketActivity target;

  /**
   * Each lookup is required, so a missing id in the layout fails here instead of leaving a null
   * field.
   */
  public MarketActivity_ViewBinding(MarketActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", StyledTextView.class);
    target.paymentMethodRecyclerView = Utils.findRequiredViewAsType(source, R.id.paymentMethodRecyclerView, "field 'paymentMethodRecyclerView'", RecyclerView.class);
    target.paymentMethodWrapper = Utils.findRequiredView(source, R.id.paymentMethodWrapper, "field 'paymentMethodWrapper'");
  }

  @Override
  public void unbind() {
    MarketActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity no longer holds its views.
    target.recyclerView = null;
    target.progressBar = null;
    target.pageTitle = null;
    target.paymentMethodRecyclerView = null;
    target.paymentMethodWrapper = null;
  }
}
