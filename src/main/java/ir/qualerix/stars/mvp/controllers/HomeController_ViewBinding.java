/*
 * Binds HomeController's layout by resource id. The wrapper, the pager, the three tab buttons, the
 * underline and the tab container go into the controller's fields. Each tab button's clicks are
 * forwarded to target.onClick, which switches page by the clicked view's id. unbind clears the
 * fields, detaches the listeners and throws if it is called a second time.
 */
package ir.qualerix.stars.mvp.controllers;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;

public class HomeController_ViewBinding implements Unbinder {
  private HomeController target;

  public HomeController_ViewBinding(HomeController target, View source) {
    this.target = target;

    target.wrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapper'", ViewGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Each tab button is looked up once untyped, cast to ImageView for its field, and kept in
    // view2, view3 or view4, since those are the handles unbind uses to remove the listeners.
    View view = Utils.findRequiredView(source, R.id.userBtn, "field 'userBtn' and method 'onClick'");
    target.userBtn = Utils.castView(view, R.id.userBtn, "field 'userBtn'", ImageView.class);
    view2 = view;
    // All three buttons get the same debouncing wrapper around one shared handler, which tells
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeBtn, "field 'homeBtn' and method 'onClick'");
    target.homeBtn = Utils.castView(view, R.id.homeBtn, "field 'homeBtn'", ImageView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = Utils.castView(view, R.id.searchBtn, "field 'searchBtn'", ImageView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.tabWrapper = Utils.findRequiredViewAsType(source, R.id.tabWrapper, "field 'tabWrapper'", ViewGroup.class);
  }

  private View view2;

  private View view3;

  private View view4;

  @Override
  public void unbind() {
    HomeController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapper = null;
    target.viewPager = null;
    target.userBtn = null;
    target.homeBtn = null;
    target.searchBtn = null;
    target.underline = null;
    target.tabWrapper = null;

    // Removing the listeners matters because each one holds the controller, so a view that
    // outlives the binding would otherwise keep it referenced.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
