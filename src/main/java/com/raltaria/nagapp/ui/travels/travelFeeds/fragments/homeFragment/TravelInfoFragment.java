/*
 * Shows a map with nearby users and the user's own location, a header with hotel and travel
 * contact details, a searchable dialog of nearby users and a switch for location sharing. Creating
 * the view starts the map, the general-info request and the nearby-users request together. The map
 * and the user list can arrive in either order, so showUserOnMap is called from both onMapReady
 * and the nearby response, and it returns early until gMap is set. General info is fetched again
 * on every resume and drawn by setData. Server errors with the message "Please Login" trigger
 * Logout in both fetches.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.homeFragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.NearByUser;
import com.raltaria.nagapp.core.api.model.travels.GeneralInfo;
import com.raltaria.nagapp.core.api.request.UpdateLocationSettingRequest;
import com.raltaria.nagapp.core.api.response.CommonResponse;
import com.raltaria.nagapp.core.api.response.GeneralInfoResponse;
import com.raltaria.nagapp.core.api.response.NearByResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.homeFragment.adapter.NearByUserListAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TravelInfoFragment extends Fragment implements GoogleMap.OnMarkerClickListener, OnMapReadyCallback {
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.hotel_ct_name_lbl)
    TextView hotelCtNameLbl;
    @BindView(R.id.hotel_ct_no_lbl)
    TextView hotelNoLbl;
    @BindView(R.id.travel_ct_name_lbl)
    TextView travelNameLbl;
    @BindView(R.id.travel_ct_no_lbl)
    TextView travelNoLbl;
    @BindView(R.id.header_panel)
    LinearLayout header_panel;
    @BindView(R.id.hotel_name_tv)
    TextView hotelNameLbl;
    @BindView(R.id.hotel_rating_stars)
    SimpleRatingBar hotelRatingStars;
    Context context;
    GoogleMap gMap;
    /**
     * Set only when the nearby request returns a non-empty list; an empty or failed response
     * leaves the earlier value in place.
     */
    List<NearByUser> nearByUsers;
    /**
     * Shown while nearby users load, and cancelled on both response and failure.
     */
    ProgressDialog progressDialog;
    private Layout travelFeedsLayout;
    /**
     * The latest general info; setData fills the header only when this is non-null.
     */
    GeneralInfo generalInfo = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_travel_info, container, false);
        ButterKnife.bind(this, view);
        context = getActivity();
        // MapView needs the fragment's lifecycle calls passed on to it. onCreate gets the saved
        // state, and onResume is called here so the map starts drawing at once; the overrides
        // below pass on the remaining calls.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        // gMap stays null until onMapReady. showUserOnMap uses it and is reached from the
        // nearby-users response, or from onMapReady when the users came first.
        mapView.getMapAsync(this);
        // Both requests are queued without waiting. Only the nearby request shows a progress
        // dialog.
        getGeneralInfo();
        getNearbyUsers();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Only general info is refreshed on resume. Nearby users and their markers load once per
        // created view, so the first display sends two general-info requests.
        getGeneralInfo();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Guards against a low-memory call arriving before onCreateView has bound mapView.
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * Returning false leaves the map's default marker handling in place.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        gMap = googleMap;
        // Draws the markers now only if the nearby list has already arrived; otherwise the nearby
        // response draws them.
        if (nearByUsers != null) {
            showUserOnMap();
        }
    }

    @OnClick(R.id.nearby_btn)
    public void OnNearbyClick() {
        // Needs a non-empty list; otherwise only a toast is shown.
        if (nearByUsers != null && nearByUsers.size() > 0) {
            showUserPopup(nearByUsers);
        } else {
            AppUtils.displayAppToast(context, "No any user around you");
        }
    }

    @OnClick(R.id.location_btn)
    public void OnLocationSettingClick() {
        showLocationSettings();
    }

    private void getNearbyUsers() {
        progressDialog = ProgressDialogBuilder.build(context, getResources().getString(R.string.please_wait), getResources().getString(R.string.fetching_near_by_users));
        progressDialog.show();
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<NearByResponse> call = apiInterface.getNearByUsers(SharedPrefs.getAccessToken(context));
        call.enqueue(new Callback<NearByResponse>() {
            @Override
            public void onResponse(Call<NearByResponse> call, Response<NearByResponse> response) {
                // A successful response with an empty list leaves nearByUsers unchanged.
                if (response.body() != null && response.body().getStatus()) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        nearByUsers = response.body().getData();
                    }
                } else if (response.body() != null) {
                    // Only the exact message "Please Login" logs the user out; other errors pass
                    // silently.
                    if (response.body().getError() != null && response.body().getError().getMessage().equals("Please Login")) {
                        new Logout(context);
                    }
                }
                progressDialog.cancel();
                // Runs for every response, not only for successes, so the own-location marker is
                // still drawn when no users came back, provided the map is ready.
                showUserOnMap();
            }

            @Override
            public void onFailure(Call<NearByResponse> call, Throwable t) {
                // On failure nothing is drawn from here, and nearByUsers keeps its previous value.
                progressDialog.cancel();
            }
        });
    }

    /**
     * Adds a marker for each nearby user and one for the own location, then centres the camera on
     * the own location at zoom 14. Markers are added without clearing the map, so each call adds
     * another full set.
     */
    private void showUserOnMap() {
        if (gMap == null) {
            return;
        }
        if (nearByUsers != null && nearByUsers.size() > 0) {
            for (NearByUser nearByUser : nearByUsers) {
                MarkerData newMarker = new MarkerData();
                // A null or empty coordinate falls back to 0.0, so that user's marker sits at
                // latitude or longitude zero.
                if (nearByUser.getLatitude() != null && !nearByUser.getLatitude().equals("")) {
                    newMarker.setLatitude(Double.parseDouble(nearByUser.getLatitude()));
                } else {
                    newMarker.setLatitude(0.0);
                }
                if (nearByUser.getLongitude() != null && !nearByUser.getLongitude().equals("")) {
                    newMarker.setLongitude(Double.parseDouble(nearByUser.getLongitude()));
                } else {
                    newMarker.setLongitude(0.0);
                }
                newMarker.setTitle(nearByUser.getFullName());
                newMarker.setSnippet(nearByUser.getDesignation());
                newMarker.setIconResID(R.drawable.ic_pointer);
                createMarker(newMarker.getLatitude(), newMarker.getLongitude(), newMarker.getTitle(), newMarker.getSnippet(), newMarker.getIconResID());
            }
        }
        MarkerData data = new MarkerData();
        // The own location is read from the same stored coordinates that ResturantsFragment sends
        // with its feed request.
        data.setLatitude(Double.parseDouble(SharedPrefs.getUserLatitude(context)));
        data.setLongitude(Double.parseDouble(SharedPrefs.getUserLongitude(context)));
        data.setTitle("Your location");
        data.setSnippet("");
        data.setIconResID(R.drawable.ic_location);
        createMarker(data.getLatitude(), data.getLongitude(), data.getTitle(), data.getSnippet(), data.getIconResID());
        LatLng gps = new LatLng(Double.parseDouble(SharedPrefs.getUserLatitude(context)), Double.parseDouble(SharedPrefs.getUserLongitude(context)));
        // moveCamera jumps to the position first, then animateCamera zooms to level 14 around it.
        gMap.moveCamera(CameraUpdateFactory.newLatLng(gps));
        gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(gps, 14f));
    }

    /**
     * Opens a full-width, cancellable dialog that lists the given users. Its search box filters on
     * every keystroke, always starting from the full list rather than from the previous result.
     */
    private void showUserPopup(List<NearByUser> users) {
        final List<NearByUser> finalUsers = users;
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.setContentView(R.layout.nearby_user_dialog_layout);
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        RecyclerView recyclerView = dialog.findViewById(R.id.user_recycler_view);
        final EditText searchEt = dialog.findViewById(R.id.txt_search);
        final TextView noUserTv = dialog.findViewById(R.id.no_user_msg);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<NearByUser> queryResult;
                queryResult = queryResult(searchEt.getText().toString(), finalUsers);
                // Clearing the search box restores the full list. Otherwise the filtered list is
                // shown, and an empty result shows the no-user message through setRecyclerView.
                if (searchEt.getText().toString().equals("")) {
                    setRecyclerView(recyclerView, finalUsers, noUserTv);
                } else {
                    if (queryResult != null) {
                        setRecyclerView(recyclerView, queryResult, noUserTv);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Initial fill. OnNearbyClick only opens the dialog with a non-empty list.
        if (users != null && users.size() > 0) {
            setRecyclerView(recyclerView, users, noUserTv);
        }
    }

    /**
     * Builds a new adapter on every call rather than updating an existing one. An empty list makes
     * the RecyclerView INVISIBLE, so it keeps its space, and shows noUserTv.
     */
    public void setRecyclerView(RecyclerView recyclerView, List<NearByUser> users, TextView noUserTv) {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        NearByUserListAdapter adapter = new NearByUserListAdapter(context, users);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (users.size() <= 0) {
            noUserTv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            noUserTv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches case-insensitively against first name, last name and full name joined by spaces. For
     * example, "Anna", "Lee" and "Anna Lee" give "anna lee anna lee", which the query "ee"
     * matches. Users whose joined name is blank after trimming are skipped.
     */
    private List<NearByUser> queryResult(String queryTxt, List<NearByUser> users) {
        List<NearByUser> queryResult = new ArrayList<>();
        String query = queryTxt;
        query = query.toLowerCase();
        if (query.equals("")) {
            setData();
        } else {
            if (users != null) {
                for (NearByUser user : users) {
                    String fullName = user.getFirstName() + " " + user.getLastName() + " " + user.getFullName();
                    if (!fullName.trim().equals("")) {
                        if (fullName.toLowerCase().contains(query.toLowerCase())) {
                            queryResult.add(user);
                        }
                    }
                }
            }
        }
        return queryResult;
    }

    /**
     * Opens the sharing dialog with the switch set from the stored value, where 1 means on.
     */
    private void showLocationSettings() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.setContentView(R.layout.location_settings_dialog_layout);
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Switch shareSwitch = dialog.findViewById(R.id.switch_btn);
        if (SharedPrefs.getShareLocation(context) == 1) {
            shareSwitch.setChecked(true);
        } else {
            shareSwitch.setChecked(false);
        }
        // The listener is attached after setChecked so that setting the initial state does not
        // send a server update.
        shareSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle sends a request straight away. The stored value changes only when
                // the server reports success, although the switch already shows the new state.
                setLocationSetting(b);
            }
        });
    }

    private void getGeneralInfo() {
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<GeneralInfoResponse> call = apiInterface.getGeneralInfo(SharedPrefs.getAccessToken(context));
        call.enqueue(new Callback<GeneralInfoResponse>() {
            @Override
            public void onResponse(Call<GeneralInfoResponse> call, Response<GeneralInfoResponse> response) {
                if (response.body() != null && response.body().getStatus()) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        // Only the first element of the returned list is used.
                        generalInfo = response.body().getData().get(0);
                        setData();
                    } else {
                        // An empty list still calls setData. If no earlier info exists, that shows
                        // "Data not found"; otherwise the previous info is drawn again.
                        setData();
                    }
                } else if (response.body() != null) {
                    if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        // The error message is always shown as a toast first, and "Please Login"
                        // also logs the user out.
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralInfoResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Fills the header and contact labels from generalInfo. The header panel is visible only when
     * a non-empty hotel name exists, but the labels are filled either way.
     */
    private void setData() {
        if (generalInfo != null) {
            if (generalInfo.getHotelName() != null && !generalInfo.getHotelName().equals("")) {
                header_panel.setVisibility(View.VISIBLE);
            } else {
                header_panel.setVisibility(View.GONE);
            }
            hotelNameLbl.setText(generalInfo.getHotelName());
            // Float.parseFloat accepts a trailing "f", so "3.5" becomes "3.5f", which parses to
            // 3.5. A null rating shows as 0.
            float hotelRating = generalInfo.getRatings() != null ? Float.parseFloat(generalInfo.getRatings() + "f") : 0f;
            hotelRatingStars.setRating(hotelRating);
            // Makes the rating bar display-only by turning off enabling, clicks and long clicks.
            hotelRatingStars.setEnabled(false);
            hotelRatingStars.setClickable(false);
            hotelRatingStars.setLongClickable(false);
            hotelCtNameLbl.setText(generalInfo.getHotelContactName());
            hotelNoLbl.setText(generalInfo.getHotelContactNumber());
            travelNameLbl.setText(generalInfo.getTravelContactName());
            travelNoLbl.setText(generalInfo.getTravelContactNumber());
        } else {
            header_panel.setVisibility(View.GONE);
            AppUtils.displayAppToast(context, "Data not found");
        }
    }

    /**
     * Needs gMap to be set; showUserOnMap checks this before calling. The 0.5, 0.5 anchor centres
     * the icon on the coordinate instead of placing its bottom edge there.
     */
    protected Marker createMarker(double latitude, double longitude, String title, String snippet, int iconResID) {
        return gMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .anchor(0.5f, 0.5f)
                .title(title)
                .snippet(snippet)
                .icon(BitmapDescriptorFactory.fromResource(iconResID)));
    }

    private void setLocationSetting(boolean status) {
        UpdateLocationSettingRequest request = new UpdateLocationSettingRequest();
        // share mirrors the value sent to the server so the callback can store the same value. It
        // is reassigned, so it is copied into finalShare for the anonymous callback to use.
        int share = 0;
        if (status) {
            request.setShareLocation(1);
            share = 1;
        } else {
            request.setShareLocation(0);
            share = 0;
        }
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<CommonResponse> call = apiInterface.updateSetting(SharedPrefs.getAccessToken(context), request);
        final int finalShare = share;
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus()) {
                        SharedPrefs.setShareLocation(context, finalShare);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // On failure only a toast is shown. The switch keeps its new position while
                // SharedPrefs keeps the old value, so the dialog shows the stored value when it is
                // reopened.
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }
}
