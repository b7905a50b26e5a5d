/*
 * Connects SignupActivity's nineteen view fields and seven click handlers to its layout, and
 * undoes that on unbind. Plain fields are looked up and cast in one step. A view that is both a
 * field and a click target is found once, cast into its field, kept in a private view field, and
 * given a listener that calls the matching method. Four handlers sit on views that have no field.
 * unbind clears every field, detaches every stored listener, and can run only once.
 */
package com.raltaria.nagapp.ui.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class SignupActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private SignupActivity target;

  /**
   * Holds the iv_back view. The view fields below hold, in order, already_acc_lbl, policy_tv,
   * iv_info, date_of_join_txt, terms_tv and submit_btn; each is kept only so unbind can remove its
   * listener.
   */
  private View view2131362274;

  private View view2131361863;

  private View view2131362540;

  private View view2131362289;

  private View view2131362053;

  private View view2131362761;

  private View view2131362738;

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target) {
    // Uses the activity's whole decor view as the search root, so the content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'lblTitle'", TextView.class);
    target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.first_name_txt, "field 'txtFirstName'", EditText.class);
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.last_name_txt, "field 'txtLastName'", EditText.class);
    target.txtEmpNo = Utils.findRequiredViewAsType(source, R.id.emp_no_txt, "field 'txtEmpNo'", EditText.class);
    target.txtPilotLicNo = Utils.findRequiredViewAsType(source, R.id.pilot_lic_no_txt, "field 'txtPilotLicNo'", EditText.class);
    // date_of_join_txt is both the txtDateOfJoin field and the onJoinDateSelect click target, so
    // it is found once, cast to TextView, and stored for unbind.
    view = Utils.findRequiredView(source, R.id.date_of_join_txt, "field 'txtDateOfJoin' and method 'onJoinDateSelect'");
    target.txtDateOfJoin = Utils.castView(view, R.id.date_of_join_txt, "field 'txtDateOfJoin'", TextView.class);
    view2131362053 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // opens one date selection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinDateSelect();
      }
    });
    target.txtContactNo = Utils.findRequiredViewAsType(source, R.id.contact_no, "field 'txtContactNo'", EditText.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.email_txt, "field 'txtEmail'", EditText.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.password_txt, "field 'txtPassword'", EditText.class);
    target.termsLbl = Utils.findRequiredViewAsType(source, R.id.terms_lbl, "field 'termsLbl'", TextView.class);
    // The submit view is typed as TextView, so the layout may use any TextView subclass such as a
    // Button.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onSubmit'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    view2131362738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.already_acc_lbl, "field 'alreadyAcc' and method 'onLoginPageClick'");
    target.alreadyAcc = Utils.castView(view, R.id.already_acc_lbl, "field 'alreadyAcc'", TextView.class);
    view2131361863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginPageClick();
      }
    });
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The four spinners are only bound here; this binding attaches no listeners to them.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.state_spinner, "field 'stateSpinner'", Spinner.class);
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.city_spinner, "field 'citySpinner'", Spinner.class);
    target.fleetSpinner = Utils.findRequiredViewAsType(source, R.id.fleet_spinner, "field 'fleetSpinner'", Spinner.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'addressTxt'", EditText.class);
    target.pinTxt = Utils.findRequiredViewAsType(source, R.id.pin_code_txt, "field 'pinTxt'", EditText.class);
    // From here on the views have no field in the activity; they are kept only in the private view
    // fields so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131362274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info, "method 'onInfoClick'");
    view2131362289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_tv, "method 'onTermsClick'");
    view2131362761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.policy_tv, "method 'onPrivacyClick'");
    view2131362540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupActivity target = this.target;
    // Fails on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references once it is unbound.
    target.lblTitle = null;
    target.txtFirstName = null;
    target.txtLastName = null;
    target.txtEmpNo = null;
    target.txtPilotLicNo = null;
    target.txtDateOfJoin = null;
    target.txtContactNo = null;
    target.txtEmail = null;
    target.txtPassword = null;
    target.termsLbl = null;
    target.submitBtn = null;
    target.alreadyAcc = null;
    target.coordinatorLayout = null;
    target.spinner = null;
    target.stateSpinner = null;
    target.citySpinner = null;
    target.fleetSpinner = null;
    target.addressTxt = null;
    target.pinTxt = null;

    // Each stored view loses its listener before the reference is cleared; the listeners capture
    // the activity as target, so leaving them would keep it reachable from the views.
    view2131362053.setOnClickListener(null);
    view2131362053 = null;
    view2131362738.setOnClickListener(null);
    view2131362738 = null;
    view2131361863.setOnClickListener(null);
    view2131361863 = null;
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
    view2131362289.setOnClickListener(null);
    view2131362289 = null;
    view2131362761.setOnClickListener(null);
    view2131362761 = null;
    view2131362540.setOnClickListener(null);
    view2131362540 = null;
  }
}
