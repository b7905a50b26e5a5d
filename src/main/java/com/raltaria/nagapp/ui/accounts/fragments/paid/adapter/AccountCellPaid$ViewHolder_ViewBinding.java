/*
 * Fills the four view fields of AccountCellPaid.ViewHolder from a row view and clears them again.
 * The constructor runs first, then unbind at most once, since unbind clears target before touching
 * the fields.
 */
package com.raltaria.nagapp.ui.accounts.fragments.paid.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class AccountCellPaid$ViewHolder_ViewBinding implements Unbinder {
  private AccountCellPaid.ViewHolder target;

  @UiThread
  public AccountCellPaid$ViewHolder_ViewBinding(AccountCellPaid.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the row or the
    // view has another type.
    target.titleLbl = Utils.findRequiredViewAsType(source, R.id.title_lbl, "field 'titleLbl'", TextView.class);
    target.amountLbl = Utils.findRequiredViewAsType(source, R.id.amount_lbl, "field 'amountLbl'", TextView.class);
    target.dateLbl = Utils.findRequiredViewAsType(source, R.id.date_lbl, "field 'dateLbl'", TextView.class);
    target.receiptIv = Utils.findRequiredViewAsType(source, R.id.receipt_iv, "field 'receiptIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountCellPaid.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind call hits the check above and throws.
    this.target = null;

    target.titleLbl = null;
    target.amountLbl = null;
    target.dateLbl = null;
    target.receiptIv = null;
  }
}
