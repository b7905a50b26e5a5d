/*
 * Binds ForgotPasswordActivity's annotated fields to views found under a root view and routes
 * clicks on submit_btn and iv_back to onSubmit and onBackClick through debounced listeners. unbind
 * reverses this by nulling every bound field and listener, and it can run only once: a second call
 * throws IllegalStateException.
 */
package com.raltaria.nagapp.ui.forgotPassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
	private ForgotPasswordActivity target;

	private View view2131362274;
	private View view2131362738;

	@UiThread
	public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
		// Using the decor view as the root lets ids anywhere in the activity's window be found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field if the id is missing or the view has
		// the wrong type, so a layout lacking any of these ids cannot be bound.
		View view;
		target.title = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title'", TextView.class);
		target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
		target.txtForgetPass_email = Utils.findRequiredViewAsType(source, R.id.forgot_pass_email_txt, "field 'txtForgetPass_email'", EditText.class);
		target.txtCodeVerify = Utils.findRequiredViewAsType(source, R.id.code_verify_txt, "field 'txtCodeVerify'", EditText.class);
		target.txtNewPass = Utils.findRequiredViewAsType(source, R.id.new_pass_txt, "field 'txtNewPass'", EditText.class);
		target.txtReNewPass = Utils.findRequiredViewAsType(source, R.id.re_enter_new_pass, "field 'txtReNewPass'", EditText.class);
		target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.roster_login_coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
		target.newPassPanel = Utils.findRequiredViewAsType(source, R.id.new_pass_panel, "field 'newPassPanel'", LinearLayout.class);
		// submit_btn is both the btnSubmit field and the click source, so it is looked up once and
		// cast to TextView afterwards.
		view = Utils.findRequiredView(source, R.id.submit_btn, "field 'btnSubmit' and method 'onSubmit'");
		target.btnSubmit = Utils.castView(view, R.id.submit_btn, "field 'btnSubmit'", TextView.class);
		view2131362738 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSubmit();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
		view2131362274 = view;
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
		// The target is copied to a local and the field is cleared first, so the view fields can
		// still be nulled through the local while a repeated call hits the null check.
		ForgotPasswordActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.title1 = null;
		target.txtForgetPass_email = null;
		target.txtCodeVerify = null;
		target.txtNewPass = null;
		target.txtReNewPass = null;
		target.coordinatorLayout = null;
		target.newPassPanel = null;
		target.btnSubmit = null;

		view2131362738.setOnClickListener(null);
		view2131362738 = null;
		view2131362274.setOnClickListener(null);
		view2131362274 = null;
	}
}
