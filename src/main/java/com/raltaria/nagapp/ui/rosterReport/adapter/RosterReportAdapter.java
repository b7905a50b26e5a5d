/*
 * Supplies a RecyclerView with rows for a list of DBReportRoster records, using the
 * row_roster_report_list_item layout. onCreateViewHolder inflates a row through the context's
 * inflater service and wraps it in RosterReportListViewHolder. That holder's constructor binds the
 * row's views and registers itself as the row's click listener. The adapter holds the list passed
 * in by reference, and the list's size alone decides the row count.
 */
package com.raltaria.nagapp.ui.rosterReport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBReportRoster;

import java.util.List;

public class RosterReportAdapter extends RecyclerView.Adapter<RosterReportAdapter.RosterReportListViewHolder> {

  /**
   * Used only to obtain the LayoutInflater system service.
   */
  private Context context;
  /**
   * Stored without copying, so changes the caller makes to this list show up in getItemCount().
   */
  private List<DBReportRoster> rosterList;

  public RosterReportAdapter(Context context, List<DBReportRoster> rosterList) {
    this.context = context;
    this.rosterList = rosterList;
  }

  @Override public RosterReportListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    View view = null;
    if (inflater != null) {
      // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
      // that the row's layout params are resolved.
      view = inflater.inflate(R.layout.row_roster_report_list_item, parent, false);
    }

    return new RosterReportListViewHolder(view);
  }

  @Override public void onBindViewHolder(RosterReportListViewHolder holder, final int position) {

  }

  @Override public int getItemCount() {
    // A null list gives 0 rows instead of a NullPointerException, and an empty list also gives 0.
    return (rosterList != null && rosterList.size() > 0) ? rosterList.size() : 0;
  }

  /**
   * Non-static, so each holder keeps a reference to its enclosing adapter.
   */
  public class RosterReportListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.departure_lbl) TextView departureLbl;
    @BindView(R.id.arrival_lbl) TextView arrivalLbl;
    @BindView(R.id.flight_no_lbl) TextView flightNameLbl;
    @BindView(R.id.flight_time_lbl) TextView departureTimeLbl;
    @BindView(R.id.work_type_lbl) TextView workTypeLbl;
    @BindView(R.id.duty_code_lbl) TextView dutyCodeLbl;
    @BindView(R.id.flying_hrs_lbl) TextView flyingHrs;
    @BindView(R.id.duty_hrs_lbl) TextView dutyHrsLbl;
    @BindView(R.id.ac_type_lbl) TextView acTypeLbl;
    @BindView(R.id.status_lbl) TextView statusLbl;
    @BindView(R.id.arr_time_lbl) TextView arrTimeLbl;
    @BindView(R.id.roster_date_lbl) TextView rosterDateLbl;
    @BindView(R.id.title_lbl) TextView noFlightTitle;
    @BindView(R.id.no_flight_layout) LinearLayout noFlightLayout;
    @BindView(R.id.no_flight_date_lbl) TextView noFlightdate;
    @BindView(R.id.bottom_layout) LinearLayout bottomLayout;

    public RosterReportListViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      view.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
    }
  }
}
