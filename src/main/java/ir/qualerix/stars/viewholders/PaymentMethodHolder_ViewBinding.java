/*
 * Binding class for PaymentMethodHolder. The constructor finds the logo and name views by id,
 * casts them to their field types and stores them in the holder. unbind nulls both fields and
 * throws IllegalStateException on a second call.
 */
package ir.qualerix.stars.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class PaymentMethodHolder_ViewBinding implements Unbinder {
  private PaymentMethodHolder target;

  public PaymentMethodHolder_ViewBinding(PaymentMethodHolder target, View source) {
    this.target = target;

    // Throws if R.id.logo is missing from the layout or is not an ImageView.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", StyledTextView.class);
  }

  @Override
  public void unbind() {
    PaymentMethodHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.name = null;
  }
}
