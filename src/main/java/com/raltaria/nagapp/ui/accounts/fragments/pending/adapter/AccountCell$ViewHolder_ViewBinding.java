/*
 * Connects an AccountCell.ViewHolder to its row view. The constructor looks up the title, amount
 * and date labels by id and stores each one in the holder, failing if any is missing or is not a
 * TextView. unbind clears those fields and the stored holder, and may run only once; a second call
 * throws IllegalStateException.
 */
package com.raltaria.nagapp.ui.accounts.fragments.pending.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class AccountCell$ViewHolder_ViewBinding implements Unbinder {
  private AccountCell.ViewHolder target;

  @UiThread
  public AccountCell$ViewHolder_ViewBinding(AccountCell.ViewHolder target, View source) {
    this.target = target;

    target.titleLbl = Utils.findRequiredViewAsType(source, R.id.title_lbl, "field 'titleLbl'", TextView.class);
    target.amountLbl = Utils.findRequiredViewAsType(source, R.id.amount_lbl, "field 'amountLbl'", TextView.class);
    target.dateLbl = Utils.findRequiredViewAsType(source, R.id.date_lbl, "field 'dateLbl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLbl = null;
    target.amountLbl = null;
    target.dateLbl = null;
  }
}
