/*
 * Binds the five text labels of a sub-directory row holder to views found by id in the row's root
 * view, and nulls them on unbind. The constructor fills the holder's fields in place. unbind
 * clears its own holder reference before nulling the fields, so calling it twice throws.
 */
package com.raltaria.nagapp.ui.directory.directoryList.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class SubDirectoryAdapter$DirectoryListViewHolder_ViewBinding implements Unbinder {
  private SubDirectoryAdapter.DirectoryListViewHolder target;

  @UiThread
  public SubDirectoryAdapter$DirectoryListViewHolder_ViewBinding(
      SubDirectoryAdapter.DirectoryListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or is not a TextView; the quoted field
    // name goes into that error.
    target.nameLbl = Utils.findRequiredViewAsType(source, R.id.name_lbl, "field 'nameLbl'", TextView.class);
    target.addressLbl = Utils.findRequiredViewAsType(source, R.id.address_lbl, "field 'addressLbl'", TextView.class);
    target.cityLbl = Utils.findRequiredViewAsType(source, R.id.city_lbl, "field 'cityLbl'", TextView.class);
    target.emailLbl = Utils.findRequiredViewAsType(source, R.id.email_lbl, "field 'emailLbl'", TextView.class);
    target.contactLbl = Utils.findRequiredViewAsType(source, R.id.contact_lbl, "field 'contactLbl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubDirectoryAdapter.DirectoryListViewHolder target = this.target;
    // A cleared reference means unbind already ran for this holder, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameLbl = null;
    target.addressLbl = null;
    target.cityLbl = null;
    target.emailLbl = null;
    target.contactLbl = null;
  }
}
