/*
 * Connects NewMemberActivity's seven input fields and three click handlers to views in its layout.
 * The constructor finds each required view by id, assigns the fields, and attaches debouncing
 * click listeners to back, submit and cancel, each calling the matching activity method. The
 * clicked views are kept in fields so unbind can detach their listeners. unbind then nulls every
 * field and may run only once.
 */
package com.raltaria.nagapp.ui.newMember;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class NewMemberActivity_ViewBinding implements Unbinder {
  private NewMemberActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The same holds for the submit and
   * cancel views below.
   */
  private View ivBackView;

  private View btnSubmitView;

  private View btnCancelView;

  @UiThread
  public NewMemberActivity_ViewBinding(NewMemberActivity target) {
    // The window's decor view is the root of the whole window, so ids resolve only after
    // setContentView has installed the layout. onCreate binds after that call for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMemberActivity_ViewBinding(final NewMemberActivity target, View source) {
    this.target = target;

    View view;
    target.firstNameEt = Utils.findRequiredViewAsType(source, R.id.first_name_txt, "field 'firstNameEt'", EditText.class);
    target.lastNameEt = Utils.findRequiredViewAsType(source, R.id.last_name_txt, "field 'lastNameEt'", EditText.class);
    target.airlineEt = Utils.findRequiredViewAsType(source, R.id.et_airlines, "field 'airlineEt'", EditText.class);
    target.cityAutoComplete = Utils.findRequiredViewAsType(source, R.id.autoCompleteCityTextView, "field 'cityAutoComplete'", AutoCompleteTextView.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_txt, "field 'passwordEt'", EditText.class);
    target.licenseNoEt = Utils.findRequiredViewAsType(source, R.id.et_pilot_license_no, "field 'licenseNoEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    // The debouncing listener collapses rapid repeated clicks, so a quick double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
    btnSubmitView = view;
    // Submitting goes through the activity's validation and network checks in onSubmitClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMemberActivity target = this.target;
    // A cleared target means bindings were already released, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameEt = null;
    target.lastNameEt = null;
    target.airlineEt = null;
    target.cityAutoComplete = null;
    target.emailEt = null;
    target.passwordEt = null;
    target.licenseNoEt = null;

    // Each listener captures the activity. Detaching them stops the views from keeping the
    // activity reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
