/*
 * Connects a PendingAccAdapter.PendingAccViewHolder to its row view by finding six labels by id
 * (name, address, city, email, contact and creation time) and storing each one in the holder's
 * fields. Each lookup fails with an exception naming the field when the id is absent or is not a
 * TextView. unbind nulls all six fields and the held target; calling it a second time throws
 * IllegalStateException.
 */
package com.raltaria.nagapp.ui.accounts.fragments.pending.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class PendingAccAdapter$PendingAccViewHolder_ViewBinding implements Unbinder {
  private PendingAccAdapter.PendingAccViewHolder target;

  @UiThread
  public PendingAccAdapter$PendingAccViewHolder_ViewBinding(PendingAccAdapter.PendingAccViewHolder target,
      View source) {
    this.target = target;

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
    PendingAccAdapter.PendingAccViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the already-cleared check
    // above.
    this.target = null;

    target.nameLbl = null;
    target.addressLbl = null;
    target.cityLbl = null;
    target.emailLbl = null;
    target.contactLbl = null;
    target.createdAtLbl = null;
  }
}
