/*
 * Shows departures between two stations for a chosen date range. onCreate starts an asynchronous
 * station-list request whose result fills both autocomplete fields and the code-to-id map
 * stationHashMap. It sets both dates to today, then applies optional intent extras (station codes,
 * millisecond date strings, a prebuilt station map) and searches at once if a station was passed.
 * getDeparture turns the typed codes into ids through stationHashMap, sends the dates and ids with
 * the stored access token, and passes the returned list to setData, which fills the RecyclerView
 * or shows the empty label. Admins can pick a to-date and press search; other users send an empty
 * to-date.
 */
package com.raltaria.nagapp.ui.departures;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.Station;
import com.raltaria.nagapp.core.api.request.DeparturesRequest;
import com.raltaria.nagapp.core.api.response.DepartureResponse;
import com.raltaria.nagapp.core.api.response.TravelCityResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBRoster;
import com.raltaria.nagapp.ui.departures.adapter.DepartureAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;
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

public class DeparturesActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Set to this activity in onCreate and used by the callbacks for toasts, resources and
     * database access.
     */
    Context context;
    String[] stationArray = new String[]{"BOM", "DEL", "MAA", "BLR", "CCU", "HYD"};
    int[] stationArrayId = new int[]{1, 8, 23, 25, 10, 2};
    @BindView(R.id.departure_recycler_view)
    RecyclerView departureRecyclerView;
    @BindView(R.id.station_sp)
    Spinner stationSp;
    @BindView(R.id.selected_from_date_lbl)
    TextView selectedFromDateLbl;
    @BindView(R.id.selected_to_date_lbl)
    TextView selectedToDateLbl;
    @BindView(R.id.no_departure_lbl)
    TextView noDeparturesLbl;
    @BindView(R.id.search_btn)
    ImageView searchBtn;
    @BindView(R.id.to_tv)
    TextView toTv;
    @BindView(R.id.autoCompleteStationTextView)
    AutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.autoCompleteStationToTextView)
    AutoCompleteTextView autoCompleteToView;
    /**
     * Replaced wholesale by each successful departures response and read only by setData.
     */
    List<DBRoster> departures = new ArrayList<>();
    List<String> stationList = new ArrayList<>();
    /**
     * Both dates hold epoch milliseconds as decimal strings. setDate fills them in onCreate, and
     * the date pickers parse them with Long.parseLong, so they must stay numeric.
     */
    String selectedFromDate = "";
    String selectedToDate = "";
    ProgressDialog progressDialog;
    /**
     * Maps station code to station id. It is either built from the station-list response or taken
     * from the stations intent extra until that response arrives and replaces it. Lookups use the
     * exact text in the autocomplete fields.
     */
    HashMap<String, Integer> stationHashMap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_departures);
        ButterKnife.bind(this);
        context = this;
        // A single dialog is reused: getDeparture shows it and the response callbacks cancel it.
        progressDialog= ProgressDialogBuilder.build(this,getResources().getString(R.string.please_wait),getResources().getString(R.string.fetching_departures));



        AppUtils.setStatusBarGradient(this);

        // The request is queued and its callback runs later, so the autocomplete adapters and
        // stationHashMap are not yet filled when the code below runs.
        getStations();
        // Runs before the intent extras are read, so that dates passed in the intent replace
        // today's date rather than the other way round.
        setDate();
        String from="";
        // A missing extra and an empty string are treated alike: from stays empty.
        if(getIntent().getStringExtra("from")!=null&&!getIntent().getStringExtra("from").equals("")){
            from=getIntent().getStringExtra("from");
        }
        String to="";
        if(getIntent().getStringExtra("to")!=null&&!getIntent().getStringExtra("to").equals("")){
            to=getIntent().getStringExtra("to");

        }

        if(getIntent().getStringExtra("dateIntent")!=null&&!getIntent().getStringExtra("dateIntent").equals("")){
            // The extra must be a numeric millisecond string. Long.parseLong throws
            // NumberFormatException on anything else, and onCreate does not catch it.
            selectedFromDate=getIntent().getStringExtra("dateIntent");
            if(selectedFromDate!=null&&!selectedFromDate.equals("")) {
                selectedFromDateLbl.setText(new DateTime(Long.parseLong(selectedFromDate)).getDateReadable());
            }
        }
        if (getIntent().getStringExtra("dateToIntent")!=null&&
                !getIntent().getStringExtra("dateToIntent").equals("")) {
            selectedToDate = getIntent().getStringExtra("dateToIntent");
            if (selectedToDate != null && !selectedToDate.equals("")) {
                selectedToDateLbl.setText(new DateTime(Long.parseLong(selectedToDate)).getDateReadable());
            }
        }

        // Unchecked cast of the serialized extra. When the extra is present, it lets the search
        // below resolve station codes before the station request has returned.
        if(getIntent().getSerializableExtra("stations")!=null){
            stationHashMap=(HashMap<String, Integer>) getIntent().getSerializableExtra("stations");
        }

        // Either station alone is enough to trigger a search. The codes are written into the
        // fields because getDeparture reads them back from the fields, not from these locals.
        if(!from.equals("")||!to.equals("")){
            autoCompleteTextView.setText(from);
            autoCompleteToView.setText(to);
            getDeparture();
        }

        AppUtils.setStatusBarGradient(this);
    }


    @OnClick(R.id.iv_back)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.search_btn)
    void onSearchClick() {
        getDeparture();
    }

    /**
     * Queries departures for the current field texts and dates. Any exception thrown while the
     * request is built or queued is caught and ignored, with no message to the user.
     */
    private void getDeparture() {
        try {
            DeparturesRequest departuresRequest = new DeparturesRequest();


            departuresRequest.setDepartureFromDate(selectedFromDate);

            // Non-admin users, whose to-date label setDate hides, always send an empty to-date.
            if (DatabaseManager.getInstance(context).getUserDetails().isAdmin()) {
                departuresRequest.setDepartureToDate(selectedToDate);
            } else {
                departuresRequest.setDepartureToDate("");
            }

            // A departure code absent from the map gives a null id. The arrival id is set only
            // when its code is found, so if the To field holds text the map lacks, the request
            // carries no arrival station.
            departuresRequest.setDepartureStationId(stationHashMap.get(autoCompleteTextView.getText().toString()));
            if (stationHashMap.get(autoCompleteToView.getText().toString()) != null) {
                departuresRequest.setArrivalStationId(stationHashMap.get(autoCompleteToView.getText().toString()));

            }
            // Shown before queuing; each branch in onResponse and onFailure cancels it.
            progressDialog.show();
            APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
            apiInterface.getDepartures(SharedPrefs.getAccessToken(context), departuresRequest).enqueue(new Callback<DepartureResponse>() {
                @Override
                public void onResponse(Call<DepartureResponse> call, Response<DepartureResponse> response) {

                    // Retrofit returns a null body for non-successful HTTP responses, so those are
                    // reported with the same message as a network failure.
                    if (response.body() == null) {
                        AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                        progressDialog.cancel();
                        return;
                    }
                    if (response.body().isStatus()) {

                        // The list sits two levels down: getData() is called on the body, then
                        // again on the object that returns.
                        departures = response.body().getData().getData();
                        setData();
                        // The keyboard is hidden from both fields after a successful search,
                        // whichever field triggered it.
                        AppUtils.hideKeyboardFrom(context, autoCompleteTextView);
                        AppUtils.hideKeyboardFrom(context, autoCompleteToView);

                    } else if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        // Logout runs only when the server message equals this text exactly,
                        // including case and spacing.
                        if(response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }

                    progressDialog.cancel();
                }

                @Override
                public void onFailure(Call<DepartureResponse> call, Throwable t) {
                    AppUtils.displayAppToast(context,getResources().getString(R.string.no_network_msg));
                    progressDialog.cancel();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Loads the station list in the background and hands it to setStationAutoComplete. A failed or
     * empty reply shows a toast and leaves the fields without suggestions.
     */
    private void getStations() {

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        apiInterface.getTravelCities(SharedPrefs.getAccessToken(context)).enqueue(new Callback<TravelCityResponse>() {
            @Override
            public void onResponse(Call<TravelCityResponse> call, Response<TravelCityResponse> response) {

                // Any exception while reading the response is caught and ignored, which also
                // leaves the fields without suggestions.
                try {
                    if (response.body() == null) {
                        AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
                        return;
                    }
                    if (response.body().getStatus()) {
                        setStationAutoComplete(response.body().getData().getStations());
                    } else if (response.body().getError()!=null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        if(response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<TravelCityResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));

            }
        });

    }

    /**
     * Rebuilds stationHashMap and the suggestion list from the server stations, and attaches one
     * shared adapter to both fields. If codes repeat, the list shows the code twice but the map
     * keeps the id of the last one.
     */
    private void setStationAutoComplete(List<Station> stationList) {
        List<String> autoComString = new ArrayList<String>();
        stationHashMap=new LinkedHashMap<>();
        for (Station station : stationList) {
            autoComString.add(station.getStationCode());
            stationHashMap.put(station.getStationCode(),station.getId());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.auto_complete_text, autoComString);
        // A threshold of 1 shows suggestions after the first typed character.
        autoCompleteTextView.setThreshold(1);
        autoCompleteToView.setThreshold(1);
        autoCompleteTextView.setAdapter(adapter);
        // Choosing a suggestion searches at once, using whatever text the other field holds at
        // that moment.
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getDeparture();
            }
        });
        autoCompleteToView.setAdapter(adapter);
        autoCompleteToView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getDeparture();
            }
        });
    }

    /**
     * Creates a fresh layout manager, view pool and adapter on each call instead of updating the
     * old adapter. A null list and an empty list both show the no-departures label.
     */
    private void setData() {
        if (departures != null && departures.size() > 0) {
            noDeparturesLbl.setVisibility(View.GONE);
            departureRecyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager verticalLayoutManager =
                    new LinearLayoutManager(context);
            departureRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            departureRecyclerView.setLayoutManager(verticalLayoutManager);
            DepartureAdapter departureAdapter = new DepartureAdapter(context, departures);
            departureRecyclerView.setAdapter(departureAdapter);
        } else {
            noDeparturesLbl.setVisibility(View.VISIBLE);
            departureRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a spinner date picker preset to the current from-date; the chosen date replaces
     * selectedFromDate and the label. It relies on selectedFromDate already holding a number,
     * which setDate in onCreate provides.
     */
    @OnClick(R.id.selected_from_date_lbl)
    void onFromDateSelect() {
        final DateTime dateTime = new DateTime();
        Date date = new Date();
        date.setTime(Long.parseLong(selectedFromDate));
        dateTime.setDate(date);
        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                .context(DeparturesActivity.this)
                .callback(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, hence the +1. Values are not
                        // zero-padded, so month index 2 and day 5 give a string ending in -3-5,
                        // which is passed to DateTime.setDate.
                        String selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        DateTime dateTimeSelected = new DateTime();
                        dateTimeSelected.setDate(selectedDate);
                        // Stored back as a millisecond string, so later pickers and requests read
                        // it the same way as the initial value.
                        selectedFromDate = String.valueOf(dateTimeSelected.getDateTime());
                        selectedFromDateLbl.setText(dateTimeSelected.getDateReadable());
                    }
                })
                .spinnerTheme(R.style.NumberPickerStyle)
                .defaultDate(dateTime.getYear(), dateTime.getMonth(), dateTime.
                        getDay());
        DatePickerDialog datePickerDialog = builder.build();
        datePickerDialog.show();
    }


    /**
     * Same flow as onFromDateSelect, applied to the to-date; only admins see this label.
     */
    @OnClick(R.id.selected_to_date_lbl)
    void onToDateSelect() {
        final DateTime dateTime = new DateTime();
        Date date = new Date();
        date.setTime(Long.parseLong(selectedToDate));
        dateTime.setDate(date);
        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                .context(DeparturesActivity.this)
                .callback(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        DateTime dateTimeSelected = new DateTime();
                        dateTimeSelected.setDate(selectedDate);
                        selectedToDate = String.valueOf(dateTimeSelected.getDateTime());
                        selectedToDateLbl.setText(dateTimeSelected.getDateReadable());
                    }
                })
                .spinnerTheme(R.style.NumberPickerStyle)
                .defaultDate(dateTime.getYear(), dateTime.getMonth(), dateTime.
                        getDay());
        DatePickerDialog datePickerDialog = builder.build();
        datePickerDialog.show();
    }

    /**
     * Sets both dates to the current time and shows or hides the date controls according to the
     * user's role.
     */
    private void setDate() {
        Calendar calendar = Calendar.getInstance();
        final DateTime dateTime = new DateTime(calendar.getTimeInMillis());
        selectedFromDate = String.valueOf(dateTime.getDateTime());
        selectedFromDateLbl.setText(dateTime.getDateReadable());

        selectedToDate = String.valueOf(dateTime.getDateTime());
        selectedToDateLbl.setText(dateTime.getDateReadable());

        if (DatabaseManager.getInstance(context).getUserDetails().isAdmin()) {
            toTv.setVisibility(View.VISIBLE);
            selectedToDateLbl.setVisibility(View.VISIBLE);
            searchBtn.setVisibility(View.VISIBLE);
        } else {
            toTv.setVisibility(View.GONE);
            selectedToDateLbl.setVisibility(View.GONE);
            // Non-admins also lose the from-date label and the search button. They search by
            // choosing a station suggestion, using today's date unless the intent passed one.
            selectedFromDateLbl.setVisibility(View.GONE);
            searchBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the spinner with station codes and rebuilds stationHashMap in list order, as
     * setStationAutoComplete does for the fields.
     */
    private void setStationSp(List<Station> stationList) {
        this.stationList.clear();
        stationHashMap = new LinkedHashMap<>();
        for (int i = 0; i < stationList.size(); i++) {
            this.stationList.add(stationList.get(i).getStationCode());
            stationHashMap.put(stationList.get(i).getStationCode(), stationList.get(i).getId());
        }

        initDropDownStations(this.stationList);


        stationSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                TextView myText = (TextView) view;

                // Turns the selected item's text black, while initDropDownStations draws the
                // dropdown rows grey.
                myText.setTextColor(getResources().getColor(R.color.black));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initDropDownStations(List<String> list) {
        ArrayAdapter<String> fromArray = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, list) {
            @Override
            public boolean isEnabled(int position) {

                // Every row stays selectable.
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;


                // Each dropdown row is styled when drawn: grey, centred, and set in the font
                // loaded from the app assets.
                tv.setTextColor(Color.GRAY);
                tv.setGravity(Gravity.CENTER);

                Typeface font = Typeface.createFromAsset(context.getAssets(), "Fonts/Montserrat-Regular.otf");
                tv.setTypeface(font);


                return view;
            }
        };
        fromArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stationSp.setAdapter(fromArray);
        // Text alignment on views needs API 17, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            stationSp.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
    }

    /**
     * Clears the translucent status-bar flag and asks the window to draw system bar backgrounds;
     * on Lollipop and later, the colour set below shows only with that flag.
     */
    private void setupStatusBar() {
        Window window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }
    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

    }


}
