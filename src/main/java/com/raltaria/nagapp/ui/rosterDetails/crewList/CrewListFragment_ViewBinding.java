/*
 * Assigns CrewListFragment's recycler view and empty-message text by resource id when constructed,
 * and nulls both again in unbind. The target reference is cleared on the first unbind, so a second
 * call throws instead of silently doing nothing.
 */
package com.raltaria.nagapp.ui.rosterDetails.crewList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class CrewListFragment_ViewBinding implements Unbinder {
  private CrewListFragment target;

  @UiThread
  public CrewListFragment_ViewBinding(CrewListFragment target, View source) {
    this.target = target;

    // Each required lookup makes ButterKnife throw when the layout lacks the id or the view has
    // another type, so these ids must stay in activity_crew_list.
    target.crewListRecyclerView = Utils.findRequiredViewAsType(source, R.id.crew_list_recycler_view, "field 'crewListRecyclerView'", RecyclerView.class);
    target.noCrewTxt = Utils.findRequiredViewAsType(source, R.id.no_crew_txt, "field 'noCrewTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrewListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crewListRecyclerView = null;
    target.noCrewTxt = null;
  }
}
