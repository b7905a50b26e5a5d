/*
 * Looks up the fragment's recycler view and empty-list text by id in the given root view and
 * stores them in its fields. unbind nulls both fields and throws if called a second time, because
 * the first call clears target.
 */
package com.raltaria.nagapp.ui.accounts.fragments.paid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaychang.srv.SimpleRecyclerView;
import com.raltaria.nagapp.R;

public class PaidAccFragment_ViewBinding implements Unbinder {
  private PaidAccFragment target;

  @UiThread
  public PaidAccFragment_ViewBinding(PaidAccFragment target, View source) {
    this.target = target;

    target.accountsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'accountsRecyclerView'", SimpleRecyclerView.class);
    target.noAccountsTv = Utils.findRequiredViewAsType(source, R.id.no_accounts_tv, "field 'noAccountsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidAccFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to the views after unbinding.
    target.accountsRecyclerView = null;
    target.noAccountsTv = null;
  }
}
