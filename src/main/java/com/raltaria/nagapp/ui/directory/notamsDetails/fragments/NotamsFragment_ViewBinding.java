/*
 * Connects NotamsFragment's two view fields to the inflated layout, and clears them again on
 * unbind. ButterKnife.bind(this, view) builds it. findRequiredViewAsType throws if an id is
 * missing or the view has another type.
 */
package com.raltaria.nagapp.ui.directory.notamsDetails.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class NotamsFragment_ViewBinding implements Unbinder {
  private NotamsFragment target;

  @UiThread
  public NotamsFragment_ViewBinding(NotamsFragment target, View source) {
    this.target = target;

    target.noNotamsTv = Utils.findRequiredViewAsType(source, R.id.no_notams_tv, "field 'noNotamsTv'", TextView.class);
    target.notamsRecyclerView = Utils.findRequiredViewAsType(source, R.id.notams_recycler_view, "field 'notamsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotamsFragment target = this.target;
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noNotamsTv = null;
    target.notamsRecyclerView = null;
  }
}
