/*
 * Binding class for MarketProductHolder. The constructor looks up the title and price views by id
 * and stores them, cast to StyledTextView, in the holder. unbind nulls both fields. A missing id
 * or a view of another type makes the constructor throw.
 */
package ir.qualerix.stars.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class MarketProductHolder_ViewBinding implements Unbinder {
  private MarketProductHolder target;

  public MarketProductHolder_ViewBinding(MarketProductHolder target, View source) {
    this.target = target;

    target.productTitle = Utils.findRequiredViewAsType(source, R.id.productTitle, "field 'productTitle'", StyledTextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", StyledTextView.class);
  }

  @Override
  public void unbind() {
    MarketProductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails the check above.
    this.target = null;

    target.productTitle = null;
    target.productPrice = null;
  }
}
