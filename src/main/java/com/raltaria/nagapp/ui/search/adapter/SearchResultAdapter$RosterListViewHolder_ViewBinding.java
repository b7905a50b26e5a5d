/*
 * Fills the eleven view fields of a SearchResultAdapter.RosterListViewHolder from the row view it
 * is given, and clears them in unbind. Every lookup is required: a row layout that lacks one of
 * these ids, or has it on a view of another type, makes the constructor throw with the field name
 * in the message. No click listeners are set here, so unbind only has to null the references and
 * reject a second call.
 */
package com.raltaria.nagapp.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class SearchResultAdapter$RosterListViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.RosterListViewHolder target;

  /**
   * source is the row's item view, and the ids are looked up beneath it.
   */
  @UiThread
  public SearchResultAdapter$RosterListViewHolder_ViewBinding(
      SearchResultAdapter.RosterListViewHolder target, View source) {
    this.target = target;

    target.departureLbl = Utils.findRequiredViewAsType(source, R.id.departure_lbl, "field 'departureLbl'", TextView.class);
    target.arrivalLbl = Utils.findRequiredViewAsType(source, R.id.arrival_lbl, "field 'arrivalLbl'", TextView.class);
    target.flightNameLbl = Utils.findRequiredViewAsType(source, R.id.flight_no_lbl, "field 'flightNameLbl'", TextView.class);
    target.departureDateLbl = Utils.findRequiredViewAsType(source, R.id.flight_date_lbl, "field 'departureDateLbl'", TextView.class);
    target.arrDateLbl = Utils.findRequiredViewAsType(source, R.id.arr_date_lbl, "field 'arrDateLbl'", TextView.class);
    // rosterPanel must be a LinearLayout; the adapter hangs each row's click handler on it.
    target.rosterPanel = Utils.findRequiredViewAsType(source, R.id.roster_item_panel, "field 'rosterPanel'", LinearLayout.class);
    target.departureTimeLbl = Utils.findRequiredViewAsType(source, R.id.flight_time_lbl, "field 'departureTimeLbl'", TextView.class);
    target.arrTimeLbl = Utils.findRequiredViewAsType(source, R.id.arr_time_lbl, "field 'arrTimeLbl'", TextView.class);
    target.workTypeLbl = Utils.findRequiredViewAsType(source, R.id.work_type_lbl, "field 'workTypeLbl'", TextView.class);
    target.dutyCodeLbl = Utils.findRequiredViewAsType(source, R.id.duty_code_lbl, "field 'dutyCodeLbl'", TextView.class);
    target.acTypeLbl = Utils.findRequiredViewAsType(source, R.id.ac_type_lbl, "field 'acTypeLbl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.RosterListViewHolder target = this.target;
    // A cleared binding cannot be unbound again; the check comes before anything is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departureLbl = null;
    target.arrivalLbl = null;
    target.flightNameLbl = null;
    target.departureDateLbl = null;
    target.arrDateLbl = null;
    target.rosterPanel = null;
    target.departureTimeLbl = null;
    target.arrTimeLbl = null;
    target.workTypeLbl = null;
    target.dutyCodeLbl = null;
    target.acTypeLbl = null;
  }
}
