/*
 * Shows a list of DBRoster entries in a RecyclerView, drawing each one as either a flight row or a
 * non-flight row inside the same inflated layout. onCreateViewHolder inflates one row layout whose
 * holder binds both panels. onBindViewHolder shows one panel and hides the other based on the
 * roster type, fills the labels from the roster and its note, and turns numeric time strings into
 * readable dates and times. Tapping a flight panel opens RosterDetailsActivity. Horizontal swipes
 * on any row post sticky RosterSwipeEvents on the default EventBus. The list is kept by reference,
 * not copied, so every callback reads its current size and contents.
 */
package com.raltaria.nagapp.ui.home.fragments.rosterFragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBRoster;
import com.raltaria.nagapp.core.eventBus.RosterSwipeEvent;
import com.raltaria.nagapp.ui.rosterDetails.RosterDetailsActivity;
import com.raltaria.nagapp.utils.DateTime;
import com.stacktips.view.OnSwipeTouchListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RosterListAdapter extends RecyclerView.Adapter<RosterListAdapter.RosterListViewHolder> {

    /**
     * Type codes compared with equals against getType(). Only "0" selects the flight layout; "3"
     * and "2" only choose the non-flight icon.
     */
    private static final String NON_WORK_DAY_TYPE = "2";
    private static final String FLIGHT_DUTY_DAY = "0";
    private static final String LEAVE_TYPE = "3";
    /**
     * Exact, case-sensitive title codes checked against getTitle() to choose the non-flight icon.
     */
    private static final String MEDICAL_TITLE = "MED";
    private static final String MEETING_TITLE = "MEET";
    private static final String MEDICAL_SICK_TITLE = "SICK";
    /**
     * Used for inflation, string and drawable lookups, starting the details activity and building
     * the swipe listener.
     */
    private Context context;
    private List<DBRoster> rosterList;

    public RosterListAdapter(Context context, List<DBRoster> rosterList) {
        this.context = context;
        this.rosterList = rosterList;
    }

    @Override
    public RosterListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            // attachToRoot is false, so the row gets layout params from parent but is not added to
            // it; RecyclerView adds the row itself.
            view = inflater.inflate(R.layout.row_roster_data_list_item_new, parent, false);
        }

        return new RosterListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RosterListViewHolder holder, int position) {
        // final so the click listener below can capture this exact roster, even after the holder
        // is rebound to another position.
        final DBRoster roster = rosterList.get(position);

        // A null type, like any code other than "0", falls to the non-flight branch. Each branch
        // sets the visibility of both panels because holders are recycled; otherwise a reused row
        // could keep the previous item's layout.
        if (roster.getType() != null && roster.getType().equals(FLIGHT_DUTY_DAY)) {
            holder.rosterPanel.setVisibility(View.VISIBLE);
            holder.nonFlightPanel.setVisibility(View.GONE);

            holder.departureLbl.setText(roster.getDepartureStationName());
            holder.arrivalLbl.setText(roster.getArrivalStationName());
            holder.flightNameLbl.setText(roster.getFlightNumber());

            // getNote() is dereferenced without a check, so flight rosters are expected to carry a
            // note. A null or empty work type, duty code or aircraft type shows the
            // not_available_msg string instead.
            if (roster.getNote().getWorkType() != null && !roster.getNote().getWorkType().equals("")) {
                holder.workTypeLbl.setText(roster.getNote().getWorkType());
            } else {
                holder.workTypeLbl.setText(context.getResources().getString(R.string.not_available_msg));
            }

            if (roster.getNote().getDutyCode() != null && !roster.getNote().getDutyCode().equals("")) {
                holder.dutyCodeLbl.setText(roster.getNote().getDutyCode());

            } else {
                holder.dutyCodeLbl.setText(context.getResources().getString(R.string.not_available_msg));
            }

            if (roster.getNote().getAircraftType() != null && !roster.getNote().getAircraftType().equals("")) {
                holder.acTypeLbl.setText(roster.getNote().getAircraftType());
            } else {
                holder.acTypeLbl.setText(context.getResources().getString(R.string.not_available_msg));
            }

            // Departure and arrival are numeric strings parsed to long. A null or non-numeric
            // value makes Long.parseLong throw NumberFormatException. For example, "1500000000000"
            // becomes 1500000000000L before DateTime wraps it. Both values pass through
            // getIndianTime() before formatting.
            DateTime departureDateTime = new DateTime(Long.parseLong(roster.getDepartureAt()));
            DateTime arrivalDateTime = new DateTime(Long.parseLong(roster.getArrivalAt()));

            holder.departureDateLbl.setText(departureDateTime.getIndianTime().getDateReadable());
            holder.departureTimeLbl.setText(departureDateTime.getIndianTime().getReadableTime12Format());

            holder.arrDateLbl.setText(arrivalDateTime.getIndianTime().getDateReadable());
            holder.arrTimeLbl.setText(arrivalDateTime.getIndianTime().getReadableTime12Format());

            // A null or whitespace-only report time makes the title INVISIBLE rather than GONE, so
            // it keeps its space in the row. The value text is emptied so a recycled row does not
            // show the previous item's time.
            if (roster.getReportTime() == null || roster.getReportTime().trim().equals("")) {
                holder.reportTimeTitleLbl.setVisibility(View.INVISIBLE);
                holder.reportTimeLbl.setText("");
            } else {
                // The report time is formatted straight from DateTime, without the getIndianTime()
                // step applied to departure and arrival above.
                DateTime reportDateTime = new DateTime(Long.parseLong(roster.getReportTime()));
                holder.reportTimeLbl.setText(reportDateTime.getReadableTime12Format());
                holder.reportTimeTitleLbl.setVisibility(View.VISIBLE);
            }

            // A new listener replaces the old one on every bind, so each tap sends the extras
            // "rosterId" and "rosterDeparture" for the roster currently shown.
            holder.rosterPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RosterDetailsActivity.class);
                    intent.putExtra("rosterId", roster.getRostersId());
                    intent.putExtra("rosterDeparture", roster.getDepartureAt());
                    context.startActivity(intent);
                }
            });
        } else {
            holder.rosterPanel.setVisibility(View.GONE);
            holder.nonFlightPanel.setVisibility(View.VISIBLE);

            holder.titleLbl.setText(roster.getTitle());
            holder.stationNameLbl.setText(roster.getDepartureStationName());

            // Non-flight rows reuse the departure and arrival fields as start and end times,
            // parsed the same way. A 12-hour time is shown with no date.
            DateTime startDateTime = new DateTime(Long.parseLong(roster.getDepartureAt()));
            holder.startTimeLbl.setText(startDateTime.getReadableTime12Format());

            DateTime endDateTime = new DateTime(Long.parseLong(roster.getArrivalAt()));
            holder.endTimeLbl.setText(endDateTime.getReadableTime12Format());

            // The first match wins, and type checks are interleaved with title checks. Type "3"
            // with title "SICK" gets the leave icon. Type "2" with title "MEET" gets the rest
            // icon, because the rest check comes first. "SICK" and "MED" both give the medical
            // icon. Any other case, including a null title and type, gets the duty icon.
            if (roster.getType() != null && roster.getType().equals(LEAVE_TYPE)) {
                holder.noFlightIv.setImageDrawable(context.getResources().getDrawable(R.drawable.leave_ic));
            } else if (roster.getTitle() != null && roster.getTitle().equals(MEDICAL_SICK_TITLE)) {
                holder.noFlightIv.setImageDrawable(context.getResources().getDrawable(R.drawable.medical_ic));
            } else if (roster.getType() != null && roster.getType().equals(NON_WORK_DAY_TYPE)) {
                holder.noFlightIv.setImageDrawable(context.getResources().getDrawable(R.drawable.rest_ic));
            } else if (roster.getTitle() != null && roster.getTitle().equals(MEETING_TITLE)) {
                holder.noFlightIv.setImageDrawable(context.getResources().getDrawable(R.drawable.meeting_ic));
            } else if (roster.getTitle() != null && roster.getTitle().equals(MEDICAL_TITLE)) {
                holder.noFlightIv.setImageDrawable(context.getResources().getDrawable(R.drawable.medical_ic));
            } else {
                holder.noFlightIv.setImageDrawable(context.getResources().getDrawable(R.drawable.duty_ic));
            }
        }

        // Horizontal swipes on a row are forwarded as sticky events (0 = right-to-left, 1 = left-to-right)
        holder.mainPanel.setOnTouchListener(new OnSwipeTouchListener(context) {
            @Override
            public void onRightToLeft() {
                // postSticky keeps the latest event, so a subscriber that registers after the
                // swipe still receives it.
                EventBus.getDefault().postSticky(new RosterSwipeEvent(0));
            }

            @Override
            public void onLeftToRight() {
                EventBus.getDefault().postSticky(new RosterSwipeEvent(1));
            }

            // Vertical swipes post no event.
            @Override
            public void onBottomToTop() {

            }

            @Override
            public void onTopToBottom() {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        if (rosterList != null && rosterList.size() > 0) {
            return rosterList.size();
        } else {
            return 0;
        }
    }

    /**
     * Every holder has both the flight panel and the non-flight panel; onBindViewHolder picks
     * which one is visible.
     */
    public class RosterListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.departure_lbl)
        TextView departureLbl;
        @BindView(R.id.arrival_lbl)
        TextView arrivalLbl;
        @BindView(R.id.flight_no_lbl)
        TextView flightNameLbl;
        @BindView(R.id.flight_date_lbl)
        TextView departureDateLbl;
        @BindView(R.id.arr_date_lbl)
        TextView arrDateLbl;
        @BindView(R.id.roster_item_panel)
        LinearLayout rosterPanel;
        @BindView(R.id.flight_time_lbl)
        TextView departureTimeLbl;
        @BindView(R.id.arr_time_lbl)
        TextView arrTimeLbl;
        @BindView(R.id.non_flight_panel)
        LinearLayout nonFlightPanel;
        @BindView(R.id.title_lbl)
        TextView titleLbl;
        @BindView(R.id.station_name_lbl)
        TextView stationNameLbl;
        @BindView(R.id.start_time_lbl)
        TextView startTimeLbl;
        @BindView(R.id.end_time_lbl)
        TextView endTimeLbl;
        @BindView(R.id.no_flight_iv)
        CircleImageView noFlightIv;
        @BindView(R.id.work_type_lbl)
        TextView workTypeLbl;
        @BindView(R.id.duty_code_lbl)
        TextView dutyCodeLbl;
        @BindView(R.id.ac_type_lbl)
        TextView acTypeLbl;
        @BindView(R.id.report_time_lbl)
        TextView reportTimeLbl;
        @BindView(R.id.report_time_title_lbl)
        TextView reportTimeTitleLbl;
        @BindView(R.id.main_panel)
        LinearLayout mainPanel;


        public RosterListViewHolder(View itemView) {
            super(itemView);

            // Fills every @BindView field through the matching ViewBinding class. This must happen
            // before onBindViewHolder reads the fields.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        /**
         * Taps on the whole row arrive here and are ignored. Opening the detail screen is handled
         * by the rosterPanel listener set in onBindViewHolder.
         */
        @Override
        public void onClick(View view) {

        }
    }
}
