/*
 * Binds ManageNotesActivity's tab layout and view pager fields and its back button handler to
 * views under a root view, and clears them on unbind. Only the back view is kept here, so unbind
 * can remove its click listener.
 */
package com.raltaria.nagapp.ui.directory.manageNotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class ManageNotesActivity_ViewBinding implements Unbinder {
  private ManageNotesActivity target;

  private View ivBackView;

  @UiThread
  public ManageNotesActivity_ViewBinding(ManageNotesActivity target) {
    // The decor view serves as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageNotesActivity_ViewBinding(final ManageNotesActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The back view is looked up only to attach a debouncing listener that calls onBackClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageNotesActivity target = this.target;
    // unbind works once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
