/*
 * Connects an inflated artist screen to an ArtistController. The constructor looks up each view by
 * its resource id, stores it in the controller's matching field and attaches click handlers, and
 * unbind later undoes all of it. Three views (followBtn, confirmBtn and gotItBtn) send their
 * clicks to the single target.onClick method, which tells them apart by the view passed in. The
 * binding must be created after the layout is inflated and unbound once when that view goes away.
 */
package ir.qualerix.stars.mvp.controllers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class ArtistController_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is what marks the bindings as already
   * cleared.
   */
  private ArtistController target;

  public ArtistController_ViewBinding(ArtistController target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the layout lacks the id or the
    // view has another type, so a layout missing any of these views cannot be bound.
    target.artistPhoto = Utils.findRequiredViewAsType(source, R.id.artistPhoto, "field 'artistPhoto'", ImageView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artistName, "field 'artistName'", StyledTextView.class);
    target.artistRole = Utils.findRequiredViewAsType(source, R.id.artistRole, "field 'artistRole'", StyledTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    // followBtn needs both a field and a click handler, so the view is found once untyped, cast
    // for the field, and kept in view2 so unbind can reach it.
    View view = Utils.findRequiredView(source, R.id.followBtn, "field 'followBtn' and method 'onClick'");
    target.followBtn = Utils.castView(view, R.id.followBtn, "field 'followBtn'", ImageView.class);
    view2 = view;
    // The debouncing listener filters rapid repeated clicks before doClick forwards the clicked
    // view to the controller.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.artistDetailWrapper = Utils.findRequiredViewAsType(source, R.id.artistDetailWrapper, "field 'artistDetailWrapper'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", ImageView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.followPromptText = Utils.findRequiredViewAsType(source, R.id.followPromptText, "field 'followPromptText'", StyledTextView.class);
    target.followPriceText = Utils.findRequiredViewAsType(source, R.id.followPriceText, "field 'followPriceText'", StyledTextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", StyledTextView.class);
    target.artistRate = Utils.findRequiredViewAsType(source, R.id.artistRate, "field 'artistRate'", StyledTextView.class);
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapper'", ViewGroup.class);
    target.snapshot = Utils.findRequiredViewAsType(source, R.id.snapshot, "field 'snapshot'", ImageView.class);
    target.tutorialWrapper = Utils.findRequiredViewAsType(source, R.id.tutorialWrapper, "field 'tutorialWrapper'", ViewGroup.class);
    target.caption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'caption'", StyledTextView.class);
    target.comingSoon = Utils.findRequiredView(source, R.id.comingSoon, "field 'comingSoon'");
    // gotItBtn is bound only for its click, so view4 is the only reference to it and the only way
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.gotItBtn, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  private View view2;

  private View view3;

  private View view4;

  @Override
  public void unbind() {
    ArtistController target = this.target;
    // Reading the field into a local and nulling it before clearing means any later call fails
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artistPhoto = null;
    target.artistName = null;
    target.artistRole = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.followBtn = null;
    target.artistDetailWrapper = null;
    target.confirmBtn = null;
    target.followPromptText = null;
    target.followPriceText = null;
    target.header = null;
    target.pageTitle = null;
    target.artistRate = null;
    target.wrapper = null;
    target.snapshot = null;
    target.tutorialWrapper = null;
    target.caption = null;
    target.comingSoon = null;

    // Listeners are removed after the fields are cleared; each anonymous listener holds the
    // controller, so a view kept elsewhere would otherwise keep it referenced.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
