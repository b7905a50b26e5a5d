/*
 * Fills the five TextView fields of a departure row's view holder from the row view, and clears
 * them again on unbind.
 */
package com.raltaria.nagapp.ui.departures.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class DepartureAdapter$DepartureListViewHolder_ViewBinding implements Unbinder {
  private DepartureAdapter.DepartureListViewHolder target;

  @UiThread
  public DepartureAdapter$DepartureListViewHolder_ViewBinding(
      DepartureAdapter.DepartureListViewHolder target, View source) {
    // There is no single-argument constructor here, because a view holder has no window; the row
    // view itself is passed as source.
    this.target = target;

    // Each lookup throws if the id is missing from the row view or if the view is not a TextView.
    target.timeLbl = Utils.findRequiredViewAsType(source, R.id.time_lbl, "field 'timeLbl'", TextView.class);
    target.flightLbl = Utils.findRequiredViewAsType(source, R.id.flight_no_lbl, "field 'flightLbl'", TextView.class);
    target.destLbl = Utils.findRequiredViewAsType(source, R.id.dest_lbl, "field 'destLbl'", TextView.class);
    target.captFoLbl = Utils.findRequiredViewAsType(source, R.id.capt_fo_lbl, "field 'captFoLbl'", TextView.class);
    target.captLbl = Utils.findRequiredViewAsType(source, R.id.capt_lbl, "field 'captLbl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartureAdapter.DepartureListViewHolder target = this.target;
    // A repeated unbind throws. No listeners were set, so only the fields need clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeLbl = null;
    target.flightLbl = null;
    target.destLbl = null;
    target.captFoLbl = null;
    target.captLbl = null;
  }
}
