/*
 * Binds InviteController's list, invite button and page title to the inflated layout, and routes
 * clicks on the invite button to onInvite. unbind clears the three fields and detaches the click
 * listener; a second unbind throws.
 */
package ir.qualerix.stars.mvp.controllers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.views.StyledButton;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class InviteController_ViewBinding implements Unbinder {
  private InviteController target;

  /**
   * Keeps the button outside the controller so that unbind can still remove the click listener
   * after target.inviteBtn has been cleared.
   */
  private View inviteBtnView;

  public InviteController_ViewBinding(final InviteController target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The lookup fails at bind time if the layout lacks this id, and castView fails if the view is
    // not a StyledButton.
    view = Utils.findRequiredView(source, R.id.inviteBtn, "field 'inviteBtn' and method 'onInvite'");
    target.inviteBtn = Utils.castView(view, R.id.inviteBtn, "field 'inviteBtn'", StyledButton.class);
    inviteBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap starts one SMS intent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onInvite();
      }
    });
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", StyledTextView.class);
  }

  @Override
  public void unbind() {
    InviteController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.inviteBtn = null;
    target.pageTitle = null;

    this.inviteBtnView.setOnClickListener(null);
    this.inviteBtnView = null;
  }
}
