/*
 * Binds the three option rows of NewPaymentController and sends clicks on any of them to the
 * shared onViewClicked. The clicked view is passed along, so the controller tells the rows apart
 * by id. Each row is also kept in a private field, so unbind can detach its listener after
 * clearing the controller's fields. A second unbind throws.
 */
package ir.qualerix.stars.mvp.controllers;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;

public class NewPaymentController_ViewBinding implements Unbinder {
  private NewPaymentController target;

  private View irancellPaymentView;

  private View directPaymentView;

  private View justLoginView;

  public NewPaymentController_ViewBinding(final NewPaymentController target, View source) {
    this.target = target;

    View view;
    // Each row is looked up, cast to LinearLayout and given its own debouncing listener; a missing
    // id or a wrong view type fails here at bind time.
    view = Utils.findRequiredView(source, R.id.irancellPayment, "field 'irancellPayment' and method 'onViewClicked'");
    target.irancellPayment = Utils.castView(view, R.id.irancellPayment, "field 'irancellPayment'", LinearLayout.class);
    irancellPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // clickedView is the row itself, and its id selects the branch in onViewClicked.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.directPayment, "field 'directPayment' and method 'onViewClicked'");
    target.directPayment = Utils.castView(view, R.id.directPayment, "field 'directPayment'", LinearLayout.class);
    directPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.justLogin, "field 'justLogin' and method 'onViewClicked'");
    target.justLogin = Utils.castView(view, R.id.justLogin, "field 'justLogin'", LinearLayout.class);
    justLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewPaymentController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind throw at the check above.
    this.target = null;

    target.irancellPayment = null;
    target.directPayment = null;
    target.justLogin = null;

    // Detaching each listener stops the old rows from calling onViewClicked on a controller whose
    // fields are now null.
    this.irancellPaymentView.setOnClickListener(null);
    this.irancellPaymentView = null;
    this.directPaymentView.setOnClickListener(null);
    this.directPaymentView = null;
    this.justLoginView.setOnClickListener(null);
    this.justLoginView = null;
  }
}
