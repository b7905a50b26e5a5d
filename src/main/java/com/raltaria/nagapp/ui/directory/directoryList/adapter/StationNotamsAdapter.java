/*
 * Lists NOTAM stations in a RecyclerView, one row per DBNotamStation, showing its name and code.
 * onCreateViewHolder inflates the station row layout, the holder binds its views through
 * ButterKnife, and onBindViewHolder fills them. It also makes the whole card open
 * NotamsDetailsActivity. The tap passes the station's notams, runways, name and id as intent
 * extras under string keys, which the receiving activity has to read by the same names.
 */
package com.raltaria.nagapp.ui.directory.directoryList.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBNotamStation;
import com.raltaria.nagapp.ui.directory.notamsDetails.NotamsDetailsActivity;

import java.util.List;

public class StationNotamsAdapter extends RecyclerView.Adapter<StationNotamsAdapter.DirectoryListViewHolder>{

    Context context;
    List<DBNotamStation> stationList;

    public StationNotamsAdapter(Context context, List<DBNotamStation> stationList) {
        this.context = context;
        this.stationList = stationList;
    }


    @Override
    public StationNotamsAdapter.DirectoryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            // attachToRoot is false because RecyclerView attaches the row to parent itself.
            view = inflater.inflate(R.layout.row_notam_station_list_item, parent, false);
        }
        return new StationNotamsAdapter.DirectoryListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StationNotamsAdapter.DirectoryListViewHolder holder, int position) {
        // Final so the click listener below captures this row's station; a later bind replaces the
        // listener, so a recycled card opens its current station.
        final DBNotamStation station = stationList.get(position);
        // A null station is skipped, leaving the row's previous text and click listener in place.
        if(station != null) {

            holder.stationTv.setText(station.getStationName());
            holder.codeTv.setText(station.getStationCode());

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, NotamsDetailsActivity.class);
                    // The extra keys are the contract with NotamsDetailsActivity; renaming one
                    // here without changing the reader there loses that value.
                    intent.putExtra("notamsIntent", station.getNotams());
                    intent.putExtra("runWaysIntent", station.getRunways());
                    intent.putExtra("stationNameIntent", station.getStationName());
                    intent.putExtra("stationIdIntent", station.getId());
                    context.startActivity(intent);

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Read on every layout pass, so stationList must stay non-null.
        return stationList.size();
    }


    public class DirectoryListViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.station_code_lbl)
        TextView codeTv;

        @BindView(R.id.station_name_lbl)
        TextView stationTv;

        @BindView(R.id.card_view)
        CardView cardView;


        public DirectoryListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
