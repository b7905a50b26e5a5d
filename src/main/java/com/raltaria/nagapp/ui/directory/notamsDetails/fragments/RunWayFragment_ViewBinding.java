/*
 * Connects RunWayFragment's two view fields to the inflated layout and nulls them on unbind.
 * ButterKnife.bind(this, view) builds it. findRequiredViewAsType throws when an id is missing or
 * the view has the wrong type.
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

public class RunWayFragment_ViewBinding implements Unbinder {
  private RunWayFragment target;

  @UiThread
  public RunWayFragment_ViewBinding(RunWayFragment target, View source) {
    this.target = target;

    target.noRunwayTv = Utils.findRequiredViewAsType(source, R.id.no_runway_tv, "field 'noRunwayTv'", TextView.class);
    target.runwayRecyclerView = Utils.findRequiredViewAsType(source, R.id.runway_recycler_view, "field 'runwayRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunWayFragment target = this.target;
    // Unbinding is allowed once; a repeated call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noRunwayTv = null;
    target.runwayRecyclerView = null;
  }
}
