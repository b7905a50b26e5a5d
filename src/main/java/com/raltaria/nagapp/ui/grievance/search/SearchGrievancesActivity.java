/*
 * Lets the user type a query and shows matching grievances in a list, with a delay between typing
 * and the network request. Each edit cancels the pending Timer in onTextChanged, and
 * afterTextChanged starts a new one, so a search runs only after typing pauses for 600 ms. An
 * empty query clears the list at once. getSearchResult sends the query with the stored access
 * token through Retrofit, and only the most recently sent call may update the screen. renderList
 * switches between the results list and a no-results label, and showProgressbar posts its change
 * to the UI thread.
 */
package com.raltaria.nagapp.ui.grievance.search;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.raltaria.nagapp.core.api.model.grievances.Grievance;
import com.raltaria.nagapp.core.api.response.SearchGrievanceResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.home.fragments.grievancesFragment.topGrievances.topGrievanceAdapter.TopGrievancesAdapter;
import com.raltaria.nagapp.utils.AppUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchGrievancesActivity extends AppCompatActivity {

    @BindView(R.id.txt_search)
    EditText searchTxt;
    @BindView(R.id.search_recycler_view)
    RecyclerView searchResultRecyclerView;
    @BindView(R.id.no_search_lbl)
    TextView noSearchLbl;
    @BindView(R.id.search_progress)
    ProgressBar progressBar;
    /**
     * Timer for the pending delayed search. Each edit replaces it, the next edit cancels it, and
     * onDestroy cancels it too.
     */
    private  Timer timer;
    /**
     * Most recent search request. It is volatile because the Timer thread writes it and Retrofit
     * callbacks, which run on the Android main thread, read it.
     */
    private volatile Call<SearchGrievanceResponse> lastCall;

    @OnClick(R.id.iv_back)
    public void OnBackClick(){
        onBackPressed();
    }

    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_grievances);
        ButterKnife.bind(this);
        context=this;
        // Starts hidden. INVISIBLE rather than GONE keeps the bar's layout space.
        showProgressbar(false);
        AppUtils.setStatusBarGradient(this);
        searchTxt.addTextChangedListener(searchTextWatcher);
    }

    @Override
    protected void onDestroy() {
        // Stops a search still waiting out its delay; a request already sent is not cancelled
        // here.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void getSearchResult(String txt){
        // Whitespace-only text sends nothing and shows the no-results state.
        if(!txt.trim().equals("")){
             showProgressbar(true);
            // Builds a fresh service proxy from the shared Retrofit instance on every search.
            APIInterface API = APIInterface.retrofit.create(APIInterface.class);
            Call<SearchGrievanceResponse> call = API.getGrievanceSearchData(SharedPrefs.getAccessToken(context),txt);
            // Recorded before enqueue so no callback for this call can see an older value.
            lastCall = call;
            call.enqueue(new Callback<SearchGrievanceResponse>() {
                @Override
                public void onResponse(Call<SearchGrievanceResponse> call, Response<SearchGrievanceResponse> response) {
                    // Stale response, because a later search has replaced lastCall. For example,
                    // results for "ro" that arrive after "road" was sent are dropped, and the
                    // newer call hides the progress bar.
                    if (call != lastCall) {
                        return;
                    }
                    if(response.body()!=null){
                        // A body with null or empty data is treated like a missing body: the
                        // no-results label is shown.
                        if(response.body().getData()!=null && response.body().getData().size()>0){
                            renderList(response.body().getData());
                        }else{
                            renderList(null);
                        }
                     }else{
                        renderList(null);
                    }
                    showProgressbar(false);
                }

                @Override
                public void onFailure(Call<SearchGrievanceResponse> call, Throwable t) {
                    if (call != lastCall) {
                        return;
                    }
                    showProgressbar(false);
                    // Every failure, such as a timeout or a parse error, is reported with the same
                    // network message.
                    AppUtils.displayAppToast(context,getResources().getString(R.string.no_network_msg));
                }
            });
        }else{
            renderList(null);
        }
    }

    private void renderList( List<Grievance> data){
        try{
            // Each result set gets a new layout manager and adapter rather than an update to the
            // existing adapter.
            if(data!=null && data.size()>0){
                noSearchLbl.setVisibility(View.GONE);
                searchResultRecyclerView.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
                searchResultRecyclerView.setLayoutManager(layoutManager);
                TopGrievancesAdapter adapter = new TopGrievancesAdapter(context, data);
                searchResultRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }else{
                noSearchLbl.setVisibility(View.VISIBLE);
                searchResultRecyclerView.setVisibility(View.GONE);
                // The same message covers an empty query, an empty result and a missing response
                // body.
                noSearchLbl.setText(R.string.no_grievances_msg);
            }
        }catch(Exception exc){

        }

    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
             // For the same edit, onTextChanged runs before this, so the previous Timer is already
             // cancelled when this one replaces it.
             timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    // Re-reads the field when the delay ends rather than using s, so the search
                    // uses the text as it stands 600 ms later.
                    if (!searchTxt.getText().toString().trim().equals("")) {
                        getSearchResult(searchTxt.getText().toString().trim());
                    } else {
                        renderList(null);
                    }
                }

            }, 600); // 600ms delay before the timer executes the "run" method from TimerTask
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Cancelling here resets the delay on every keystroke. Typing "road" with gaps under
            // 600 ms sends one search, not four.
            if (timer != null) {
                timer.cancel();
            }
            // Clearing the field hides old results at once instead of after the delay.
            if (searchTxt.getText().toString().trim().equals("")) {
                renderList(null);
            }
        }

    };

    private void showProgressbar(final  boolean showImg) {
        // Posted to the UI thread because this is called from the Timer thread as well as from
        // callbacks.
        runOnUiThread(new Runnable() {
            public void run() {
                if (showImg) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    private void setupStatusBar() {
        Window window = this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // finally change the color
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.home_bg_title));
        }
    }
}
