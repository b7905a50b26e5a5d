/*
 * Connects a GrievancesFragment to the views inside the given source view. The constructor fills
 * its tabLayout and viewPager fields and routes taps on the add label to OnAddClick. It fails if
 * any id is missing or has the wrong type. unbind clears those fields and the listener, and may
 * run only once.
 */
package com.raltaria.nagapp.ui.home.fragments.grievancesFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class GrievancesFragment_ViewBinding implements Unbinder {
  private GrievancesFragment target;

  /**
   * The tapped view is kept so that unbind can detach its listener.
   */
  private View view2131361848;

  @UiThread
  public GrievancesFragment_ViewBinding(GrievancesFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_grievance_tv, "method 'OnAddClick'");
    view2131361848 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a double tap calls OnAddClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAddClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GrievancesFragment target = this.target;
    // A second unbind fails loudly instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    view2131361848.setOnClickListener(null);
    view2131361848 = null;
  }
}
