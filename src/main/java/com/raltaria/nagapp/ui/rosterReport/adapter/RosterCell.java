/*
 * Shows one DBReportRoster record as a cell of the SimpleRecyclerView list. The list library
 * inflates the layout from getLayoutRes(), and onCreateViewHolder wraps it in ViewHolder, whose
 * constructor binds the child views through ButterKnife. onBindViewHolder then fills each label
 * from the record, using not_available_msg for null or blank values. It swaps in a no-flight
 * layout when both stations match. It also sets the captain label, which can open a dialog with
 * the captain's contact.
 */
package com.raltaria.nagapp.ui.rosterReport.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaychang.srv.SimpleCell;
import com.jaychang.srv.SimpleViewHolder;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.CPInfo;
import com.raltaria.nagapp.core.db.models.DBReportRoster;

/**
 * Each instance owns exactly one DBReportRoster, which getItem() returns at bind time.
 */
public class RosterCell extends SimpleCell<DBReportRoster, RosterCell.ViewHolder> {

  public RosterCell(@NonNull DBReportRoster item) {
    super(item);
  }

  @Override protected int getLayoutRes() {
    return R.layout.row_roster_report_list_item;
  }

  /**
   * cellView has already been inflated from getLayoutRes() by the list library, so the holder only
   * binds its children.
   */
  @NonNull @Override protected ViewHolder onCreateViewHolder(ViewGroup parent, View cellView) {
    return new ViewHolder(cellView);
  }

  @Override
  protected void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position,
      @NonNull final Context context, Object payload) {
    final DBReportRoster dbReportRoster = getItem();
    if(dbReportRoster.getDepartureStationName() != null&&!dbReportRoster.getDepartureStationName().equals("")) {
      viewHolder.departureLbl.setText(dbReportRoster.getDepartureStationName());
    } else {
      viewHolder.departureLbl.setText(context.getResources().getString(R.string.not_available_msg));
    }

    // Blank-looking values also fall back: an arrival name of "  " trims to "" and shows
    // not_available_msg. The same null-or-blank rule covers each label that follows.
    if(dbReportRoster.getArrivalStationName() != null&&!dbReportRoster.getArrivalStationName().trim().equals("")) {
      viewHolder.arrivalLbl.setText(dbReportRoster.getArrivalStationName());
    } else {
      viewHolder.arrivalLbl.setText(context.getResources().getString(R.string.not_available_msg));
    }

    if(dbReportRoster.getItem() != null&&!dbReportRoster.getItem().trim().equals("")) {
      viewHolder.flightNameLbl.setText(dbReportRoster.getItem());
    } else {
      viewHolder.flightNameLbl.setText(context.getResources().getString(R.string.not_available_msg));
    }

    if(dbReportRoster.getDepartureTime() != null&&!dbReportRoster.getDepartureTime().trim().equals("")) {
      viewHolder.departureTimeLbl.setText(dbReportRoster.getDepartureTime());
    } else {
      viewHolder.departureTimeLbl.setText(context.getResources().getString(R.string.not_available_msg));
    }

    if(dbReportRoster.getArrivalTime() != null&&!dbReportRoster.getArrivalTime().trim().equals("")) {
      viewHolder.arrTimeLbl.setText(dbReportRoster.getArrivalTime());
    } else {
      viewHolder.arrTimeLbl.setText(context.getResources().getString(R.string.not_available_msg));
    }

    if(dbReportRoster.getWorkType() != null&&!dbReportRoster.getWorkType().trim().equals("")) {
      viewHolder.workTypeLbl.setText(dbReportRoster.getWorkType());
    } else {
      viewHolder.workTypeLbl.setText(context.getResources().getString(R.string.not_available_msg));
    }

    if(dbReportRoster.getDutyCode() != null&&!dbReportRoster.getDutyCode().trim().equals("")) {
      viewHolder.dutyCodeLbl.setText(dbReportRoster.getDutyCode());
    } else {
      viewHolder.dutyCodeLbl.setText(context.getResources().getString(R.string.not_available_msg));
    }

    if(dbReportRoster.getFlyingHours() != null&&!dbReportRoster.getFlyingHours().trim().equals("")) {
      viewHolder.flyingHrs.setText(dbReportRoster.getFlyingHours());
    } else {
      viewHolder.flyingHrs.setText(context.getResources().getString(R.string.not_available_msg));
    }

    if(dbReportRoster.getAircraftRegNo() != null&&!dbReportRoster.getAircraftRegNo().trim().equals("")) {
      viewHolder.dutyHrsLbl.setText(dbReportRoster.getAircraftRegNo());
    } else {
      viewHolder.dutyHrsLbl.setText(context.getResources().getString(R.string.not_available_msg));
    }

    if(dbReportRoster.getTotalFlyingHours() != null&&!dbReportRoster.getTotalFlyingHours().trim().equals("")) {
      viewHolder.totalHrs.setText(dbReportRoster.getTotalFlyingHours());
    } else {
      viewHolder.totalHrs.setText(context.getResources().getString(R.string.not_available_msg));
    }

    // A row whose departure and arrival stations are equal, for example both "DEL", is shown as a
    // non-flight entry: the flight panels hide and the item text becomes the title. Two empty
    // strings also count as equal, while a null station on either side leads to the normal flight
    // layout.
    if(dbReportRoster.getDepartureStationName() != null && dbReportRoster.getArrivalStationName() != null && dbReportRoster.getDepartureStationName().equals(dbReportRoster.getArrivalStationName())){
      viewHolder.noFlightLayout.setVisibility(View.VISIBLE);
      viewHolder.noFlightTitle.setText(dbReportRoster.getItem());
      viewHolder.bottomLayout.setVisibility(View.GONE);
      viewHolder.homeRosterPanel.setVisibility(View.GONE);
    } else {
      // Both branches set every visibility because holders are reused across rows. Otherwise a
      // flight row could inherit panels hidden by a previous non-flight row.
      viewHolder.noFlightLayout.setVisibility(View.GONE);
      viewHolder.bottomLayout.setVisibility(View.VISIBLE);
      viewHolder.homeRosterPanel.setVisibility(View.VISIBLE);
    }

    // The first captain with a non-empty contact is shown, and its name opens a contact dialog.
    // The break stops later captains from overwriting it. If no captains are present, cpTv shows
    // not_available_msg. Without a captain contact, cpTv has no tap handler.
    boolean isCPAvailable = false;
    // Reset before the loop because a reused holder may still carry the previous row's captain
    // listener and name.
    viewHolder.cpTv.setOnClickListener(null);
    viewHolder.cpTv.setText(context.getResources().getString(R.string.not_available_msg));
    if(dbReportRoster.getCaptains() != null && dbReportRoster.getCaptains().size() > 0) {
      for (final CPInfo cpInfo: dbReportRoster.getCaptains()) {
        if(cpInfo.getContact() != null && !cpInfo.getContact().equals("")){
          isCPAvailable = true;
          viewHolder.cpTv.setText(cpInfo.getName());
          // Each listener captures its own cpInfo, so the dialog shows the contact of the captain
          // chosen here when the label is tapped.
          viewHolder.cpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Dialog dialog = new Dialog(context);
              dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
              dialog.setContentView(R.layout.contact_dialog_layout);
              dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
              // Width is changed on the window's attribute object before show(), so the dialog is
              // laid out full width when its window is added.
              dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
              dialog.setCancelable(true);
              dialog.setCanceledOnTouchOutside(true);
              dialog.show();

              // findViewById finds the label because setContentView has already inflated
              // contact_dialog_layout. The contact text is filled in just after the dialog
              // appears.
              TextView contactTv = (TextView) dialog.findViewById(R.id.contact_tv);
              contactTv.setText(cpInfo.getContact());
            }
          });
          break;
        }
      }

      // No captain with a contact: show the first captain's name
      if(!isCPAvailable){
        // get(0) is reached only inside the non-empty check above. cpTv keeps the null listener
        // from the reset, so tapping it does nothing.
        viewHolder.cpTv.setText(dbReportRoster.getCaptains().get(0).getName());
      }
    }
  }

  /**
   * Holds one row's views. ButterKnife fills the annotated fields from the row view while the
   * holder is constructed.
   */
  public static class ViewHolder extends SimpleViewHolder {

    @BindView(R.id.departure_lbl) TextView departureLbl;
    @BindView(R.id.arrival_lbl) TextView arrivalLbl;
    @BindView(R.id.flight_no_lbl) TextView flightNameLbl;
    @BindView(R.id.flight_time_lbl) TextView departureTimeLbl;
    @BindView(R.id.work_type_lbl) TextView workTypeLbl;
    @BindView(R.id.duty_code_lbl) TextView dutyCodeLbl;
    @BindView(R.id.flying_hrs_lbl) TextView flyingHrs;
    @BindView(R.id.duty_hrs_lbl) TextView dutyHrsLbl;
    @BindView(R.id.arr_time_lbl) TextView arrTimeLbl;
    @BindView(R.id.title_lbl) TextView noFlightTitle;
    @BindView(R.id.no_flight_layout) LinearLayout noFlightLayout;
    @BindView(R.id.no_flight_date_lbl) TextView noFlightdate;
    @BindView(R.id.cp_tv) TextView cpTv;
    @BindView(R.id.bottom_layout) LinearLayout bottomLayout;
    @BindView(R.id.home_roster_panel) LinearLayout homeRosterPanel;
    @BindView(R.id.total_hrs) TextView totalHrs;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
