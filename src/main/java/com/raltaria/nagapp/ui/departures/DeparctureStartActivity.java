/*
 * Lets the user pick an origin and a destination station and a date range, then opens
 * DeparturesActivity with them. onCreate puts today's date into both date fields and starts an
 * asynchronous fetch of travel stations. When the response arrives, the station codes feed the two
 * autocomplete fields, two spinners and eight shortcut labels, and a code-to-id map is kept for
 * the next screen. Both date strings hold DateTime.getDateTime as text and are parsed back to a
 * long when a picker opens, so they must stay numeric. Only admins see the date controls.
 */
package com.raltaria.nagapp.ui.departures;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.Station;
import com.raltaria.nagapp.core.api.response.TravelCityResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.Logout;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeparctureStartActivity extends AppCompatActivity {

    @BindView(R.id.from_spinner)
    Spinner fromSpinner;
    @BindView(R.id.to_spinner)
    Spinner toSpinner;
    @BindView(R.id.selected_from_date_lbl)
    Button dateFromBtn;
    @BindView(R.id.to_tv)
    TextView toTv;
    @BindView(R.id.selected_to_date_lbl)
    Button dateToBtn;
    @BindView(R.id.station1)
    TextView station1Tv;
    @BindView(R.id.station2)
    TextView station2Tv;
    @BindView(R.id.station3)
    TextView station3Tv;
    @BindView(R.id.station4)
    TextView station4Tv;
    @BindView(R.id.station11)
    TextView station11Tv;
    @BindView(R.id.station22)
    TextView station22Tv;
    @BindView(R.id.station33)
    TextView station33Tv;
    @BindView(R.id.station44)
    TextView station44Tv;
    @BindView(R.id.auto_complete_from_textView)
    AutoCompleteTextView autocomPleteFrom;
    @BindView(R.id.auto_complete_to_textView)
    AutoCompleteTextView autocomPleteTo;
    /**
     * Set to this activity in onCreate and used for toasts, prefs, the database and intents,
     * including from inside the network callbacks.
     */
    Context context;
    List<String> stationList = new ArrayList<>();
    /**
     * Both start empty and are set by setDate during onCreate. They must hold a decimal long
     * before either picker opens, because the picker handlers read them back with Long.parseLong.
     */
    String selectedFromDate = "", selectedToDate = "";
    /**
     * Maps station code to station id. It stays null until the station request succeeds, and it is
     * passed whole to DeparturesActivity.
     */
    HashMap<String, Integer> stationHashMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deparcture_start);
        context = DeparctureStartActivity.this;
        // Binding must come before setDate and getStations, because both touch the bound views.
        ButterKnife.bind(this);
        AppUtils.setStatusBarGradient(DeparctureStartActivity.this);
        setDate();
        // The request is asynchronous, so the station views stay empty until its callback runs.
        getStations();

        AppUtils.setStatusBarGradient(DeparctureStartActivity.this);
    }

    @OnClick(R.id.up_navigate)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.switch_btn)
    void onSwitchClick() {
        // Swaps only the typed texts of the two fields; the station map and the dates are left
        // untouched.
        String from = autocomPleteFrom.getText().toString();
        String to = autocomPleteTo.getText().toString();
        autocomPleteFrom.setText(to);
        autocomPleteTo.setText(from);
    }

    @OnClick(R.id.ok_btn)
    void onOkClick() {
        // Only the origin field is required, so an empty destination is still sent. Both texts are
        // passed as typed and need not match a loaded code.
        if (!autocomPleteFrom.getText().toString().equals("")) {
            Intent intent = new Intent(context, DeparturesActivity.class);
            intent.putExtra("from", autocomPleteFrom.getText().toString());
            intent.putExtra("to", autocomPleteTo.getText().toString());
            intent.putExtra("dateIntent", selectedFromDate);
            intent.putExtra("dateToIntent", selectedToDate);
            intent.putExtra("stations", stationHashMap);
            startActivity(intent);
        } else {
            AppUtils.displayAppToast(context, "Please select station code");
        }
    }

    /**
     * Sends the stored access token to the travel-cities endpoint and handles the reply in the
     * callback. A true status loads the stations; a false status shows the server's error message
     * and logs the user out when that message is exactly "Please Login"; a transport failure shows
     * the no-network string.
     */
    private void getStations() {
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<TravelCityResponse> call = apiInterface.getTravelCities(SharedPrefs.getAccessToken(context));
        call.enqueue(new Callback<TravelCityResponse>() {
            @Override
            public void onResponse(Call<TravelCityResponse> call, Response<TravelCityResponse> response) {
                // response.body() is null for non-2xx HTTP codes. The resulting exception is
                // caught here and reported with a toast.
                try {
                    if (response.body().getStatus()) {
                        setStationAutoComplete(response.body().getData().getStations());
                    } else {
                        // A false status with no error object shows nothing.
                        if (response.body().getError() != null) {
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());

                            // The logout check compares the exact message text, so any other
                            // wording from the server skips the logout.
                            if (response.body().getError().getMessage().equals("Please Login")) {
                                new Logout(context);
                            }
                        }
                    }
                } catch (Exception e) {
                    AppUtils.displayAppToast(context, "Unable to load stations");
                }
            }

            // Retrofit calls this on transport errors such as no connection or a timeout, not on
            // HTTP error codes.
            @Override
            public void onFailure(Call<TravelCityResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Builds the code list in server order, along with the code-to-id map. With duplicate codes,
     * the list keeps every copy and the map keeps the last id. The shortcuts below read indices 0
     * to 3, so they are filled only when there are at least four stations.
     */
    private void setStationAutoComplete(List<Station> stations) {
        List<String> stationStringList = new ArrayList<>();
        stationHashMap = new LinkedHashMap<>();
        // An empty station list leaves both fields without suggestions and skips the shortcut
        // labels.
        for (Station station : stations) {
            stationStringList.add(station.getStationCode());
            stationHashMap.put(station.getStationCode(), station.getId());
        }

        ArrayAdapter<String> fromStationAdapter = new ArrayAdapter<>(DeparctureStartActivity.this, R.layout.auto_complete_text, stationStringList);
        ArrayAdapter<String> toStationAdapter = new ArrayAdapter<>(DeparctureStartActivity.this, R.layout.auto_complete_text, stationStringList);
        // A threshold of 1 makes suggestions appear after the first typed character.
        autocomPleteFrom.setThreshold(1);
        autocomPleteTo.setThreshold(1);
        autocomPleteFrom.setAdapter(fromStationAdapter);
        autocomPleteTo.setAdapter(toStationAdapter);

        // The spinners are set up before the size check, so they receive the list even when fewer
        // than four stations arrive.
        initDropDownFromTo(stationStringList);
        if (stationStringList.size() < 4) {
            return;
        }

        // Labels 1 to 4 put codes 0 to 3 into the origin field when tapped, and labels 11 to 44
        // put the same codes into the destination field. Each listener reads its label's current
        // text, not the list.
        station1Tv.setText(stationStringList.get(0));
        station1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autocomPleteFrom.setText(station1Tv.getText().toString());
            }
        });

        station2Tv.setText(stationStringList.get(1));
        station2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autocomPleteFrom.setText(station2Tv.getText().toString());
            }
        });

        station3Tv.setText(stationStringList.get(2));
        station3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autocomPleteFrom.setText(station3Tv.getText().toString());
            }
        });

        station4Tv.setText(stationStringList.get(3));
        station4Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autocomPleteFrom.setText(station4Tv.getText().toString());
            }
        });

        station11Tv.setText(stationStringList.get(0));
        station11Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autocomPleteTo.setText(station11Tv.getText().toString());
            }
        });

        station22Tv.setText(stationStringList.get(1));
        station22Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autocomPleteTo.setText(station22Tv.getText().toString());
            }
        });

        station33Tv.setText(stationStringList.get(2));
        station33Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autocomPleteTo.setText(station33Tv.getText().toString());
            }
        });

        station44Tv.setText(stationStringList.get(3));
        station44Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autocomPleteTo.setText(station44Tv.getText().toString());
            }
        });
    }

    /**
     * Fills both spinners from one shared adapter over the code list and makes a selection copy
     * the chosen code into the matching autocomplete field.
     */
    private void initDropDownFromTo(List<String> stationList) {
        fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is ignored. This also stops the initial selection, which a spinner
                // reports once its adapter is set, from writing the first code into the field.
                if (position != 0) {
                    autocomPleteFrom.setText(fromSpinner.getSelectedItem().toString());
                    ((TextView) view).setTextColor(getResources().getColor(R.color.content_blue));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    autocomPleteTo.setText(toSpinner.getSelectedItem().toString());
                    ((TextView) view).setTextColor(getResources().getColor(R.color.content_blue));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> dataAdapterFromStation = new ArrayAdapter<String>(this,
                R.layout.deparcture_station_item, stationList) {
            @Override
            public boolean isEnabled(int position) {
                // Every row, including position 0, stays selectable in the drop-down.
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;

                mTextView.setTextColor(getResources().getColor(R.color.content_blue));
                // The font is loaded from assets again each time a drop-down row is built.
                mTextView.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf"));

                return mView;
            }
        };

        dataAdapterFromStation.setDropDownViewResource(R.layout.deparcture_station_dropdown_item);
        fromSpinner.setAdapter(dataAdapterFromStation);
        // Because both spinners share one adapter, any change to its list shows in both of them.
        toSpinner.setAdapter(dataAdapterFromStation);
    }

    /**
     * Sets both stored dates and both button labels to the current time, then shows the date
     * controls by admin status. Admins see both buttons and the "to" label; other users see
     * neither button, yet today's values are still sent on OK.
     */
    private void setDate() {
        DateTime dateTime = new DateTime(Calendar.getInstance().getTimeInMillis());
        selectedFromDate = String.valueOf(dateTime.getDateTime());
        dateFromBtn.setText(dateTime.getDateReadable());
        selectedToDate = String.valueOf(dateTime.getDateTime());
        dateToBtn.setText(dateTime.getDateReadable());

        if (DatabaseManager.getInstance(context).getUserDetails().isAdmin()) {
            toTv.setVisibility(View.VISIBLE);
            dateToBtn.setVisibility(View.VISIBLE);
        } else {
            toTv.setVisibility(View.GONE);
            dateToBtn.setVisibility(View.GONE);
            dateFromBtn.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.selected_from_date_lbl)
    void onFromDateSelect() {
        // Seeds the picker with the stored from-date by parsing it back into a Date through
        // setTime, so the stored text is read as milliseconds. The picked value then replaces both
        // the stored date and the button text.
        DateTime dateTime = new DateTime();
        Date d = new Date();
        d.setTime(Long.parseLong(selectedFromDate));
        dateTime.setDate(d);
        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                .context(DeparctureStartActivity.this)
                .callback(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, hence the +1. Picking the third month,
                        // day 5 of year Y builds "Y-3-5", with no zero padding, and that string is
                        // handed to DateTime.setDate.
                        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        DateTime d = new DateTime();
                        d.setDate(date);
                        selectedFromDate = String.valueOf(d.getDateTime());
                        dateFromBtn.setText(d.getDateReadable());
                    }
                })
                .spinnerTheme(R.style.NumberPickerStyle)
                .defaultDate(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay());
        builder.build().show();
    }

    @OnClick(R.id.selected_to_date_lbl)
    void onToDateSelect() {
        // Follows the same flow as onFromDateSelect, but reads and writes selectedToDate and
        // dateToBtn.
        DateTime dateTime = new DateTime();
        Date d = new Date();
        d.setTime(Long.parseLong(selectedToDate));
        dateTime.setDate(d);
        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                .context(DeparctureStartActivity.this)
                .callback(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        DateTime d = new DateTime();
                        d.setDate(date);
                        // Stored as text so that onOkClick can send it and the next picker can
                        // parse it back.
                        selectedToDate = String.valueOf(d.getDateTime());
                        dateToBtn.setText(d.getDateReadable());
                    }
                })
                .spinnerTheme(R.style.NumberPickerStyle)
                .defaultDate(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay());
        builder.build().show();
    }
}
