/*
 * Binds the sixteen labels and layouts of one roster report row into a RosterCell.ViewHolder and
 * clears them again. ButterKnife.bind(this, view) in the holder's constructor finds this class by
 * the holder's name and calls the two-argument constructor, with the row view as the source. No
 * listeners are attached, so unbind() only nulls fields. It may run once, and a second call
 * throws.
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

public class RosterCell$ViewHolder_ViewBinding implements Unbinder {
  private RosterCell.ViewHolder target;

  @UiThread
  public RosterCell$ViewHolder_ViewBinding(RosterCell.ViewHolder target, View source) {
    // Stored so that unbind() can reach the holder and tell a first call from a repeat.
    this.target = target;

    // Each id is looked up under the row view only. A missing id or a view of another type throws
    // with the quoted field name, so every id here must exist in row_roster_report_list_item.
    target.departureLbl = Utils.findRequiredViewAsType(source, R.id.departure_lbl, "field 'departureLbl'", TextView.class);
    target.arrivalLbl = Utils.findRequiredViewAsType(source, R.id.arrival_lbl, "field 'arrivalLbl'", TextView.class);
    target.flightNameLbl = Utils.findRequiredViewAsType(source, R.id.flight_no_lbl, "field 'flightNameLbl'", TextView.class);
    // Several field names differ from their ids: flight_time_lbl feeds departureTimeLbl and
    // title_lbl feeds noFlightTitle. Edit both sides together when renaming.
    target.departureTimeLbl = Utils.findRequiredViewAsType(source, R.id.flight_time_lbl, "field 'departureTimeLbl'", TextView.class);
    target.workTypeLbl = Utils.findRequiredViewAsType(source, R.id.work_type_lbl, "field 'workTypeLbl'", TextView.class);
    target.dutyCodeLbl = Utils.findRequiredViewAsType(source, R.id.duty_code_lbl, "field 'dutyCodeLbl'", TextView.class);
    target.flyingHrs = Utils.findRequiredViewAsType(source, R.id.flying_hrs_lbl, "field 'flyingHrs'", TextView.class);
    target.dutyHrsLbl = Utils.findRequiredViewAsType(source, R.id.duty_hrs_lbl, "field 'dutyHrsLbl'", TextView.class);
    target.arrTimeLbl = Utils.findRequiredViewAsType(source, R.id.arr_time_lbl, "field 'arrTimeLbl'", TextView.class);
    target.noFlightTitle = Utils.findRequiredViewAsType(source, R.id.title_lbl, "field 'noFlightTitle'", TextView.class);
    target.noFlightLayout = Utils.findRequiredViewAsType(source, R.id.no_flight_layout, "field 'noFlightLayout'", LinearLayout.class);
    target.noFlightdate = Utils.findRequiredViewAsType(source, R.id.no_flight_date_lbl, "field 'noFlightdate'", TextView.class);
    target.cpTv = Utils.findRequiredViewAsType(source, R.id.cp_tv, "field 'cpTv'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.homeRosterPanel = Utils.findRequiredViewAsType(source, R.id.home_roster_panel, "field 'homeRosterPanel'", LinearLayout.class);
    target.totalHrs = Utils.findRequiredViewAsType(source, R.id.total_hrs, "field 'totalHrs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RosterCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind() hit the check above.
    this.target = null;

    target.departureLbl = null;
    target.arrivalLbl = null;
    target.flightNameLbl = null;
    target.departureTimeLbl = null;
    target.workTypeLbl = null;
    target.dutyCodeLbl = null;
    target.flyingHrs = null;
    target.dutyHrsLbl = null;
    target.arrTimeLbl = null;
    target.noFlightTitle = null;
    target.noFlightLayout = null;
    target.noFlightdate = null;
    target.cpTv = null;
    target.bottomLayout = null;
    target.homeRosterPanel = null;
    target.totalHrs = null;
  }
}
