/*
 * Connects RosterLoginActivity's annotated fields to views looked up by ID in a source view. It
 * also routes the login and back buttons to onSubmit and onBackClick through debouncing click
 * listeners. The one-argument constructor uses the activity window's decor view as the source.
 * unbind reverses this exactly once by clearing the fields and detaching both listeners.
 */
package com.raltaria.nagapp.ui.rosterLogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class RosterLoginActivity_ViewBinding implements Unbinder {
  private RosterLoginActivity target;

  /**
   * Kept so that unbind can detach the login button's listener.
   */
  private View view2131362616;

  /**
   * Kept so that unbind can detach the back button's listener.
   */
  private View view2131362274;

  @UiThread
  public RosterLoginActivity_ViewBinding(RosterLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RosterLoginActivity_ViewBinding(final RosterLoginActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the ID is missing or the view is not of the given type. The quoted text
    // names the field in that error.
    target.txtRosterUsername = Utils.findRequiredViewAsType(source, R.id.roster_login_emp_no, "field 'txtRosterUsername'", EditText.class);
    target.txtRosterPassword = Utils.findRequiredViewAsType(source, R.id.roster_login_password, "field 'txtRosterPassword'", EditText.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.roster_login_coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.roster_login_btn, "method 'onSubmit'");
    view2131362616 = view;
    // The debouncing listener drops a tap that arrives before the previous tap has been handled,
    // so a quick double tap reaches onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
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
    RosterLoginActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRosterUsername = null;
    target.txtRosterPassword = null;
    target.coordinatorLayout = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131362616.setOnClickListener(null);
    view2131362616 = null;
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
  }
}
