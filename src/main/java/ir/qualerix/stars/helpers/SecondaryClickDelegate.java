/*
 * Forwards each click on a view to the handler's handleClick, so the handler can be set as an
 * OnClickListener through create.
 */
package ir.qualerix.stars.helpers;

import android.view.View;

final class SecondaryClickDelegate implements View.OnClickListener {
  private final SecondaryClickHandler target;

  private SecondaryClickDelegate(SecondaryClickHandler target) {
    this.target = target;
  }

  public static View.OnClickListener create(SecondaryClickHandler target) {
    return new SecondaryClickDelegate(target);
  }

  @Override public void onClick(View view) {
    this.target.handleClick(view);
  }
}
