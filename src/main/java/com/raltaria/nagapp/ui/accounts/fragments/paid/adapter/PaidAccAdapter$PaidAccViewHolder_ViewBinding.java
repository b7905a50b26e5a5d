/*
 * Fills the six text fields of PaidAccAdapter.PaidAccViewHolder from a row view and later clears
 * them. The constructor resolves each field by view id and type, and unbind drops the references
 * so the holder no longer keeps the row views alive.
 */
package com.raltaria.nagapp.ui.accounts.fragments.paid.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class PaidAccAdapter$PaidAccViewHolder_ViewBinding implements Unbinder {
  private PaidAccAdapter.PaidAccViewHolder target;

  @UiThread
  public PaidAccAdapter$PaidAccViewHolder_ViewBinding(PaidAccAdapter.PaidAccViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the inflated layout or the view is not
    // a TextView, so the layout must contain all six ids.
    target.nameLbl = Utils.findRequiredViewAsType(source, R.id.name_lbl, "field 'nameLbl'", TextView.class);
    target.addressLbl = Utils.findRequiredViewAsType(source, R.id.address_lbl, "field 'addressLbl'", TextView.class);
    target.cityLbl = Utils.findRequiredViewAsType(source, R.id.city_lbl, "field 'cityLbl'", TextView.class);
    target.emailLbl = Utils.findRequiredViewAsType(source, R.id.email_lbl, "field 'emailLbl'", TextView.class);
    target.contactLbl = Utils.findRequiredViewAsType(source, R.id.contact_lbl, "field 'contactLbl'", TextView.class);
    target.createdAtLbl = Utils.findRequiredViewAsType(source, R.id.created_at_lbl, "field 'createdAtLbl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidAccAdapter.PaidAccViewHolder target = this.target;
    // A second unbind is rejected here because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameLbl = null;
    target.addressLbl = null;
    target.cityLbl = null;
    target.emailLbl = null;
    target.contactLbl = null;
    target.createdAtLbl = null;
  }
}
