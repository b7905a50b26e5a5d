/*
 * Shows a list of Location items as checkbox rows and mirrors each checkbox into its item's
 * selected flag. The adapter holds the caller's list by reference, so toggles change the caller's
 * Location objects directly. Every toggle posts the whole list as a sticky LocationSelectEvent, so
 * a subscriber registered later still gets the latest state. Rows reuse the same checkbox layout
 * as the groups list.
 */
package com.raltaria.nagapp.ui.nagUpdates.addUpdates.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.Location;
import com.raltaria.nagapp.core.eventBus.LocationSelectEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationListViewHolder>{

    List<Location> locationList;
    Context context;

    public LocationAdapter(Context context, List<Location> locationList) {
        this.context = context;
        this.locationList = locationList;
    }

    @Override
    public LocationListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater service is returned, the holder receives a null view.
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.row_update_data_check_box, viewGroup, false);
        }
        return new LocationListViewHolder(view);

    }

    @Override
    public void onBindViewHolder(LocationListViewHolder locationListViewHolder, final int position) {

        Location location = locationList.get(position);

        locationListViewHolder.itemChk.setText(location.getName());

        // The listener is detached before restoring the checked state. A recycled holder's old
        // listener would otherwise fire on setChecked and update the item at its previous
        // position.
        locationListViewHolder.itemChk.setOnCheckedChangeListener(null);
        locationListViewHolder.itemChk.setChecked(location.isSelected());

        locationListViewHolder.itemChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The item is read again by the position captured when the row was bound, and its
                // flag is set to match the new checked state.
                if (isChecked) {
                    locationList.get(position).setSelected(true);
                }else{
                    locationList.get(position).setSelected(false);
                }
                // Posted sticky with the whole list, so a receiver sees all current selections,
                // including ones made before it registered.
                EventBus.getDefault().postSticky(new LocationSelectEvent(locationList));
            }
        });

    }

    @Override
    public int getItemCount() {

        return locationList.size();
    }

    public class LocationListViewHolder extends RecyclerView.ViewHolder {

       @BindView(R.id.item_checkbox)
        CheckBox itemChk;

        @BindView(R.id.main_panel)
        LinearLayout mainPanel;

        public LocationListViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }
}
