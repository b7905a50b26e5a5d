/*
 * Connects LoginActivity to its layout. The constructor finds both EditTexts and the three buttons
 * in a source view, assigns the two fields and attaches click listeners that call onSubmit,
 * onSignUpClick and onForgotPassBtn. unbind reverses all of this and can succeed only once.
 */
package com.raltaria.nagapp.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131362359;

  private View view2131362692;

  private View view2131362184;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view, so it must run after setContentView has set the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, naming the field in
    // its message.
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'txtEmail'", EditText.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'txtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onSubmit'");
    view2131362359 = view;
    // The debouncing listener ignores repeat clicks until it is re-enabled, so a quick double tap
    // calls onSubmit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_btn, "method 'onSignUpClick'");
    view2131362692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_btn, "method 'onForgotPassBtn'");
    view2131362184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEmail = null;
    target.txtPassword = null;

    // Listeners are removed from the views before the references are dropped.
    view2131362359.setOnClickListener(null);
    view2131362359 = null;
    view2131362692.setOnClickListener(null);
    view2131362692 = null;
    view2131362184.setOnClickListener(null);
    view2131362184 = null;
  }
}
