/*
 * Fills a RunWayAdapter row holder's two text fields and its elevation ListView from the row view
 * by id. Each view must exist with the declared type. unbind clears all three fields and throws if
 * called again.
 */
package com.raltaria.nagapp.ui.directory.notamsDetails.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class RunWayAdapter$RunWayListViewHolder_ViewBinding implements Unbinder {
  private RunWayAdapter.RunWayListViewHolder target;

  @UiThread
  public RunWayAdapter$RunWayListViewHolder_ViewBinding(RunWayAdapter.RunWayListViewHolder target,
      View source) {
    this.target = target;

    target.notamTitleTv = Utils.findRequiredViewAsType(source, R.id.notam_title_tv, "field 'notamTitleTv'", TextView.class);
    target.notamsTv = Utils.findRequiredViewAsType(source, R.id.notam_tv, "field 'notamsTv'", TextView.class);
    // The list view is found within the same row, so each runway row has its own elevation list,
    // which onBindViewHolder gives an adapter.
    target.elevationListView = Utils.findRequiredViewAsType(source, R.id.elevation_list_view, "field 'elevationListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunWayAdapter.RunWayListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notamTitleTv = null;
    target.notamsTv = null;
    target.elevationListView = null;
  }
}
