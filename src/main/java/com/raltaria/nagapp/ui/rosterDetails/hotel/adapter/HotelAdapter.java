/*
 * Feeds a list of DBHotel objects to a RecyclerView, one row per hotel, with the same seven text
 * fields as HotelFragment's single-hotel panel. onCreateViewHolder inflates
 * row_hotel_list_item_new and wraps it in HotelListViewHolder, whose constructor binds the labels.
 * onBindViewHolder then writes the hotel at that position into those labels, with "NA" for null or
 * blank values. The list is kept by reference, so getItemCount and binding read its contents as
 * they are at call time.
 */
package com.raltaria.nagapp.ui.rosterDetails.hotel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBHotel;

import java.util.List;

public class HotelAdapter extends RecyclerView.Adapter<HotelAdapter.HotelListViewHolder> {

    Context context;
    List<DBHotel> hotels;

    /**
     * hotels must not be null, since getItemCount calls size() on it.
     */
    public HotelAdapter(Context context, List<DBHotel> hotels){
        this.context = context;
        this.hotels = hotels;
    }

    @Override
    public HotelListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater vi = null;
        View view = null;

        // If the system returns no inflater, view stays null and is passed to the holder
        // unchanged.
        vi = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        if(vi != null){
            // attachToRoot is false because RecyclerView adds the row itself; parent still
            // supplies the layout params.
            view = vi.inflate(R.layout.row_hotel_list_item_new, parent, false);
        }

        return new HotelListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotelListViewHolder holder, int position) {
        // position lies in 0..getItemCount()-1, as RecyclerView only asks for positions below the
        // count.
        DBHotel hotel = hotels.get(position);

        // A null entry sets no text, so a recycled holder keeps the labels of the hotel it last
        // showed.
        if(hotel != null){

            // Same rule as HotelFragment: a value that is null or trims to "" shows as "NA".
            if (hotel.getName() != null && !hotel.getName().trim().equals("")) {
                holder.hotelNameLbl.setText(hotel.getName());

            } else {
                holder.hotelNameLbl.setText("NA");
            }

            if (hotel.getAddress() != null && !hotel.getAddress().trim().equals("")) {
                holder.addressLbl.setText(hotel.getAddress());

            } else {
                holder.addressLbl.setText("NA");
            }
            if (hotel.getContact() != null && !hotel.getContact().trim().equals("")) {
                holder.contactLbl.setText(hotel.getContact());

            } else {
                holder.contactLbl.setText("NA");
            }
            if (hotel.getEntitlements() != null && !hotel.getEntitlements().trim().equals("")) {
                holder.entitlementLbl.setText(hotel.getEntitlements());

            } else {
                holder.entitlementLbl.setText("NA");
            }
            if (hotel.getStationId() != null && !hotel.getStationId().trim().equals("")) {
                holder.stationIdLbl.setText(hotel.getStationId());

            } else {
                holder.stationIdLbl.setText("NA");
            }
            if (hotel.getStationName() != null && !hotel.getStationName().trim().equals("")) {
                holder.stationNameLbl.setText(hotel.getStationName());

            } else {
                holder.stationNameLbl.setText("NA");
            }
            if (hotel.getStationCode() != null && !hotel.getStationCode().trim().equals("")) {
                holder.stationCodeLbl.setText(hotel.getStationCode());

            } else {
                holder.stationCodeLbl.setText("NA");
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list size at call time; for example, three other hotels give three
        // rows.
        return hotels.size();
    }

    public class HotelListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.hotel_name_lbl)
        TextView hotelNameLbl;
        @BindView(R.id.address_lbl)
        TextView addressLbl;
        @BindView(R.id.contact_lbl)
        TextView contactLbl;
        @BindView(R.id.entitlement_lbl)
        TextView entitlementLbl;
        @BindView(R.id.station_id_lbl)
        TextView stationIdLbl;
        @BindView(R.id.station_name_lbl)
        TextView stationNameLbl;
        @BindView(R.id.station_code_lbl)
        TextView stationCodeLbl;

        /**
         * Binding runs once per holder, so onBindViewHolder only sets text on views already found.
         */
        public HotelListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each row is clickable, with this holder as its listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
