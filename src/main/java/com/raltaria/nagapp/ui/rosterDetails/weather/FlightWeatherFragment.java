/*
 * Shows the METAR weather report for a roster's departure, using the roster id and departure key
 * taken from the host activity's intent. It first renders whatever report is cached in the local
 * database under the departure key. If a network is available, it then requests a fresh report
 * from the API, stores it under that same key and renders again. Two panels open external weather
 * apps, or their store listing when the app is not installed. The context field is set in onCreate
 * and must be set before onCreateView uses it.
 */
package com.raltaria.nagapp.ui.rosterDetails.weather;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.response.FlightMetarResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBMetar;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.Logout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlightWeatherFragment extends Fragment {
    /**
     * Each label below is filled from one field of the cached report; ButterKnife.bind in
     * onCreateView assigns these fields.
     */
    @BindView(R.id.metar_for_lbl)
    TextView metarForLbl;
    @BindView(R.id.temperature_lbl)
    TextView temperatureLbl;
    @BindView(R.id.dewpoint_lbl)
    TextView dewpointLbl;
    @BindView(R.id.pressure_altimeter_lbl)
    TextView pressure_altimeterLbl;
    @BindView(R.id.winds_lbl)
    TextView windsLbl;
    @BindView(R.id.visibility_lbl)
    TextView visibilityLbl;
    @BindView(R.id.ceiling_lbl)
    TextView ceilingLbl;
    @BindView(R.id.clouds_lbl)
    TextView cloudsLbl;
    @BindView(R.id.weather_lbl)
    TextView weatherLbl;
    @BindView(R.id.last_update_lbl)
    TextView lastUpdatedAt;
    @BindView(R.id.windy_panel)
    LinearLayout windyPanel;
    @BindView(R.id.ven_panel)
    LinearLayout venPanel;
    /**
     * Shown when a report exists but all nine displayed fields are empty, as distinct from
     * noMetarLbl.
     */
    @BindView(R.id.no_weather_tv)
    TextView noWeatherTv;
    @BindView(R.id.distance_lbl)
    TextView distanceLbl;
    /**
     * Shown when no report is cached at all for departureAt.
     */
    @BindView(R.id.empty_lbl)
    TextView noMetarLbl;

    /**
     * Host activity captured in onCreate; it is used for package lookups, database access,
     * preferences and toasts, so it is null until onCreate runs.
     */
    Context context;
    /**
     * Reloaded on every setData call; null when nothing is cached for departureAt.
     */
    DBMetar metarData;
    /**
     * Sent to the API to select the flight; stays null if the intent has no "rosterId" extra and
     * is then passed as is.
     */
    String roster_id;
    /**
     * Used as the database key both when a fetched report is saved and when setData loads it, so
     * the two must match.
     */
    String departureAt;


    /**
     * A null launch intent means the app is not installed, so the store listing opens instead; the
     * catch covers an intent that resolves but whose activity cannot be started.
     */
    @OnClick(R.id.windy_panel)
    public void onWindyClick() {
        Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage("com.windyty.android");
        if (LaunchIntent != null) {
            try {
                startActivity(LaunchIntent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.windyty.android")));
            }
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.windyty.android")));
        }

    }

    /**
     * Same pattern as onWindyClick for a second app; keep the package id and store URL in step
     * when changing either.
     */
    @OnClick(R.id.ven_panel)
    public void onVenClick() {
        Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage("cz.ackee.ventusky");
        if (LaunchIntent != null) {
            try {
                startActivity(LaunchIntent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=cz.ackee.ventusky")));
            }
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=cz.ackee.ventusky")));
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flight_weather_layout_new, container, false);
        // Binding has to happen before setData, which writes to the bound labels.
        ButterKnife.bind(this, view);
        // Each extra is copied only when present, so a missing extra leaves the field as it was.
        if (getActivity().getIntent().getStringExtra("rosterId") != null)
            roster_id = getActivity().getIntent().getStringExtra("rosterId");
        if (getActivity().getIntent().getStringExtra("rosterDeparture") != null)
            departureAt = getActivity().getIntent().getStringExtra("rosterDeparture");
        // Offline, no request is made and only cached data is shown.
        if (AppUtils.isNetworkAvailable(context)) {
            getWeatherData();
        }
        // Runs before the enqueued request answers, so cached data appears first; onResponse calls
        // setData again once fresh data is stored.
        setData();
        return view;
    }

    private void getWeatherData() {
        APIInterface apiService =
                APIInterface.retrofit.create(APIInterface.class);


        // The stored access token authenticates the call and roster_id selects the flight.
        Call<FlightMetarResponse> call = apiService.getNextFlightMetar(SharedPrefs.getAccessToken(context), roster_id);
        call.enqueue(new Callback<FlightMetarResponse>() {
            @Override
            public void onResponse(Call<FlightMetarResponse> call, Response<FlightMetarResponse> response) {
                try {
                    if (response.body() != null && response.body().getStatus()) {
                        if (response.body().getData() != null) {
                            // The report is given departureAt as its id so that
                            // getMetar(departureAt) in setData finds it.
                            response.body().getData().setId(departureAt);
                            DatabaseManager.getInstance(context).addMetar(response.body().getData());
                            setData();
                        }
                    } else {
                        // Only an error message equal to "Please Login" ends the session; any
                        // other error is dropped without feedback.
                        if (response.body().getError() != null && response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }

                } catch (Exception e) {
                    // Any exception while handling the response ends here; the toast is shown only
                    // while the fragment is attached, because getString needs a host.
                    if (isAdded())
                        AppUtils.displayAppToast(context, getString(R.string.weather_data_error));
                }
            }

            @Override
            public void onFailure(Call<FlightMetarResponse> call, Throwable t) {
                // Network or parsing failure; the same attach check guards the use of resources.
                if (isAdded())
                    AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Each of the nine labels gets either its value rendered as HTML or "NA", and every "NA" adds
     * one to missed_count. For example, if only winds and clouds are present, missed_count ends at
     * 7 and noWeatherTv stays hidden.
     */
    private void setData() {
        int missed_count = 0;
        metarData = DatabaseManager.getInstance(context).getMetar(departureAt);
        if (metarData != null) {
            // This also undoes an earlier call that showed the label.
            noMetarLbl.setVisibility(View.GONE);
            if (metarData.getMetarFor() != null && !metarData.getMetarFor().equals("")) {
                metarForLbl.setText(Html.fromHtml(metarData.getMetarFor()));
            } else {
                missed_count++;
                metarForLbl.setText("NA");
            }
            if (metarData.getTemperature() != null && !metarData.getTemperature().equals("")) {
                temperatureLbl.setText(Html.fromHtml(metarData.getTemperature()));
            } else {
                missed_count++;
                temperatureLbl.setText("NA");
            }
            if (metarData.getDewpoint() != null && !metarData.getDewpoint().equals("")) {
                dewpointLbl.setText(Html.fromHtml(metarData.getDewpoint()));
            } else {
                missed_count++;
                dewpointLbl.setText("NA");
            }
            if (metarData.getPressureAltimeter() != null && !metarData.getPressureAltimeter().equals("")) {
                pressure_altimeterLbl.setText(Html.fromHtml(metarData.getPressureAltimeter()));
            } else {
                missed_count++;
                pressure_altimeterLbl.setText("NA");
            }
            if (metarData.getWinds() != null && !metarData.getWinds().equals("")) {
                windsLbl.setText(Html.fromHtml(metarData.getWinds()));
            } else {
                missed_count++;
                windsLbl.setText("NA");
            }
            if (metarData.getVisibility() != null && !metarData.getVisibility().equals("")) {
                visibilityLbl.setText(Html.fromHtml(metarData.getVisibility()));
            } else {
                missed_count++;
                visibilityLbl.setText("NA");
            }
            if (metarData.getCeiling() != null && !metarData.getCeiling().equals("")) {
                ceilingLbl.setText(Html.fromHtml(metarData.getCeiling()));
            } else {
                missed_count++;
                ceilingLbl.setText("NA");
            }
            if (metarData.getClouds() != null && !metarData.getClouds().equals("")) {
                cloudsLbl.setText(Html.fromHtml(metarData.getClouds()));
            } else {
                missed_count++;
                cloudsLbl.setText("NA");
            }
            if (metarData.getWeather() != null && !metarData.getWeather().equals("")) {
                weatherLbl.setText(Html.fromHtml(metarData.getWeather()));
            } else {
                missed_count++;
                weatherLbl.setText("NA");
            }

            if (metarData.getLastUpdatedAt() != null && !metarData.getLastUpdatedAt().equals("")) {
                // The timestamp must be a digit string; otherwise Long.parseLong throws
                // NumberFormatException out of setData.
                DateTime dateTime = new DateTime(Long.parseLong(metarData.getLastUpdatedAt()));
                String dateAndTime= dateTime.getDateAndTimeReadable();
                lastUpdatedAt.setText(getResources().getString(R.string.last_updated_at)+" "+dateAndTime);
                lastUpdatedAt.setVisibility(View.VISIBLE);
            } else {
                // Hidden rather than showing "NA" when there is no timestamp.
                lastUpdatedAt.setVisibility(View.GONE);
            }

            // all nine fields are missing
            if (missed_count==9) {
                noWeatherTv.setVisibility(View.VISIBLE);
            } else {
                noWeatherTv.setVisibility(View.GONE);
            }
        } else {
            // The other labels and noWeatherTv keep whatever state they had before.
            noMetarLbl.setVisibility(View.VISIBLE);
        }

    }
}
