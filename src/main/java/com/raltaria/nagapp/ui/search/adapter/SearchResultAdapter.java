/*
 * Shows roster entries in a RecyclerView, one row per DBRoster. Each bind writes the station names
 * and flight number, then the work type, duty code and aircraft type, with a "not available" text
 * for blank values. It also writes departure and arrival date and 12-hour time, taken from the
 * roster's numeric strings through DateTime's Indian-time view. Tapping a row's panel opens
 * RosterDetailsActivity for that roster.
 */
package com.raltaria.nagapp.ui.search.adapter;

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
import com.raltaria.nagapp.ui.rosterDetails.RosterDetailsActivity;
import com.raltaria.nagapp.utils.DateTime;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.RosterListViewHolder> {


    private Context context;

    private List<DBRoster> rosterList;

    /**
     * The list is stored as passed; the adapter makes no copy, so its contents decide what is
     * shown.
     */
    public SearchResultAdapter(Context context, List<DBRoster> list) {
        this.context = context;
        this.rosterList = list;
    }


    @Override
    public RosterListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            // attachToRoot is false, so the RecyclerView attaches the row itself while the parent
            // still supplies layout params.
            view = inflater.inflate(R.layout.row_roster_data_list_item_new, parent, false);
        }
        return new RosterListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RosterListViewHolder holder, int position) {
        final DBRoster roster = rosterList.get(position);
        holder.departureLbl.setText(roster.getDepartureStationName());
        holder.arrivalLbl.setText(roster.getArrivalStationName());
        holder.flightNameLbl.setText(roster.getFlightNumber());

        // A null or empty string falls back to not_available_msg; the same rule applies to duty
        // code and aircraft type below.
        if (roster.getNote().getWorkType() != null && !roster.getNote().getWorkType().equals(""))
            holder.workTypeLbl.setText(roster.getNote().getWorkType());
        else
            holder.workTypeLbl.setText(context.getResources().getString(R.string.not_available_msg));

        if (roster.getNote().getDutyCode() != null && !roster.getNote().getDutyCode().equals(""))
            holder.dutyCodeLbl.setText(roster.getNote().getDutyCode());
        else
            holder.dutyCodeLbl.setText(context.getResources().getString(R.string.not_available_msg));
        if (roster.getNote().getAircraftType() != null && !roster.getNote().getAircraftType().equals(""))
            holder.acTypeLbl.setText(roster.getNote().getAircraftType());
        else
            holder.acTypeLbl.setText(context.getResources().getString(R.string.not_available_msg));

        //Dept Time
        DateTime departureDateTime = new DateTime(Long.parseLong(roster.getDepartureAt()));
        // Both timestamps are strings parsed with Long.parseLong, which throws on text that is not
        // a plain integer.
        DateTime arrivalDateTime = new DateTime(Long.parseLong(roster.getArrivalAt()));

        holder.departureDateLbl.setText(departureDateTime.getIndianTime().getDateReadable());

        holder.departureTimeLbl.setText(departureDateTime.getIndianTime().getReadableTime12Format());

        //Arr Time
        holder.arrDateLbl.setText(arrivalDateTime.getIndianTime().getDateReadable());

        holder.arrTimeLbl.setText(arrivalDateTime.getIndianTime().getReadableTime12Format());
        // A recycled holder gets a new listener on each bind, capturing this position's roster.
        holder.rosterPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RosterDetailsActivity.class);
                // The details screen receives the roster id, the roster object itself and its
                // departure string.
                intent.putExtra("rosterId", roster.getRostersId());
                intent.putExtra("rosterFromSearch", roster);
                intent.putExtra("rosterDeparture", roster.getDepartureAt());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (rosterList != null && rosterList.size() > 0)
            return rosterList.size();
        else return 0;
    }

    /**
     * Holds one row's views; the fields are filled by ButterKnife when the holder is built.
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

        @BindView(R.id.flight_time_lbl)
        TextView departureTimeLbl;

        @BindView(R.id.arr_time_lbl)
        TextView arrTimeLbl;

        @BindView(R.id.work_type_lbl)
        TextView workTypeLbl;

        @BindView(R.id.duty_code_lbl)
        TextView dutyCodeLbl;

        @BindView(R.id.ac_type_lbl)
        TextView acTypeLbl;

        @BindView(R.id.roster_item_panel)
        LinearLayout rosterPanel;

        public RosterListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder itself is registered as the item view's click listener.
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {

        }
    }
}
