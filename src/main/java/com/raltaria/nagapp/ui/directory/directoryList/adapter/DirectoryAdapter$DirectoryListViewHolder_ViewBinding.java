/*
 * Binds the five text labels of a directory row holder to views found by id in the row's root
 * view, then clears them on unbind. The constructor writes straight into the holder's fields.
 * unbind drops its own holder reference before nulling those fields, so it can run only once.
 */
package com.raltaria.nagapp.ui.directory.directoryList.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class DirectoryAdapter$DirectoryListViewHolder_ViewBinding implements Unbinder {
  private DirectoryAdapter.DirectoryListViewHolder target;

  @UiThread
  public DirectoryAdapter$DirectoryListViewHolder_ViewBinding(DirectoryAdapter.DirectoryListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or is not a TextView; the quoted field
    // name appears in that error.
    target.nameLbl = Utils.findRequiredViewAsType(source, R.id.name_lbl, "field 'nameLbl'", TextView.class);
    target.addressLbl = Utils.findRequiredViewAsType(source, R.id.address_lbl, "field 'addressLbl'", TextView.class);
    target.cityLbl = Utils.findRequiredViewAsType(source, R.id.city_lbl, "field 'cityLbl'", TextView.class);
    target.emailLbl = Utils.findRequiredViewAsType(source, R.id.email_lbl, "field 'emailLbl'", TextView.class);
    target.contactLbl = Utils.findRequiredViewAsType(source, R.id.contact_lbl, "field 'contactLbl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectoryAdapter.DirectoryListViewHolder target = this.target;
    // A second unbind finds the reference already cleared and fails here, rather than quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameLbl = null;
    target.addressLbl = null;
    target.cityLbl = null;
    target.emailLbl = null;
    target.contactLbl = null;
  }
}
