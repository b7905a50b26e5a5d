/*
 * Connects PendingAccFragment's list and empty-state fields to views in its inflated layout and
 * disconnects them on unbind. Lookups throw if either id is missing. unbind may run only once,
 * since target is cleared before the fields.
 */
package com.raltaria.nagapp.ui.accounts.fragments.pending;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaychang.srv.SimpleRecyclerView;
import com.raltaria.nagapp.R;

public class PendingAccFragment_ViewBinding implements Unbinder {
  private PendingAccFragment target;

  @UiThread
  public PendingAccFragment_ViewBinding(PendingAccFragment target, View source) {
    this.target = target;

    target.accountsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'accountsRecyclerView'", SimpleRecyclerView.class);
    target.noAccountsTv = Utils.findRequiredViewAsType(source, R.id.no_accounts_tv, "field 'noAccountsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingAccFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountsRecyclerView = null;
    target.noAccountsTv = null;
  }
}
