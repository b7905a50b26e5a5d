/*
 * Connects a NotamsDetailsActivity to its views. The constructor looks up the three required views
 * by id, assigns them to the activity's fields, and attaches a debounced click listener on iv_back
 * that calls onBackClick. unbind reverses all of this, clearing the fields and the listener, and
 * may run only once.
 */
package com.raltaria.nagapp.ui.directory.notamsDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class NotamsDetailsActivity_ViewBinding implements Unbinder {
  private NotamsDetailsActivity target;

  private View view2131362274;

  @UiThread
  public NotamsDetailsActivity_ViewBinding(NotamsDetailsActivity target) {
    // The one-argument form searches the activity's whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotamsDetailsActivity_ViewBinding(final NotamsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.stationNameTv = Utils.findRequiredViewAsType(source, R.id.station_name_tv, "field 'stationNameTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    // The back view is kept in this field so unbind can remove its listener later.
    view2131362274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotamsDetailsActivity target = this.target;
    // A second unbind finds target already null and throws, instead of clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stationNameTv = null;
    target.tabLayout = null;
    target.viewPager = null;

    view2131362274.setOnClickListener(null);
    view2131362274 = null;
  }
}
