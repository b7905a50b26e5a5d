/*
 * Fills the six view fields of a crew row's CrewListViewHolder from the row view when constructed,
 * and clears them all again in unbind. The constructor runs when the holder calls
 * ButterKnife.bind. After that, onBindViewHolder can use the fields directly without further
 * lookups.
 */
package com.raltaria.nagapp.ui.rosterDetails.crewList.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class CrewListAdapter$CrewListViewHolder_ViewBinding implements Unbinder {
  private CrewListAdapter.CrewListViewHolder target;

  @UiThread
  public CrewListAdapter$CrewListViewHolder_ViewBinding(CrewListAdapter.CrewListViewHolder target,
      View source) {
    this.target = target;

    // Every lookup here is required: if row_crew_list_item_new drops one of these ids, or changes
    // that view to another type, binding throws as soon as a holder is created. Layout edits must
    // therefore keep all six ids and their view types.
    target.crewMemNameLbl = Utils.findRequiredViewAsType(source, R.id.crew_member_name, "field 'crewMemNameLbl'", TextView.class);
    target.crewDesignationLbl = Utils.findRequiredViewAsType(source, R.id.crew_designation, "field 'crewDesignationLbl'", TextView.class);
    target.ivCrewProfile = Utils.findRequiredViewAsType(source, R.id.iv_crew_profile, "field 'ivCrewProfile'", ImageView.class);
    target.memberPanel = Utils.findRequiredViewAsType(source, R.id.member_data_panel, "field 'memberPanel'", ConstraintLayout.class);
    target.mainPanel = Utils.findRequiredViewAsType(source, R.id.main_panel, "field 'mainPanel'", LinearLayout.class);
    target.badgeIv = Utils.findRequiredViewAsType(source, R.id.badge_iv, "field 'badgeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrewListAdapter.CrewListViewHolder target = this.target;
    // Clearing target before the fields means a repeated unbind hits this check rather than
    // nulling an unbound holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crewMemNameLbl = null;
    target.crewDesignationLbl = null;
    target.ivCrewProfile = null;
    target.memberPanel = null;
    target.mainPanel = null;
    target.badgeIv = null;
  }
}
