/*
 * Binds RosterDetailsActivity's tab strip and pager fields and wires the back icon to onBackClick,
 * then undoes both in unbind(), which may run only once.
 */
package com.raltaria.nagapp.ui.rosterDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class RosterDetailsActivity_ViewBinding implements Unbinder {
  private RosterDetailsActivity target;

  private View backBtnView;

  @UiThread
  public RosterDetailsActivity_ViewBinding(RosterDetailsActivity target) {
    // Searches the whole window from the decor view, so setContentView must already have run, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RosterDetailsActivity_ViewBinding(final RosterDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RosterDetailsActivity target = this.target;
    // Nulling target first makes a repeated unbind throw; the stored back view is kept only to
    // detach the listener that captures the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
