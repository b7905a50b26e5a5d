/*
 * Binds the row views of row_roster_report_list_item into a
 * RosterReportAdapter.RosterReportListViewHolder and clears them on unbind. ButterKnife.bind(this,
 * view) in the holder's constructor finds this class, which then looks up sixteen views under the
 * row view. These include ac_type_lbl, status_lbl and roster_date_lbl, which RosterCell's holder
 * does not bind. No listeners are attached here, because the holder registers its own click
 * listener.
 */
package com.raltaria.nagapp.ui.rosterReport.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class RosterReportAdapter$RosterReportListViewHolder_ViewBinding implements Unbinder {
  private RosterReportAdapter.RosterReportListViewHolder target;

  @UiThread
  public RosterReportAdapter$RosterReportListViewHolder_ViewBinding(RosterReportAdapter.RosterReportListViewHolder target, View source) {
    // Set once; unbind() nulls it so that a second call is rejected.
    this.target = target;

    // A missing id or wrong view type throws at once with the quoted field name, so a bad binding
    // fails when the row is created rather than on first use.
    target.departureLbl = Utils.findRequiredViewAsType(source, R.id.departure_lbl, "field 'departureLbl'", TextView.class);
    target.arrivalLbl = Utils.findRequiredViewAsType(source, R.id.arrival_lbl, "field 'arrivalLbl'", TextView.class);
    target.flightNameLbl = Utils.findRequiredViewAsType(source, R.id.flight_no_lbl, "field 'flightNameLbl'", TextView.class);
    target.departureTimeLbl = Utils.findRequiredViewAsType(source, R.id.flight_time_lbl, "field 'departureTimeLbl'", TextView.class);
    target.workTypeLbl = Utils.findRequiredViewAsType(source, R.id.work_type_lbl, "field 'workTypeLbl'", TextView.class);
    target.dutyCodeLbl = Utils.findRequiredViewAsType(source, R.id.duty_code_lbl, "field 'dutyCodeLbl'", TextView.class);
    target.flyingHrs = Utils.findRequiredViewAsType(source, R.id.flying_hrs_lbl, "field 'flyingHrs'", TextView.class);
    target.dutyHrsLbl = Utils.findRequiredViewAsType(source, R.id.duty_hrs_lbl, "field 'dutyHrsLbl'", TextView.class);
    // These three ids must also exist in the shared row layout, since the adapter inflates that
    // same resource.
    target.acTypeLbl = Utils.findRequiredViewAsType(source, R.id.ac_type_lbl, "field 'acTypeLbl'", TextView.class);
    target.statusLbl = Utils.findRequiredViewAsType(source, R.id.status_lbl, "field 'statusLbl'", TextView.class);
    target.arrTimeLbl = Utils.findRequiredViewAsType(source, R.id.arr_time_lbl, "field 'arrTimeLbl'", TextView.class);
    target.rosterDateLbl = Utils.findRequiredViewAsType(source, R.id.roster_date_lbl, "field 'rosterDateLbl'", TextView.class);
    target.noFlightTitle = Utils.findRequiredViewAsType(source, R.id.title_lbl, "field 'noFlightTitle'", TextView.class);
    target.noFlightLayout = Utils.findRequiredViewAsType(source, R.id.no_flight_layout, "field 'noFlightLayout'", LinearLayout.class);
    target.noFlightdate = Utils.findRequiredViewAsType(source, R.id.no_flight_date_lbl, "field 'noFlightdate'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RosterReportAdapter.RosterReportListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind() throws instead of silently doing
    // nothing.
    this.target = null;

    // Only fields are released; the row click listener set by the holder stays attached.
    target.departureLbl = null;
    target.arrivalLbl = null;
    target.flightNameLbl = null;
    target.departureTimeLbl = null;
    target.workTypeLbl = null;
    target.dutyCodeLbl = null;
    target.flyingHrs = null;
    target.dutyHrsLbl = null;
    target.acTypeLbl = null;
    target.statusLbl = null;
    target.arrTimeLbl = null;
    target.rosterDateLbl = null;
    target.noFlightTitle = null;
    target.noFlightLayout = null;
    target.noFlightdate = null;
    target.bottomLayout = null;
  }
}
