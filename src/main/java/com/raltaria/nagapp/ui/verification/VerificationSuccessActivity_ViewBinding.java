/*
 * Connects VerificationSuccessActivity's views and click handler: the constructor finds the title,
 * both messages and the button by id under a root view, stores them in the activity's fields, and
 * routes button clicks to onSubmit. unbind clears those fields and the listener, and it can
 * succeed only once per binding.
 */
package com.raltaria.nagapp.ui.verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class VerificationSuccessActivity_ViewBinding implements Unbinder {
  private VerificationSuccessActivity target;

  private View okayBtnView;

  @UiThread
  public VerificationSuccessActivity_ViewBinding(VerificationSuccessActivity target) {
    // The decor view root requires that setContentView has already run, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationSuccessActivity_ViewBinding(final VerificationSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'lblTitle'", TextView.class);
    target.msg1 = Utils.findRequiredViewAsType(source, R.id.verification_msg1, "field 'msg1'", TextView.class);
    target.msg2 = Utils.findRequiredViewAsType(source, R.id.verification_msg2, "field 'msg2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_verify_btn, "field 'okayBtn' and method 'onSubmit'");
    target.okayBtn = Utils.castView(view, R.id.submit_verify_btn, "field 'okayBtn'", TextView.class);
    // Kept because unbind needs the view to remove the listener after the activity's okayBtn field
    // has been nulled.
    okayBtnView = view;
    // Rapid repeat clicks are filtered, so a double tap is less likely to start PaymentActivity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationSuccessActivity target = this.target;
    // Because target is nulled next, calling unbind twice always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblTitle = null;
    target.msg1 = null;
    target.msg2 = null;
    target.okayBtn = null;

    // Detaching the listener drops the view's reference to this binding and, through it, to the
    // activity.
    okayBtnView.setOnClickListener(null);
    okayBtnView = null;
  }
}
