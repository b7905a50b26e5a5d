/*
 * Shows a roster report for a chosen date range. On start the range comes from StartEndDate for
 * the current date. The user edits either end with spinner date pickers, and Go posts the range
 * with the stored access token to the roster report endpoint. A response with rosters replaces the
 * local report table, is kept in rosterList and rendered as RosterCell rows with the total hours.
 * The search box filters rosterList by station name, and the option menu fetches a report file URL
 * that an AsyncTask saves to external storage.
 */
package com.raltaria.nagapp.ui.rosterReport;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jaychang.srv.SimpleCell;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.decoration.SimpleSectionHeaderProvider;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.request.ReportRosterRequest;
import com.raltaria.nagapp.core.api.request.RosterReportDateRangeRequest;
import com.raltaria.nagapp.core.api.response.ReportDownloadResponse;
import com.raltaria.nagapp.core.api.response.ReportRosterResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBReportRoster;
import com.raltaria.nagapp.ui.rosterReport.adapter.RosterCell;
import com.raltaria.nagapp.ui.rosterReport.adapter.RosterReportAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.FileDownloader;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;
import com.raltaria.nagapp.utils.StartEndDate;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the date picker callback so both the from and to pickers deliver their result to
 * onDateSet, which uses selectedDate to tell them apart.
 */
public class RosterReportActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {


    @BindView(R.id.report_roster_recycler_view)
    SimpleRecyclerView reportRosterRecyclerView;
    @BindView(R.id.no_roster_lbl)
    TextView noRosterLbl;
    @BindView(R.id.total_hrs_lbl)
    TextView totalHrsTv;
    @BindView(R.id.txt_search)
    EditText searchTxt;

    @BindView(R.id.from_date)TextView fromDateTv;
    @BindView(R.id.to_date)TextView toDateTv;
    @BindView(R.id.go_btn)TextView goBtn;

    Context context;
    ProgressDialog progressDialog;

    /**
     * Latest roster list from the server, null until a response with rows arrives; bindData
     * renders it and queryResult filters it without changing it.
     */
    List<DBReportRoster> rosterList;
    /**
     * FROM and TO are markers stored in selectedDate when a picker opens, so the shared onDateSet
     * knows which bound to edit.
     */
    private static int FROM = 0;
    private static int TO = 1;

    /**
     * Starts at 0, which equals FROM, until a picker sets it.
     */
    int selectedDate;


    /**
     * Both hold epoch milliseconds as decimal strings, because the pickers and onDateSet read them
     * with Long.parseLong and the request sends them unchanged; the empty initial values would
     * throw on parsing, so setDate fills them in onCreate before any picker can open.
     */
    String fromDate="",toDate ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roster_report);
        // Binding must follow setContentView so the annotated views exist, and must come before
        // setDate, which writes into fromDateTv and toDateTv.
        ButterKnife.bind(this);
        // Kept as a field so anonymous callbacks and toasts can reach the activity as a Context.
        context = this;

        ReportRosterRequest rosterRequest = new ReportRosterRequest();
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        rosterRequest.setMonth(month+1);

        rosterRequest.setYear(year);

        // Seeds fromDate, toDate and both labels; no roster request is made here, so the list
        // stays empty until Go is pressed.
        setDate();

        // One dialog is shared by every request and the download task; each path shows it and
        // cancels it when it ends.
        progressDialog = ProgressDialogBuilder.build(this,"", getResources().getString(R.string.please_wait));

        // Being offline only produces a toast; nothing is blocked, and a later request will report
        // its own failure.
        if (!AppUtils.isNetworkAvailable(context)){
            AppUtils.displayAppToast(context,getResources().getString(R.string.no_network_msg));
        }

        // Hides the keyboard half a second after creation, when the search field is laid out and
        // has a window token, so the screen does not open with the keyboard raised by the focused
        // search box.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(searchTxt.getWindowToken(), 0);

            }
        }, 500);

        AppUtils.setStatusBarGradient(this);
    }

    @OnClick(R.id.back_btn)
    void onBackClick(){
        onBackPressed();
    }

    @OnClick(R.id.go_btn)
    void onGoClick(){
        getReportRosterDateRange();
    }

    /**
     * Builds the option popup on each click, anchored to the tapped view.
     */
    @OnClick(R.id.option_menu_btn)
    void onOptionClick(View view){
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.getMenuInflater()
                .inflate(R.menu.report_menu_options, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Only the report item starts an action; returning true marks every item click as
                // handled.
                if (item.getItemId() == R.id.report){
                    getReportFile();
                }

                return true;
            }
        });

        popupMenu.show();
    }

    /**
     * Asks the server for a report file with the access token. A reply carrying a file URL starts
     * DownloadFile, a reply carrying an error shows that message, and a reply without a body shows
     * the HTTP status message.
     */
    private void getReportFile() {
        progressDialog.show();
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<ReportDownloadResponse> call = apiInterface.getRosterReportFile(SharedPrefs.getAccessToken(context));
        call.enqueue(new retrofit2.Callback<ReportDownloadResponse>() {
            @Override
            public void onResponse(Call<ReportDownloadResponse> call, Response<ReportDownloadResponse> response) {
                try {
                    if (response.body() != null){
                        if (response.body().getData() != null && response.body().getData().getFileName() != null){
                            String fileUrl = response.body().getData().getFileName();
                            // The saved name is the part after the last slash: "a/b/report.pdf"
                            // gives "report.pdf", and a URL with no slash gives lastIndexOf -1, so
                            // the whole string is kept.
                            String fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1);

                            // Passes the full URL first and the file name second, the order
                            // DownloadFile.doInBackground reads them in.
                            new DownloadFile().execute(response.body().getData().getFileName() ,fileName);
                        }else if (response.body().getError() != null){

                            AppUtils.displayAppToast(context, response.body().getError().getMessage());

                        }
                    }else {

                        // Retrofit leaves body() null when the status is not successful, so the
                        // HTTP reason phrase is shown instead.
                        AppUtils.displayAppToast(context, response.message());


                    }


                    progressDialog.cancel();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ReportDownloadResponse> call, Throwable t) {
                // Every transport failure, whatever its cause, is reported with the no-network
                // message.
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));

                progressDialog.cancel();
            }
        });
    }


    private void getReportRoster(ReportRosterRequest rosterRequest) {
        progressDialog.show();

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<ReportRosterResponse> call = apiInterface.getReportRostersScrape(SharedPrefs.getAccessToken(context), rosterRequest);
        call.enqueue(new retrofit2.Callback<ReportRosterResponse>() {
            @Override
            public void onResponse(Call<ReportRosterResponse> call, Response<ReportRosterResponse> response) {
                if (response.body() != null){

                    if (response.body().getData() != null &&  response.body().getData().getReportRosters().size() > 0){

                        DatabaseManager manager = DatabaseManager.getInstance(context);

                        manager.clearReportTable();

                        for (DBReportRoster roster : response.body().getData().getReportRosters()){
                            manager.addReportRoster(roster);
                        }

                        rosterList = response.body().getData().getReportRosters();

                        bindData();

                        addRecyclerHeaders();

                        totalHrsTv.setText(response.body().getData().getTotalHrs());


                    }else if (response.body().getError() != null){

                        AppUtils.displayAppToast(context, response.body().getError().getMessage());

                    }
                }else {

                    bindData();
                }

                progressDialog.cancel();
            }

            @Override
            public void onFailure(Call<ReportRosterResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));

                progressDialog.cancel();
            }
        });
    }

    /**
     * Sends the current fromDate and toDate strings unchanged, so whatever the pickers last
     * accepted is the range requested; Retrofit delivers the callbacks on the main thread, which
     * lets them touch views directly.
     */
    private void getReportRosterDateRange() {

        RosterReportDateRangeRequest rosterRequest = new RosterReportDateRangeRequest();
        rosterRequest.setFromDate(fromDate);
        rosterRequest.setToDate(toDate);
        progressDialog.show();

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<ReportRosterResponse> call = apiInterface.getReportRosters(SharedPrefs.getAccessToken(context), rosterRequest);
        call.enqueue(new retrofit2.Callback<ReportRosterResponse>() {
            @Override
            public void onResponse(Call<ReportRosterResponse> call, Response<ReportRosterResponse> response) {

                if (response.body() != null){

                    // Only a non-empty roster list replaces what is shown; an empty list with no
                    // error leaves the previous rows and total on screen.
                    if (response.body().getData() != null &&  response.body().getData().getReportRosters().size() > 0){

                        DatabaseManager manager = DatabaseManager.getInstance(context);

                        // The table is cleared before inserting, so it holds only the rosters of
                        // the latest range.
                        manager.clearReportTable();

                        for (DBReportRoster roster : response.body().getData().getReportRosters()){
                            manager.addReportRoster(roster);
                        }

                        // Stored so later searches filter this range rather than an earlier one.
                        rosterList = response.body().getData().getReportRosters();

                        bindData();

                        // The total hours string comes from the server as is.
                        totalHrsTv.setText(response.body().getData().getTotalHrs());


                    }else if (response.body().getError() != null){

                        AppUtils.displayAppToast(context, response.body().getError().getMessage());

                    }
                }else {

                    // Without a body, the current rosterList is redrawn and no message is shown.
                    bindData();
                }
                progressDialog.cancel();
            }

            @Override
            public void onFailure(Call<ReportRosterResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));

                progressDialog.cancel();
            }
        });
    }

    private void renderList() {

        rosterList = DatabaseManager.getInstance(context).getReportRoster();

        try {
            if (rosterList != null && rosterList.size() > 0){
                progressDialog.cancel();
                noRosterLbl.setVisibility(View.GONE);
                reportRosterRecyclerView.setVisibility(View.VISIBLE);
                reportRosterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                RosterReportAdapter rosterAdapter = new RosterReportAdapter(context,rosterList);
                reportRosterRecyclerView.setAdapter(rosterAdapter);
                rosterAdapter.notifyDataSetChanged();


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        Calendar cal = Calendar.getInstance();

                        for (int i=0; i<rosterList.size(); i++){

                            // For converting date into long
                            Date myRosterDate = new Date();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd H:mm:ss", Locale.getDefault());

                            try {
                                myRosterDate = new Date(simpleDateFormat.parse(rosterList.get(i).getRosterDate()).getTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // Select the position of current date's roster
                            Calendar dateToBeFiltered = Calendar.getInstance();
                            dateToBeFiltered.setTimeInMillis(myRosterDate.getTime());
                            if (dateToBeFiltered.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)
                                    && dateToBeFiltered.get(Calendar.MONTH) == cal.get(Calendar.MONTH)
                                    && dateToBeFiltered.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {

                                reportRosterRecyclerView.smoothScrollToPosition(i);
                                break;
                            }

                        }





                    }
                }, 1000);

            }else {
                noRosterLbl.setVisibility(View.VISIBLE);
                reportRosterRecyclerView.setVisibility(View.GONE);
                noRosterLbl.setText(R.string.no_roster_available);
            }



        } catch (Exception ignored){}
    }

    /**
     * Runs on every change to the search text; filtering comes first, then the keyboard is shown
     * while the field is focusable and hidden otherwise.
     */
    @OnTextChanged(R.id.txt_search)
    void onReportSearch(CharSequence charSequence){

        queryResult(charSequence.toString());

        // show keyboard
        if (searchTxt.isFocusable()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchTxt, InputMethodManager.SHOW_FORCED);

        } else { // hide keyboard
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchTxt.getWindowToken(), 0);
        }
    }

    /**
     * Filtering is case-insensitive on both sides. An empty query rebinds the full rosterList.
     * Otherwise a row is kept when both station names are non-blank and either one contains the
     * query, so "lon" keeps a row arriving at "London". A row with a blank station never matches,
     * and with rosterList still null nothing is rebound.
     */
    private void queryResult(String query) {
        query = query.toLowerCase();
        if (query.equals("")) {

            bindData();
        } else {
            List<DBReportRoster> rosterModels = new ArrayList<>();
            if (rosterList != null) {
                for (DBReportRoster rosterModel : rosterList) {
                    if (rosterModel.getDepartureStationName() != null && !rosterModel.getDepartureStationName().trim().equals("")
                            && rosterModel.getArrivalStationName() != null && !rosterModel.getArrivalStationName().trim().equals("")){

                        String city1 = rosterModel.getDepartureStationName().toLowerCase();
                        String city2 = rosterModel.getArrivalStationName().toLowerCase();

                        if (city1.contains(query.toLowerCase()) || city2.contains(query.toLowerCase())){
                            rosterModels.add(rosterModel);
                        }
                    }
                }


                // Only the filtered copy is bound; rosterList stays whole, so clearing the query
                // restores every row.
                bindFilterData(rosterModels);
            }
        }
    }

    private void renderFilteredList(List<DBReportRoster> rosterModels) {
        try {
            if (rosterModels != null && rosterModels.size() > 0){
                progressDialog.cancel();
                noRosterLbl.setVisibility(View.GONE);
                reportRosterRecyclerView.setVisibility(View.VISIBLE);
                reportRosterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                RosterReportAdapter rosterAdapter = new RosterReportAdapter(context, rosterModels);
                reportRosterRecyclerView.setAdapter(rosterAdapter);
                rosterAdapter.notifyDataSetChanged();
            }else {
                noRosterLbl.setVisibility(View.VISIBLE);
                reportRosterRecyclerView.setVisibility(View.GONE);
                noRosterLbl.setText(R.string.no_roster_available);
            }

        } catch (Exception ignored){}
    }


    /**
     * Takes the first and second dates of StartEndDate's range for the current date, stores them
     * as millisecond strings and shows them in readable form on the two labels.
     */
    private void setDate() {

        DateTime dateTime = new DateTime(Calendar.getInstance().getTimeInMillis());
        StartEndDate startEndDate = new StartEndDate(new Date());

        fromDate = String.valueOf(startEndDate.getDateRange().first.getTime());
        toDate = String.valueOf(startEndDate.getDateRange().second.getTime());

        fromDateTv.setText(new DateTime(startEndDate.getDateRange().first.getTime()).getDateReadable());
        toDateTv.setText(new DateTime(startEndDate.getDateRange().second.getTime() ).getDateReadable());
    }

    /**
     * Opens a spinner picker preset to the current from date: the stored milliseconds become a
     * Date, and DateTime splits it into year, month and day for defaultDate.
     */
    @OnClick(R.id.from_date)
    void onFromDateSelect(){
        selectedDate = FROM;

        DateTime dateTime = new DateTime();

        Date date = new Date();
        date.setTime(Long.parseLong(fromDate));

        dateTime.setDate(date);

        // The activity is the callback, so the chosen date reaches onDateSet with selectedDate
        // already set to FROM.
        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback(this)
                .spinnerTheme(R.style.NumberPickerStyle)
                .defaultDate(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay());

        DatePickerDialog datePickerDialog = builder.build();
        datePickerDialog.show();
    }

    /**
     * Same as the from picker, but preset from toDate and marked TO.
     */
    @OnClick(R.id.to_date)
    void onToDateSelect(){
        selectedDate = TO;

        DateTime dateTime = new DateTime();

        Date date = new Date();
        date.setTime(Long.parseLong(toDate));

        dateTime.setDate(date);

        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback(this)
                .spinnerTheme(R.style.NumberPickerStyle)
                .defaultDate(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay());

        DatePickerDialog datePickerDialog = builder.build();
        datePickerDialog.show();


    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // The picker's month is zero-based, hence the +1; fields are not zero-padded, so month
        // index 3 and day 5 give "<year>-4-5", which DateTime.setDate then parses.
        String setDate = year + "-" + (monthOfYear+1) + "-" + dayOfMonth ;

        DateTime dateTime = new DateTime();
        dateTime.setDate(setDate);

        // A new from date must be strictly earlier than the stored to date, and a new to date
        // strictly later than the from date. Equal days are rejected, and a rejected pick keeps
        // the old value and label. Nothing is fetched here; the range is only used on the next Go.
        if (selectedDate == FROM){
            if (dateTime.getDateTime() < Long.parseLong(toDate)){
                fromDate = String.valueOf(dateTime.getDateTime());
                fromDateTv.setText(dateTime.getDateReadable());
            }else {
                AppUtils.displayAppToast(context, "Please select valid date");
            }
        }else {
            if (dateTime.getDateTime() > Long.parseLong(fromDate)){
                toDate = String.valueOf(dateTime.getDateTime());
                toDateTv.setText(dateTime.getDateReadable());
            }else {
                AppUtils.displayAppToast(context, "Please select valid date");
            }

        }
    }

    private void setupStatusBar() {
        Window window = this.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.home_bg_title));
        }
    }

    private void addRecyclerHeaders() {
        SimpleSectionHeaderProvider sectionHeaderProvider = new SimpleSectionHeaderProvider<DBReportRoster>() {
            @Override
            @NonNull public View getSectionHeaderView(@NonNull DBReportRoster roster, int position) {
                LayoutInflater inflater = LayoutInflater.from(context);
                View sectionHeader = inflater.inflate(R.layout.report_header, null, false);
                TextView dateLbl = (TextView) sectionHeader.findViewById(R.id.date_lbl);

                if (roster.getRosterDate() != null && !roster.getRosterDate().trim().equals("")){

                    String reportDate = roster.getRosterDate();

                    Date myRosterDate  = null;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    try {
                        myRosterDate   = simpleDateFormat.parse(reportDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (myRosterDate != null)
                        dateLbl.setText(new DateTime(myRosterDate.getTime()).getDateReadable());

                }else {
                    dateLbl.setText(context.getResources().getString(R.string.not_available_msg));
                }

                return sectionHeader;

            }

            @Override
            public boolean isSticky() {
                return true;
            }

            @Override
            public boolean isSameSection(@NonNull DBReportRoster roster1, @NonNull DBReportRoster roster2) {
                return roster1.getRosterDate().equals(roster2.getRosterDate());
            }

        };

        reportRosterRecyclerView.setSectionHeader(sectionHeaderProvider);
    }


    /**
     * Turns each roster in rosterList into a RosterCell. Views and cells are removed before
     * adding, so repeated calls replace rows instead of appending. A null or empty list hides the
     * recycler and shows the no-roster label.
     */
    private void bindData() {

        List<SimpleCell> cells = new ArrayList<>();

        if (rosterList!=null && rosterList.size()>0) {

            for (DBReportRoster journeyModel : rosterList) {

                RosterCell cr = new RosterCell(journeyModel);

                cr.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<RosterCell, RosterCell.ViewHolder, DBReportRoster>() {
                    @Override
                    public void onCellClicked(@NonNull RosterCell cell, @NonNull RosterCell.ViewHolder viewHolder, @NonNull DBReportRoster journeyModel) {

                    }
                }) ;

                cr.setOnCellLongClickListener2(new SimpleCell.OnCellLongClickListener2<RosterCell, RosterCell.ViewHolder, DBReportRoster>() {
                    @Override
                    public void onCellLongClicked(@NonNull RosterCell cell, @NonNull RosterCell.ViewHolder viewHolder, @NonNull DBReportRoster journeyModel) {

                    }
                });

                cells.add(cr);
            }

            reportRosterRecyclerView.removeAllViews();
            reportRosterRecyclerView.removeAllCells();
            reportRosterRecyclerView.addCells(cells);

            reportRosterRecyclerView.setVisibility(View.VISIBLE);
            noRosterLbl.setVisibility(View.GONE);

        }else {
            reportRosterRecyclerView.setVisibility(View.GONE);
            noRosterLbl.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Same rendering as bindData, but for the list given, which queryResult builds from matches;
     * an empty match list shows the no-roster label.
     */
    private void bindFilterData(List<DBReportRoster> journeyModels) {

        List<SimpleCell> cells = new ArrayList<>();

        if (journeyModels!=null && journeyModels.size()>0) {

            for (DBReportRoster journeyModel : journeyModels) {

                RosterCell cr = new RosterCell(journeyModel);

                cr.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<RosterCell, RosterCell.ViewHolder, DBReportRoster>() {
                    @Override
                    public void onCellClicked(@NonNull RosterCell cell, @NonNull RosterCell.ViewHolder viewHolder, @NonNull DBReportRoster journeyModel) {

                    }
                }) ;

                cr.setOnCellLongClickListener2(new SimpleCell.OnCellLongClickListener2<RosterCell, RosterCell.ViewHolder, DBReportRoster>() {
                    @Override
                    public void onCellLongClicked(@NonNull RosterCell cell, @NonNull RosterCell.ViewHolder viewHolder, @NonNull DBReportRoster journeyModel) {

                    }
                });

                cells.add(cr);
            }

            reportRosterRecyclerView.removeAllViews();
            reportRosterRecyclerView.removeAllCells();
            reportRosterRecyclerView.addCells(cells);

            reportRosterRecyclerView.setVisibility(View.VISIBLE);
            noRosterLbl.setVisibility(View.GONE);

        }else {
            reportRosterRecyclerView.setVisibility(View.GONE);
            noRosterLbl.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Takes the file URL and file name as its two parameters and saves the file to external
     * storage off the main thread.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the calling thread as part of execute(), before the background work starts.
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            // The file goes to NAG/Roster_Report under the external storage root, with any missing
            // folders created first.
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();

            File folder = new File(extStorageDirectory, "NAG/Roster_Report/");
            if (!folder.exists())
                folder.mkdirs();
            File pdfFile = new File(folder, fileName);

            try {
                // Creates an empty file when none exists, and returns false without error when one
                // does. An IOException is only printed, and the download is still attempted.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // FileDownloader writes the content into pdfFile; the task returns no result, so
            // onPostExecute receives null.
            FileDownloader.downloadFile(fileUrl, pdfFile, context, false);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.cancel();

            AppUtils.displayAppToast(context, "File successfully download in NAG directory");
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            progressDialog.cancel();
        }
    }
}
