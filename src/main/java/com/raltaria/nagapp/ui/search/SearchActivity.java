/*
 * Runs a debounced roster search as the user types. Each edit restarts a 600 ms Timer. When the
 * timer fires on the UI thread, the trimmed text goes to getSearchResult. That method cancels any
 * earlier Retrofit call, sends a new one with the stored access token, and passes the result to
 * renderList, which shows either a SearchResultAdapter or the "no roster" label. The timer and
 * searchCall fields hold the only in-flight work, and onDestroy cancels both.
 */
package com.raltaria.nagapp.ui.search;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.response.RosterSearchResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBRoster;
import com.raltaria.nagapp.ui.search.adapter.SearchResultAdapter;
import com.raltaria.nagapp.utils.AppUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate; used for the adapter, the access-token lookup and toasts.
     */
    Context context;

    @BindView(R.id.txt_search)
    EditText searchTxt;

    @BindView(R.id.search_recycler_view)
    RecyclerView searchResultRecyclerView;

    @BindView(R.id.no_search_lbl)
    TextView noSearchLbl;

    @BindView(R.id.search_progress)
    ProgressBar progressBar;

    /**
     * The pending debounce; a fresh Timer replaces it on every edit, because a cancelled Timer
     * cannot schedule again.
     */
    private Timer timer;

    /**
     * The most recent request; callbacks compare against it so that replies to superseded queries
     * are dropped.
     */
    private Call<RosterSearchResponse> searchCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must follow setContentView so the annotated views exist, and the text listener
        // is added only once they are bound.
        ButterKnife.bind(this);
        context = this;
        showProgressbar(false);
        AppUtils.setStatusBarGradient(this);

        searchTxt.addTextChangedListener(searchTextWatcher);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a late TimerTask or Retrofit callback from touching views after
        // the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (searchCall != null) {
            searchCall.cancel();
        }
        super.onDestroy();
    }


    @OnClick(R.id.iv_back)
    public void OnBackClick(){
        onBackPressed();
    }

    private void getSearchResult(String query) {
        // A blank or whitespace-only query never reaches the network; it just shows the empty
        // state.
        if(!query.trim().equals("")) {
            showProgressbar(true);
            // Only one request is in flight at a time; the older one is cancelled before
            // searchCall is reassigned.
            if (searchCall != null) {
                searchCall.cancel();
            }
            APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
            searchCall = apiInterface.getSearchData(SharedPrefs.getAccessToken(context), query);
            searchCall.enqueue(new Callback<RosterSearchResponse>() {
                @Override
                public void onResponse(Call<RosterSearchResponse> call, Response<RosterSearchResponse> response) {
                    // Example: "ab" is sent, then "abc"; when "ab" answers, searchCall already
                    // points to the "abc" call, so the reply is ignored and the spinner stays up
                    // for "abc".
                    if (call != searchCall || call.isCanceled()) {
                        return;
                    }
                    // A null body and an empty or null data list all lead to the same "no roster"
                    // label.
                    if (response.body() != null) {
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            renderList(response.body().getData());
                        } else {
                            renderList(null);
                        }
                    } else {
                        renderList(null);
                    }
                    showProgressbar(false);
                }

                @Override
                public void onFailure(Call<RosterSearchResponse> call, Throwable t) {
                    // Retrofit also reports a cancelled call through onFailure, so this guard
                    // stops a network toast when a newer query cancels an older one.
                    if (call != searchCall || call.isCanceled()) {
                        return;
                    }
                    showProgressbar(false);
                    // Every failure of the current call, whatever its cause, shows the same
                    // network message.
                    AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                }
            });
        }else{
            renderList(null);
        }
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // onTextChanged runs before afterTextChanged for the same edit, so the earlier timer
            // is stopped before the next is scheduled; typing "a" then "b" 200 ms apart leaves
            // only the timer set after "b", which fires 600 ms later.
            if (timer != null) {
                timer.cancel();
            }
            // Clearing the field empties the results at once instead of waiting for the delay.
            if(searchTxt.getText().toString().trim().equals("")){
                renderList(null);
            }
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // run the search 600 ms after typing stops
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The Timer fires on its own thread and hands off to the UI thread. The text is
                    // re-read there, so the query is the trimmed field content when the timer
                    // fires, not when it was scheduled.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The field is read again here, so the query is whatever it holds when
                            // the delay ends.
                            if(!searchTxt.getText().toString().trim().equals("")) {
                                getSearchResult(searchTxt.getText().toString().trim());
                            }else{
                                renderList(null);
                            }
                        }
                    });
                }
            }, 600);
        }
    };


    /**
     * A non-empty list gets a new layout manager and adapter each time; null or empty shows the
     * label and hides the list, and any exception while rendering is logged rather than thrown.
     */
    private void renderList(List<DBRoster> items) {
        try {
            if (items != null && items.size() > 0) {
                noSearchLbl.setVisibility(View.GONE);
                searchResultRecyclerView.setVisibility(View.VISIBLE);
                searchResultRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                SearchResultAdapter adapter = new SearchResultAdapter(context, items);
                searchResultRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                noSearchLbl.setVisibility(View.VISIBLE);
                searchResultRecyclerView.setVisibility(View.GONE);
                noSearchLbl.setText(R.string.no_roster_available);
            }
        }catch (Exception e){
            Log.e("SearchActivity", "Failed to render search results", e);
        }

    }




    /**
     * Posting to the UI thread makes this callable from any thread; INVISIBLE keeps the bar's
     * layout space when hidden.
     */
    private void showProgressbar(final boolean status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (status) {
                    progressBar.setVisibility(View.VISIBLE);
                }else{
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    private void setupStatusBar(){
        Window window = getWindow();
        // Translucent status is cleared from API 19 onward, and the bar-background flag plus the
        // status bar colour are applied from API 21 onward.
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.home_bg_title));
        }
    }
}
