/*
 * Turns a view click into a call to handleClick on the target, so the target can be registered as
 * a click listener through the static factory.
 */
package ir.qualerix.stars.helpers;

import android.view.View;

final class ClickDelegate implements View.OnClickListener {
  private final IrancellDialogInjector target;

  private ClickDelegate(IrancellDialogInjector target) {
    this.target = target;
  }

  public static View.OnClickListener create(IrancellDialogInjector target) {
    return new ClickDelegate(target);
  }

  @Override public void onClick(View view) {
    this.target.handleClick(view);
  }
}
