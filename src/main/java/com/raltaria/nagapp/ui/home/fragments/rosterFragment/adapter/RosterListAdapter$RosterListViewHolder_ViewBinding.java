/*
 * Connects each view field of a roster row holder to the matching child view of the inflated row,
 * and releases those references again. The constructor looks up twenty ids under the source view,
 * checks each view's type, and writes it into the holder's field. unbind detaches the holder and
 * nulls the same fields. Calls must come in the order constructor, then unbind, and unbind may run
 * only once: a second call throws.
 */
package com.raltaria.nagapp.ui.home.fragments.rosterFragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RosterListAdapter$RosterListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, and that null is how a repeated unbind
   * is detected.
   */
  private RosterListAdapter.RosterListViewHolder target;

  @UiThread
  public RosterListAdapter$RosterListViewHolder_ViewBinding(
      RosterListAdapter.RosterListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, using the quoted field name in its message. A layout missing any of these ids
    // therefore fails here instead of leaving the holder half-bound.
    target.departureLbl = Utils.findRequiredViewAsType(source, R.id.departure_lbl, "field 'departureLbl'", TextView.class);
    target.arrivalLbl = Utils.findRequiredViewAsType(source, R.id.arrival_lbl, "field 'arrivalLbl'", TextView.class);
    target.flightNameLbl = Utils.findRequiredViewAsType(source, R.id.flight_no_lbl, "field 'flightNameLbl'", TextView.class);
    target.departureDateLbl = Utils.findRequiredViewAsType(source, R.id.flight_date_lbl, "field 'departureDateLbl'", TextView.class);
    target.arrDateLbl = Utils.findRequiredViewAsType(source, R.id.arr_date_lbl, "field 'arrDateLbl'", TextView.class);
    target.rosterPanel = Utils.findRequiredViewAsType(source, R.id.roster_item_panel, "field 'rosterPanel'", LinearLayout.class);
    target.departureTimeLbl = Utils.findRequiredViewAsType(source, R.id.flight_time_lbl, "field 'departureTimeLbl'", TextView.class);
    target.arrTimeLbl = Utils.findRequiredViewAsType(source, R.id.arr_time_lbl, "field 'arrTimeLbl'", TextView.class);
    target.nonFlightPanel = Utils.findRequiredViewAsType(source, R.id.non_flight_panel, "field 'nonFlightPanel'", LinearLayout.class);
    target.titleLbl = Utils.findRequiredViewAsType(source, R.id.title_lbl, "field 'titleLbl'", TextView.class);
    target.stationNameLbl = Utils.findRequiredViewAsType(source, R.id.station_name_lbl, "field 'stationNameLbl'", TextView.class);
    target.startTimeLbl = Utils.findRequiredViewAsType(source, R.id.start_time_lbl, "field 'startTimeLbl'", TextView.class);
    target.endTimeLbl = Utils.findRequiredViewAsType(source, R.id.end_time_lbl, "field 'endTimeLbl'", TextView.class);
    // This is the only field looked up as CircleImageView. A plain ImageView at no_flight_iv would
    // fail the type check.
    target.noFlightIv = Utils.findRequiredViewAsType(source, R.id.no_flight_iv, "field 'noFlightIv'", CircleImageView.class);
    target.workTypeLbl = Utils.findRequiredViewAsType(source, R.id.work_type_lbl, "field 'workTypeLbl'", TextView.class);
    target.dutyCodeLbl = Utils.findRequiredViewAsType(source, R.id.duty_code_lbl, "field 'dutyCodeLbl'", TextView.class);
    target.acTypeLbl = Utils.findRequiredViewAsType(source, R.id.ac_type_lbl, "field 'acTypeLbl'", TextView.class);
    target.reportTimeLbl = Utils.findRequiredViewAsType(source, R.id.report_time_lbl, "field 'reportTimeLbl'", TextView.class);
    target.reportTimeTitleLbl = Utils.findRequiredViewAsType(source, R.id.report_time_title_lbl, "field 'reportTimeTitleLbl'", TextView.class);
    // mainPanel is the view that RosterListAdapter attaches its swipe listener to on every bind.
    target.mainPanel = Utils.findRequiredViewAsType(source, R.id.main_panel, "field 'mainPanel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RosterListAdapter.RosterListViewHolder target = this.target;
    // Copying target into a local first lets the null check reject a second unbind with
    // IllegalStateException before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so the binding no longer holds the holder
    // even while the nulling below runs.
    this.target = null;

    // Every field bound in the constructor is reset here, so the holder stops referencing the
    // row's views. Any code that reads these fields after unbind gets null.
    target.departureLbl = null;
    target.arrivalLbl = null;
    target.flightNameLbl = null;
    target.departureDateLbl = null;
    target.arrDateLbl = null;
    target.rosterPanel = null;
    target.departureTimeLbl = null;
    target.arrTimeLbl = null;
    target.nonFlightPanel = null;
    target.titleLbl = null;
    target.stationNameLbl = null;
    target.startTimeLbl = null;
    target.endTimeLbl = null;
    target.noFlightIv = null;
    target.workTypeLbl = null;
    target.dutyCodeLbl = null;
    target.acTypeLbl = null;
    target.reportTimeLbl = null;
    target.reportTimeTitleLbl = null;
    target.mainPanel = null;
  }
}
