/*
 * Connects PaymentSuccessActivity's three annotated TextViews to the layout and routes clicks on
 * the submit view to onSubmit through a debouncing listener. unbind clears the fields and the
 * listener.
 */
package com.raltaria.nagapp.ui.makePayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class PaymentSuccessActivity_ViewBinding implements Unbinder {
  private PaymentSuccessActivity target;

  private View view2131362741;

  @UiThread
  public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentSuccessActivity_ViewBinding(final PaymentSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.payMsg1Lbl = Utils.findRequiredViewAsType(source, R.id.pay_s_msg1, "field 'payMsg1Lbl'", TextView.class);
    target.payMsg2Lbl = Utils.findRequiredViewAsType(source, R.id.pay_s_msg2, "field 'payMsg2Lbl'", TextView.class);
    // One lookup serves both the paySBtn field and the onSubmit click binding.
    view = Utils.findRequiredView(source, R.id.submit_pay_s_btn, "field 'paySBtn' and method 'onSubmit'");
    target.paySBtn = Utils.castView(view, R.id.submit_pay_s_btn, "field 'paySBtn'", TextView.class);
    view2131362741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSuccessActivity target = this.target;
    // Throws if unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payMsg1Lbl = null;
    target.payMsg2Lbl = null;
    target.paySBtn = null;

    // Removing the listener drops its reference to the activity.
    view2131362741.setOnClickListener(null);
    view2131362741 = null;
  }
}
