/*
 * Connects OffersActivity to its layout. It finds the tab layout and the pager by id, assigns them
 * to the activity's fields, and attaches click listeners to the back, favorite and search icons
 * that forward to the activity's handlers. The clicked views are kept in fields so unbind can
 * detach their listeners.
 */
package com.raltaria.nagapp.ui.offers.offerList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class OffersActivity_ViewBinding implements Unbinder {
  private OffersActivity target;

  private View view2131362274;

  private View view2131362286;

  private View view2131362300;

  @UiThread
  public OffersActivity_ViewBinding(OffersActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OffersActivity_ViewBinding(final OffersActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type, and names the
    // field in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131362274 = view;
    // The debouncing listener filters out rapid repeated taps, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favorite, "method 'onFavouriteClick'");
    view2131362286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavouriteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClick'");
    view2131362300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OffersActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners drops their references to the activity held through the click views.
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
    view2131362286.setOnClickListener(null);
    view2131362286 = null;
    view2131362300.setOnClickListener(null);
    view2131362300 = null;
  }
}
