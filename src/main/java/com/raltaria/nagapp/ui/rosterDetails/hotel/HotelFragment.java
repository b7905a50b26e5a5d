/*
 * Shows the hotel details for one roster entry inside a fragment. onCreateView inflates the
 * layout, binds the views, reads the roster keys from the host activity's intent and then calls
 * setData once. setData looks the roster up in DatabaseManager by departureAt and picks one of
 * three displays: a single hotel's details with an image slider, a RecyclerView of other hotels
 * fed to HotelAdapter, or the no-hotel label. Null or blank text values show as "NA" throughout.
 * The context field must already be set in onCreate, since setData and the adapter both use it.
 */
package com.raltaria.nagapp.ui.rosterDetails.hotel;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.models.DBHotel;
import com.raltaria.nagapp.core.db.models.DBRoster;
import com.raltaria.nagapp.ui.rosterDetails.hotel.adapter.HotelAdapter;
import com.raltaria.nagapp.utils.CustomSliderView;

import java.util.ArrayList;
import java.util.List;

public class HotelFragment extends Fragment {

    /**
     * Host activity, captured in onCreate; the Fragment lifecycle runs onCreate before
     * onCreateView, so this is set by the time setData uses it.
     */
    Context context;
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
     * Hidden whenever noHotelLbl is shown, and made visible for both the single-hotel case and the
     * list case.
     */
    @BindView(R.id.hotel_data_panel)
    LinearLayout hotelPanel;
    @BindView(R.id.no_hotel_lbl)
    TextView noHotelLbl;
    /**
     * Holds the single hotel's labels; shown only when the roster has its own hotel, and the
     * RecyclerView is then hidden.
     */
    @BindView(R.id.hotel_panel)
    LinearLayout singleHotelPanel;
    /**
     * Lists roster.getOtherHotels() when the roster has no hotel of its own but that list is
     * non-empty.
     */
    @BindView(R.id.other_hotel_recycler_view)
    RecyclerView hotelRecyclerView;

    String roster_id;
    /**
     * Key passed to getRosterById; it stays null when the intent has no rosterDeparture extra, and
     * setData then shows only the no-hotel label.
     */
    String departureAt;

    @BindView(R.id.hotel_slider)
    SliderLayout sliderLayout;
    /**
     * Placeholder image shown in place of the slider whenever no slide was added.
     */
    @BindView(R.id.default_iv)
    ImageView defaultIv;

    List<DBHotel> hotelList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_hotel_layout_new, container, false);
        // Binding must happen before setData, which writes to the bound views;
        // HotelFragment_ViewBinding throws if any bound id is missing from this layout.
        ButterKnife.bind(this, rootView);

        // Each field is overwritten only when its extra exists, so a missing extra leaves the
        // field null on first creation.
        if(getActivity().getIntent().getStringExtra("rosterId") != null){
            roster_id = getActivity().getIntent().getStringExtra("rosterId");
        }
        if(getActivity().getIntent().getStringExtra("rosterDeparture") != null){
            departureAt = getActivity().getIntent().getStringExtra("rosterDeparture");
        }

        setData();

        return rootView;

    }

    /**
     * Chooses the display. A null or empty departureAt, or no roster for it, shows only the
     * no-hotel label. A roster with its own hotel shows that hotel. Otherwise a non-empty
     * other-hotels list is shown, and failing that the no-hotel label.
     */
    private void setData(){
        // Fetched before the empty check but read only in the other-hotels branch, which is
        // reached only after the same lookup has returned non-null.
        DBRoster roster = DatabaseManager.getInstance(context).getRosterById(departureAt);

        if(null != departureAt && !departureAt.equals("")){
            if(DatabaseManager.getInstance(context).getRosterById(departureAt) != null) {
                if(DatabaseManager.getInstance(context).getRosterById(departureAt).getHotel() != null ){

                    // Each getRosterById call goes back to DatabaseManager, so this repeats the
                    // lookup that the two checks above already made.
                    DBHotel hotel = DatabaseManager.getInstance(context).getRosterById(departureAt).getHotel();

                    noHotelLbl.setVisibility(View.GONE);

                    hotelPanel.setVisibility(View.VISIBLE);
                    singleHotelPanel.setVisibility(View.VISIBLE);
                    // Visibility is set on every path so that the panels reflect only the case
                    // chosen now.
                    hotelRecyclerView.setVisibility(View.GONE);

                    // Blank counts as absent: a name of "  " trims to "" and shows "NA", and the
                    // six fields below follow the same rule.
                    if (hotel.getName() != null && !hotel.getName().trim().equals("")) {
                        hotelNameLbl.setText(hotel.getName());

                    } else {
                        hotelNameLbl.setText("NA");
                    }

                    if (hotel.getAddress() != null && !hotel.getAddress().trim().equals("")) {
                        addressLbl.setText(hotel.getAddress());

                    } else {
                        addressLbl.setText("NA");
                    }
                    if (hotel.getContact() != null && !hotel.getContact().trim().equals("")) {
                        contactLbl.setText(hotel.getContact());

                    } else {
                        contactLbl.setText("NA");
                    }
                    if (hotel.getEntitlements() != null && !hotel.getEntitlements().trim().equals("")) {
                        entitlementLbl.setText(hotel.getEntitlements());

                    } else {
                        entitlementLbl.setText("NA");
                    }
                    if (hotel.getStationId() != null && !hotel.getStationId().trim().equals("")) {
                        stationIdLbl.setText(hotel.getStationId());

                    } else {
                        stationIdLbl.setText("NA");
                    }
                    if (hotel.getStationName() != null && !hotel.getStationName().trim().equals("")) {
                        stationNameLbl.setText(hotel.getStationName());

                    } else {
                        stationNameLbl.setText("NA");
                    }
                    if (hotel.getStationCode() != null && !hotel.getStationCode().trim().equals("")) {
                        stationCodeLbl.setText(hotel.getStationCode());

                    } else {
                        stationCodeLbl.setText("NA");
                    }

                    // stays true while no hotel image has been added to the slider
                    boolean flag = true;

                    // Clears any existing slides so the slider holds only this hotel's images.
                    sliderLayout.removeAllSliders();

                    // Each of the five image slots that is non-null adds one slide, in slot order;
                    // null slots are skipped, so images 1 and 4 alone give two slides.
                    if(hotel.getImage1() != null){

                        CustomSliderView sliderView = new CustomSliderView(context);

                        // The description is empty so the slide has no caption text, and
                        // CenterCrop scaling fills the slide.
                        sliderView
                                .description("")
                                .image(hotel.getImage1())
                                .setScaleType(BaseSliderView.ScaleType.CenterCrop);

                        sliderLayout.addSlider(sliderView);

                        flag = false;
                    }
                    if (hotel.getImage2() != null){
                        CustomSliderView sliderView = new CustomSliderView(context);

                        sliderView
                                .description("")
                                .image(hotel.getImage2())
                                .setScaleType(BaseSliderView.ScaleType.CenterCrop);

                        sliderLayout.addSlider(sliderView);

                        flag = false;
                    }
                    if (hotel.getImage3() != null){
                        CustomSliderView sliderView = new CustomSliderView(context);

                        sliderView
                                .description("")
                                .image(hotel.getImage3())
                                .setScaleType(BaseSliderView.ScaleType.CenterCrop);

                        sliderLayout.addSlider(sliderView);

                        flag = false;
                    }
                    if (hotel.getImage4() != null){
                        CustomSliderView sliderView = new CustomSliderView(context);

                        sliderView
                                .description("")
                                .image(hotel.getImage4())
                                .setScaleType(BaseSliderView.ScaleType.CenterCrop);

                        sliderLayout.addSlider(sliderView);

                        flag = false;
                    }
                    if (hotel.getImage5() != null){
                        CustomSliderView sliderView = new CustomSliderView(context);

                        sliderView
                                .description("")
                                .image(hotel.getImage5())
                                .setScaleType(BaseSliderView.ScaleType.CenterCrop);

                        sliderLayout.addSlider(sliderView);

                        flag = false;
                    }

                    // Any added slide clears flag. In that case the slider is shown with 3000
                    // passed to setDuration and the placeholder is hidden; with no slides only the
                    // placeholder shows.
                    if(!flag){
                        sliderLayout.setDuration(3000);
                        sliderLayout.setVisibility(View.VISIBLE);
                        defaultIv.setVisibility(View.GONE);
                    }else{
                        sliderLayout.setVisibility(View.GONE);
                        defaultIv.setVisibility(View.VISIBLE);
                    }
                }else if(roster.getOtherHotels() != null && roster.getOtherHotels().size() > 0){
                    // Reached when the roster has no hotel of its own but its other-hotels list
                    // holds at least one entry.
                    noHotelLbl.setVisibility(View.GONE);

                    hotelPanel.setVisibility(View.VISIBLE);
                    singleHotelPanel.setVisibility(View.GONE);
                    hotelRecyclerView.setVisibility(View.VISIBLE);

                    // A new view pool and layout manager are set each time setData fills the list.
                    hotelRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
                    hotelRecyclerView.setLayoutManager(new LinearLayoutManager(context));

                    // The adapter keeps the list object returned by getOtherHotels and reads from
                    // it on every bind.
                    HotelAdapter adapter = new HotelAdapter(context, roster.getOtherHotels());
                    hotelRecyclerView.setAdapter(adapter);

                    // List mode has no slider, so the placeholder image shows instead.
                    sliderLayout.setVisibility(View.GONE);
                    defaultIv.setVisibility(View.VISIBLE);

                }else{
                    // The roster exists but has neither its own hotel nor any other hotels.
                    noHotelLbl.setVisibility(View.VISIBLE);
                    hotelPanel.setVisibility(View.GONE);

                    sliderLayout.setVisibility(View.GONE);
                    defaultIv.setVisibility(View.VISIBLE);
                }
            }else{
                // No roster is stored for departureAt; the slider and placeholder visibility are
                // not touched here.
                noHotelLbl.setVisibility(View.VISIBLE);
                hotelPanel.setVisibility(View.GONE);
            }
        }else{
            // departureAt is null or empty, so no lookup result is used.
            noHotelLbl.setVisibility(View.VISIBLE);
            hotelPanel.setVisibility(View.GONE);
        }
    }
}
