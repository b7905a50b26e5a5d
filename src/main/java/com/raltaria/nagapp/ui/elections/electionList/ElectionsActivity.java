/*
 * Shows the list of elections, fetched with the access token read from SharedPrefs. The list is
 * requested in onCreate, again in every onResume, and whenever a sticky "election" notification
 * event arrives. The Retrofit callback stores the result and rebuilds the RecyclerView. Without
 * network on create or resume, a toast is shown instead of a request. The event bus subscription
 * lasts from onStart to onStop, and the status bar colour is set once in onCreate.
 */
package com.raltaria.nagapp.ui.elections.electionList;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.ElectionResponseData;
import com.raltaria.nagapp.core.api.response.ElectionResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.NotificationReceivedEvent;
import com.raltaria.nagapp.ui.elections.electionList.adapter.ElectionListAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ElectionsActivity extends AppCompatActivity {


    /**
     * Both views are null until ButterKnife.bind runs in onCreate, so setUpRecyclerView depends on
     * that call having happened first.
     */
    @BindView(R.id.election_list_recycler_view)
    RecyclerView electionListRecyclerView;
    @BindView(R.id.no_election_txt)
    TextView noElectionTxt;


    /**
     * Set to this activity in onCreate and reused as the Context for network checks, toasts, the
     * request token and the adapter.
     */
    Context context;
    /**
     * Replaced wholesale by each successful response and handed directly to the adapter, so it is
     * the list the rows are drawn from.
     */
    private List<ElectionResponseData> electionList;
    ElectionListAdapter electionListAdapter;

    @OnClick(R.id.iv_back)
    void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elections);
        ButterKnife.bind(this);
        context = this;
        if (AppUtils.isNetworkAvailable(context)) {
            getElectionList();
        } else {
            AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
        }
        setupStatusBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is refreshed each time the activity comes back to the foreground, not only on
        // creation.
        if (AppUtils.isNetworkAvailable(context)) {
            getElectionList();
        } else {
            AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers any NotificationReceivedEvent still posted as sticky, so a
        // notification that arrived while this screen was stopped is handled on the next start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Runs on the main thread. Only events whose data key equals "election" refresh the list. The
     * sticky copy is then removed so the next onStart does not deliver it again. Other keys leave
     * the sticky event in place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNotificationReceivedEvent(NotificationReceivedEvent event) {
        if (event.data.getKey().equals("election")){
            getElectionList();
            EventBus.getDefault().removeStickyEvent(event);
        }

    }

    private void getElectionList() {
        APIInterface service = APIInterface.retrofit.create(APIInterface.class);
        // enqueue returns at once, and Retrofit runs the callbacks below later on the Android main
        // thread, so they may touch views directly.
        Call<ElectionResponse> call = service.getElectionList(SharedPrefs.getAccessToken(context));
        call.enqueue(new Callback<ElectionResponse>() {
            @Override
            public void onResponse(Call<ElectionResponse> call, Response<ElectionResponse> response) {
                // Data takes precedence over error, so a body with both set counts as success. A
                // null body falls through both branches and nothing is shown.
                if (response.body() != null && response.body().getElectionResponseData() != null) {
                    electionList = response.body().getElectionResponseData();
                    setUpRecyclerView();
                } else if (response.body() != null && response.body().getError() != null){
                    AppUtils.displayAppToast(context, (response.body().getError().getMessage()));
                    // Only the exact message "Please Login" creates a Logout with this context;
                    // any other error message is just shown as a toast.
                    if (response.body().getError().getMessage().equals("Please Login")){
                        new Logout(context);
                    }
                }

            }

            @Override
            public void onFailure(Call<ElectionResponse> call, Throwable t) {
                // Every transport failure, whatever its cause, is reported with the same
                // no-network message.
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }


    private void setUpRecyclerView() {
        // An empty list shows the no-election text and hides the list. Otherwise a fresh
        // recycled-view pool, layout manager and adapter replace the previous ones on every
        // refresh.
        if (electionList.size()>0) {
            noElectionTxt.setVisibility(View.GONE);
            electionListRecyclerView.setVisibility(View.VISIBLE);
            electionListRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            electionListRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            electionListAdapter = new ElectionListAdapter(context, electionList);
            electionListRecyclerView.setAdapter(electionListAdapter);
        } else {
            noElectionTxt.setVisibility(View.VISIBLE);
            electionListRecyclerView.setVisibility(View.GONE);
        }
    }

    private void setupStatusBar(){
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and
        // translucent status is off, hence the two flag changes before it.
        Window window = getWindow();
// clear FLAG_TRANSLUCENT_STATUS flag:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
// finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.home_bg_title));
        }
    }
}
