/*
 * Shows runways in a RecyclerView, each row giving the runway's title, its length and a nested
 * ListView of its elevations. Binding a row hides the nested list when the runway has no
 * elevations. Otherwise it gives the list a new ElevationAdapter over that runway's elevations.
 * This adapter picks the data for each row, and ElevationAdapter renders each elevation entry
 * inside it.
 */
package com.raltaria.nagapp.ui.directory.notamsDetails.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.Runway;

import java.util.ArrayList;

public class RunWayAdapter extends RecyclerView.Adapter<RunWayAdapter.RunWayListViewHolder> {
    Context context;
    ArrayList<Runway> runways;

    public RunWayAdapter(Context context, ArrayList<Runway> runways) {
        this.context = context;
        this.runways = runways;
    }

    @Override
    public RunWayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View viewList = null;

        if (layoutInflater != null)
            viewList = layoutInflater.inflate(R.layout.row_runway_list_item, parent, false);

        return new RunWayListViewHolder(viewList);
    }

    @Override
    public void onBindViewHolder(RunWayListViewHolder holder, int position) {
        Runway runway = runways.get(position);
        // For a null runway nothing is set, so a recycled holder keeps its previous texts and
        // elevation list.
        if (runway != null) {
            // The row reuses the NOTAM text ids: the length fills notam_tv and the title fills
            // notam_title_tv.
            holder.notamsTv.setText(runway.getRunwayLength());
            holder.notamTitleTv.setText(runway.getTitle());

            // Both checks are needed because a null list and an empty list each hide the view. For
            // example, a runway with zero elevations gets GONE and takes no space in the row.
            if (runway.getElevation() != null && runway.getElevation().size() > 0) {
                holder.elevationListView.setVisibility(View.VISIBLE);
                // A new adapter is made on every bind, so a recycled holder never lists the
                // previous runway's elevations.
                ElevationAdapter adapter = new ElevationAdapter(context, runway.getElevation());
                holder.elevationListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                // Hiding here also resets a recycled row whose previous runway showed elevations.
                holder.elevationListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return runways.size();
    }

    public class RunWayListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.notam_tv)
        TextView notamsTv;
        @BindView(R.id.notam_title_tv)
        TextView notamTitleTv;
        @BindView(R.id.elevation_list_view)
        ListView elevationListView;

        public RunWayListViewHolder(View view) {
            super(view);
            // Inject Butter Knife
            ButterKnife.bind(this, view);
        }
    }
}
