/*
 * Connects an AccountsPayment instance to its layout. It looks up the success and fail panels by
 * id and stores them in the activity's fields. Each Done button gets a debouncing click listener
 * that calls the matching finish handler, and both button views are kept so unbind can remove
 * their listeners.
 */
package com.raltaria.nagapp.ui.accounts.accountsPayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class AccountsPayment_ViewBinding implements Unbinder {
  private AccountsPayment target;

  private View view2131362742;

  private View view2131362741;

  @UiThread
  public AccountsPayment_ViewBinding(AccountsPayment target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountsPayment_ViewBinding(final AccountsPayment target, View source) {
    this.target = target;

    View view;
    target.successPanel = Utils.findRequiredViewAsType(source, R.id.success_panel, "field 'successPanel'", LinearLayout.class);
    target.failPanel = Utils.findRequiredViewAsType(source, R.id.fail_panel, "field 'failPanel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_pay_s_btn1, "method 'onDoneFailClick'");
    view2131362742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneFailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_pay_s_btn, "method 'onDoneClick'");
    view2131362741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountsPayment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successPanel = null;
    target.failPanel = null;

    // Detaching the listeners stops the buttons from calling into the activity after unbinding.
    view2131362742.setOnClickListener(null);
    view2131362742 = null;
    view2131362741.setOnClickListener(null);
    view2131362741 = null;
  }
}
