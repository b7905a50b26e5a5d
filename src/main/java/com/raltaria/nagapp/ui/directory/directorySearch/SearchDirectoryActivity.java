/*
 * Searches either the server directory or locally stored NOTAM stations as the user types into one
 * text field, showing results in a single RecyclerView with an empty-result label. selectedType is
 * set once in onCreate from an intent extra: 1 sends a Retrofit request after 600 ms without
 * further edits, 2 filters the database stations on every keystroke. Two listeners watch the same
 * field: the manual searchTextWatcher drives the debounced server search, and onSearchMember,
 * wired by the binding class, drives the station filter. Each result set replaces the
 * RecyclerView's layout manager and adapter rather than updating an existing adapter.
 */
package com.raltaria.nagapp.ui.directory.directorySearch;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.response.DirectoryResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBDirectory;
import com.raltaria.nagapp.core.db.models.DBNotamStation;
import com.raltaria.nagapp.core.db.models.DBSubDirectory;
import com.raltaria.nagapp.ui.directory.directoryList.adapter.DirectoryAdapter;
import com.raltaria.nagapp.ui.directory.directoryList.adapter.StationNotamsAdapter;
import com.raltaria.nagapp.ui.directory.directoryList.adapter.SubDirectoryAdapter;
import com.raltaria.nagapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchDirectoryActivity extends AppCompatActivity {

    /**
     * Holds this activity once onCreate runs; used for adapters, system services, preferences and
     * database access.
     */
    Context context;
    @BindView(R.id.txt_search) EditText searchTxt;
    @BindView(R.id.search_recycler_view) RecyclerView searchResultRecyclerView;
    @BindView(R.id.no_search_lbl) TextView noSearchLbl;
    @BindView(R.id.search_progress) ProgressBar progressBar;
    /**
     * Stays 0 until onCreate sets it to 1 (server search) or 2 (station filter); any other value
     * makes both search paths do nothing.
     */
    int selectedType = 0;

    /**
     * Reloaded from the database on every keystroke in mode 2 before queryResult filters it; if it
     * is null, filtering and rendering are skipped.
     */
    List<DBNotamStation> notamStations = new ArrayList<>();

    /**
     * The pending debounce timer; each edit cancels it and afterTextChanged replaces it.
     */
    private Timer timer;
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // onTextChanged runs before afterTextChanged for the same edit, so the previous lookup
            // is cancelled before the next is scheduled; typing "a", "b", "c" quickly leaves only
            // the "abc" lookup alive.
            if (timer != null) {
                timer.cancel();
            }

            // Clearing the field shows the not-found label at once instead of after the 600 ms
            // delay.
            if (searchTxt.getText().toString().trim().equals("")) {
                renderList(null);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Debounce typing before querying the server
            timer = new Timer();
            // The task runs on the Timer's own thread and reads the field again when it fires, so
            // it searches the text present at that moment.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!searchTxt.getText().toString().trim().equals("")) {

                        // Mode 2 is not handled here; onSearchMember filters stations on each
                        // change instead.
                        if (selectedType == 1) {
                            // search call
                            getSearchResult(searchTxt.getText().toString().trim());
                        }

                    } else {
                        renderList(null);
                    }
                }
            }, 600L);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_directory);
        ButterKnife.bind(this);
        context = this;
        showProgressbar(false);

        // A missing extra defaults to 1; any other value selects station mode 2.
        if (getIntent().getIntExtra(getResources().getString(R.string.searchIntent), 1) == 1) {
            selectedType = 1;
        } else {
            selectedType = 2;
        }

        AppUtils.setStatusBarGradient(this);
        // Attached after selectedType is known; ButterKnife.bind has already added the binding's
        // own watcher, so both listeners fire on each change.
        searchTxt.addTextChangedListener(searchTextWatcher);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending lookup so nothing is searched or rendered after the activity is torn
        // down.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void OnBackClick() {
        onBackPressed();
    }

    /**
     * The parameter shadows the searchTxt field, so the field is reached through this.searchTxt
     * below.
     */
    @OnTextChanged(R.id.txt_search)
    void onSearchMember(CharSequence searchTxt) {
        if (selectedType == 2) {

            // Search for Notams
            notamStations = DatabaseManager.getInstance(context).getNotams();
            // An empty query matches every station because every string contains "", so the full
            // list is shown first and then replaced by the empty state below.
            queryResult(searchTxt.toString());

            if (this.searchTxt.getText().toString().trim().equals("")) {
                setNotamsData(null);
            }

            // Shows the soft keyboard while the field can take focus, otherwise hides it using the
            // field's window token.
            if (this.searchTxt.isFocusable()) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(this.searchTxt, InputMethodManager.SHOW_FORCED);
            } else {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.searchTxt.getWindowToken(), 0);
            }

        }
    }

    /**
     * Blank text goes straight to the empty state; otherwise the spinner shows and the request
     * carries the stored access token and the trimmed text asynchronously.
     */
    private void getSearchResult(final String searchText) {
        if (!searchText.trim().equals("")) {
            showProgressbar(true);
            APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
            apiInterface.getDirectorySearchData(SharedPrefs.getAccessToken(context), searchText).enqueue(
                    new Callback<DirectoryResponse>() {
                        @Override
                        public void onResponse(Call<DirectoryResponse> call, Response<DirectoryResponse> response) {
                            // A response for text no longer in the field is dropped.
                            if (!searchText.equals(searchTxt.getText().toString().trim())) {
                                // The spinner is hidden even for a dropped reply: a reply for "ab"
                                // arriving after the field reads "abc" renders nothing, and the
                                // "abc" reply renders when it arrives.
                                showProgressbar(false);
                                return;
                            }
                            // Retrofit gives a null body for an unsuccessful HTTP status, so an
                            // error reply and an empty data list both show the not-found label.
                            if (response.body() != null) {
                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                    List<DBDirectory> tasks = response.body().getData();
                                    renderList(tasks);
                                } else {
                                    renderList(null);
                                }
                            } else {
                                renderList(null);
                            }
                            showProgressbar(false);
                        }

                        @Override
                        public void onFailure(Call<DirectoryResponse> call, Throwable t) {
                            // On a transport failure the list from the last successful search
                            // stays on screen and only a toast is shown.
                            AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                            showProgressbar(false);
                        }
                    }
            );
        } else {
            renderList(null);
        }
    }

    private void getSubSearchResult(final String searchText) {
        // Search for Notams
        notamStations = DatabaseManager.getInstance(context).getNotams();
        queryResult(searchText);

        if (this.searchTxt.getText().toString().trim().equals("")) {
            setNotamsData(null);
        }

        if (this.searchTxt.isFocusable()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this.searchTxt, InputMethodManager.SHOW_FORCED);
        } else {
            InputMethodManager imm = (InputMethodManager)context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.searchTxt.getWindowToken(), 0);
        }
    }

    /**
     * Lowercases the query once and each station's name and code per comparison, so "ab" matches a
     * code "XAB"; a station is added once even when both its name and code match.
     */
    private void queryResult(String query3LetrCode) {
        query3LetrCode = query3LetrCode.toLowerCase();
        List<DBNotamStation> notamStationList = new ArrayList<>();

        if (notamStations != null) {
            for (DBNotamStation dbNotamStation : notamStations) {

                if ((dbNotamStation.getStationName().toLowerCase().contains(query3LetrCode)) ||
                        (dbNotamStation.getStationCode().toLowerCase().contains(query3LetrCode))) {
                    notamStationList.add(dbNotamStation);
                }


            }
            setNotamsData(notamStationList);
        }
    }

    /**
     * Builds a new vertical layout manager and adapter on each call; a null or empty list hides
     * the RecyclerView and shows the label with the directory-not-found text.
     */
    private void renderList(List<DBDirectory> directories) {
        try {
            if (directories != null && directories.size() > 0) {
                noSearchLbl.setVisibility(View.GONE);
                searchResultRecyclerView.setVisibility(View.VISIBLE);
                searchResultRecyclerView.setLayoutManager(
                        new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                DirectoryAdapter directoryAdapter = new DirectoryAdapter(context, directories);
                searchResultRecyclerView.setAdapter(directoryAdapter);
                directoryAdapter.notifyDataSetChanged();
            } else {
                noSearchLbl.setVisibility(View.VISIBLE);
                searchResultRecyclerView.setVisibility(View.GONE);
                noSearchLbl.setText(R.string.directory_not_found);
            }
        } catch (Exception e) {
        }
    }

    private void renderSubList(List<DBSubDirectory> subDirectories) {
        try {
            if (subDirectories != null && subDirectories.size() > 0) {
                noSearchLbl.setVisibility(View.GONE);
                searchResultRecyclerView.setVisibility(View.VISIBLE);
                searchResultRecyclerView.setLayoutManager(
                        new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                SubDirectoryAdapter subDirectoryAdapter = new SubDirectoryAdapter(context, subDirectories);
                searchResultRecyclerView.setAdapter(subDirectoryAdapter);
                subDirectoryAdapter.notifyDataSetChanged();
            } else {
                noSearchLbl.setVisibility(View.VISIBLE);
                searchResultRecyclerView.setVisibility(View.GONE);
                noSearchLbl.setText(R.string.directory_not_found);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A fresh view pool keeps view holders from an earlier adapter type out of the station list;
     * the empty branch shows the label without setting its text, so it keeps whatever text it last
     * had.
     */
    private void setNotamsData(List<DBNotamStation> notamItems) {
        if (notamItems != null && notamItems.size() > 0) {
            noSearchLbl.setVisibility(View.GONE);
            searchResultRecyclerView.setVisibility(View.VISIBLE);
            searchResultRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            searchResultRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            StationNotamsAdapter stationNotamsAdapter = new StationNotamsAdapter(context, notamItems);
            searchResultRecyclerView.setAdapter(stationNotamsAdapter);
        } else {
            noSearchLbl.setVisibility(View.VISIBLE);
            searchResultRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts to the UI thread so the Timer thread and network callbacks can call this; hiding uses
     * INVISIBLE, so the bar keeps its space in the layout.
     */
    private void showProgressbar(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
