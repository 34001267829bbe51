/*
 * Created by ButterKnife.bind in UserController.onCreateView and kept there as its Unbinder. The
 * constructor looks up seven fields and four click targets in the inflated layout. userName is
 * both a field and a click and focus target, so it is found once and then cast. The three buttons
 * are kept only as views for their listeners. All four click listeners call the same
 * target.onClick, which tells them apart by view id.
 */
package ir.qualerix.stars.mvp.controllers;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.views.StyledButton;
import ir.qualerix.stars.helpers.views.StyledTextView;

/**
 * Binds the controller_user views into UserController and wires its click and focus listeners. unbind()
 * undoes all of this, and only once.
 */
public class UserController_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() sets it to null, which is how a second unbind is detected.
   */
  private UserController target;

  /**
   * These views are held only so unbind() can remove their listeners after the target's fields are
   * cleared.
   */
  private View viewUserName;
  private View viewAddCreditBtn;
  private View viewPackagesBtn;
  private View viewMyArtistsBtn;

  public UserController_ViewBinding(final UserController target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw, with the description string in the message, when an id is
    // missing from the layout. So every one of these ids must exist in controller_user.
    target.loginWrapper = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loginWrapper, "field 'loginWrapper'", FrameLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.userName, "field 'userName', method 'onClick', and method 'onFocus'");
    target.userName = butterknife.internal.Utils.castView(view, R.id.userName, "field 'userName'", StyledTextView.class);
    viewUserName = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Focus changes are not debounced; each one is forwarded to onFocus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocus(focusedView, hasFocus);
      }
    });
    target.userPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", StyledTextView.class);
    target.userCarrier = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.userCarrier, "field 'userCarrier'", StyledTextView.class);
    target.userCredit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.userCredit, "field 'userCredit'", StyledTextView.class);
    target.userExpire = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.userExpire, "field 'userExpire'", StyledTextView.class);
    target.digitsAuthBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.digitsAuthBtn, "field 'digitsAuthBtn'", StyledButton.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.addCreditBtn, "method 'onClick'");
    viewAddCreditBtn = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.packagesBtn, "method 'onClick'");
    viewPackagesBtn = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.myArtistsBtn, "method 'onClick'");
    viewMyArtistsBtn = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UserController target = this.target;
    // target is read and cleared first, so a second call throws before it touches any field or
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginWrapper = null;
    target.userName = null;
    target.userPhone = null;
    target.userCarrier = null;
    target.userCredit = null;
    target.userExpire = null;
    target.digitsAuthBtn = null;

    // Listeners are removed from the same view objects they were set on, so those views stop
    // calling into the controller after unbinding.
    viewUserName.setOnClickListener(null);
    viewUserName.setOnFocusChangeListener(null);
    viewUserName = null;
    viewAddCreditBtn.setOnClickListener(null);
    viewAddCreditBtn = null;
    viewPackagesBtn.setOnClickListener(null);
    viewPackagesBtn = null;
    viewMyArtistsBtn.setOnClickListener(null);
    viewMyArtistsBtn = null;
  }
}
