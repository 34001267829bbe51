/*
 * Connects ContactHolder's three fields to views in the item layout by id, casting each to its
 * declared type, and unbind resets them to null. The lookups throw if an id is missing or the view
 * has another type, so the layout must provide contactName, contactPhone and selectImage.
 */
package ir.qualerix.stars.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class ContactHolder_ViewBinding implements Unbinder {
  private ContactHolder target;

  public ContactHolder_ViewBinding(ContactHolder target, View source) {
    this.target = target;

    target.contactName = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'contactName'", StyledTextView.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.contactPhone, "field 'contactPhone'", StyledTextView.class);
    target.selectImage = Utils.findRequiredViewAsType(source, R.id.selectImage, "field 'selectImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactHolder target = this.target;
    // target is nulled on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactName = null;
    target.contactPhone = null;
    target.selectImage = null;
  }
}
