/*
 * Connects PaymentActivity's annotated fields and click methods to its views. The constructor
 * looks up the three TextViews by id, keeps the two clickable views and gives each a debouncing
 * listener that calls onSubmit or onSkipPayment. unbind undoes all of this.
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

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View view2131362740;

  private View view2131362737;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Uses the window's decor view as the root, so setContentView must run before binding, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.lblMsg = Utils.findRequiredViewAsType(source, R.id.payment_msg1, "field 'lblMsg'", TextView.class);
    target.rupees = Utils.findRequiredViewAsType(source, R.id.payment_msg2, "field 'rupees'", TextView.class);
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.submit_pay_btn, "field 'payBtn' and method 'onSubmit'");
    target.payBtn = Utils.castView(view, R.id.submit_pay_btn, "field 'payBtn'", TextView.class);
    view2131362740 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap opens only one checkout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_await_btn, "method 'onSkipPayment'");
    view2131362737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipPayment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblMsg = null;
    target.rupees = null;
    target.payBtn = null;

    // Clearing the listeners keeps the views from holding on to the activity after unbind.
    view2131362740.setOnClickListener(null);
    view2131362740 = null;
    view2131362737.setOnClickListener(null);
    view2131362737 = null;
  }
}
