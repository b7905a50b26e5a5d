/*
 * Fills the six view fields of a CrewListViewHolder from its row view and nulls them again on
 * unbind. Each lookup fails if the id is absent or if the view is not of the requested class. No
 * listeners are set here, so unbind only clears fields, and it throws if it is called a second
 * time.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.homeFragment.adapter;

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

public class NearByUserListAdapter$CrewListViewHolder_ViewBinding implements Unbinder {
  private NearByUserListAdapter.CrewListViewHolder target;

  @UiThread
  public NearByUserListAdapter$CrewListViewHolder_ViewBinding(NearByUserListAdapter.CrewListViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is reported in the exception raised when the view with this id is
    // missing or cannot be cast to TextView.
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
    NearByUserListAdapter.CrewListViewHolder target = this.target;
    // Guards against a repeated unbind: target is nulled just below, so a second call always
    // reaches this throw.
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
