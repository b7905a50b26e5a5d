/*
 * Looks up the five labels of a grievance row inside the given item view and stores them in a
 * GrievancesViewHolder. unbind sets them back to null. Each lookup checks both that the id exists
 * and that the view is a TextView, and throws otherwise, so the row layout must contain all five
 * ids. The row has no click bindings, so unbind only clears fields.
 */
package com.raltaria.nagapp.ui.home.fragments.grievancesFragment.relativeToYou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class RelativeGrievanceAdapter$GrievancesViewHolder_ViewBinding implements Unbinder {
  private RelativeGrievanceAdapter.GrievancesViewHolder target;

  @UiThread
  public RelativeGrievanceAdapter$GrievancesViewHolder_ViewBinding(RelativeGrievanceAdapter.GrievancesViewHolder target,
      View source) {
    this.target = target;

    target.dateLbl = Utils.findRequiredViewAsType(source, R.id.date_lbl, "field 'dateLbl'", TextView.class);
    target.nagUpdateTitleLbl = Utils.findRequiredViewAsType(source, R.id.nag_updates_title_lbl, "field 'nagUpdateTitleLbl'", TextView.class);
    target.nagUpdateDescLbl = Utils.findRequiredViewAsType(source, R.id.nag_updates_desc_lbl, "field 'nagUpdateDescLbl'", TextView.class);
    // acceptBtn is looked up as a TextView, so the view with this id must be a TextView or one of
    // its subclasses, such as Button.
    target.acceptBtn = Utils.findRequiredViewAsType(source, R.id.accept_update_btn, "field 'acceptBtn'", TextView.class);
    target.acknowledgedLbl = Utils.findRequiredViewAsType(source, R.id.acknowledged_lbl, "field 'acknowledgedLbl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelativeGrievanceAdapter.GrievancesViewHolder target = this.target;
    // Calling unbind a second time throws, because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateLbl = null;
    target.nagUpdateTitleLbl = null;
    target.nagUpdateDescLbl = null;
    target.acceptBtn = null;
    target.acknowledgedLbl = null;
  }
}
