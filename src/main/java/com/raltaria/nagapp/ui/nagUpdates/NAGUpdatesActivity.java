/*
 * Lists news updates grouped by time group in an expandable list, and lets executives open a
 * screen to add one. When online, onCreate fetches the updates. Each received update is stored in
 * the local database, and the list is then rebuilt from the whole database table. While the
 * activity is started it listens for RefreshNagUpdatesEvent: it acknowledges the update on the
 * server and, on success, fetches the list again. A "Please Login" error from either call logs the
 * user out.
 */
package com.raltaria.nagapp.ui.nagUpdates;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.request.NagUpdatesAckRequest;
import com.raltaria.nagapp.core.api.response.CommonResponse;
import com.raltaria.nagapp.core.api.response.NAGUpdatesResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBNAGUpdates;
import com.raltaria.nagapp.core.eventBus.RefreshNagUpdatesEvent;
import com.raltaria.nagapp.core.models.NAGUpdate;
import com.raltaria.nagapp.ui.nagUpdates.adapter.NAGUpdatesAdapter;
import com.raltaria.nagapp.ui.nagUpdates.adapter.UpdateExpandableListAdapter;
import com.raltaria.nagapp.ui.nagUpdates.addUpdates.AddUpdatesActivity;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NAGUpdatesActivity extends AppCompatActivity {

    Context context;
    @BindView(R.id.nag_updates_recycler_view) RecyclerView nagUpdatesRecyclerView;
    @BindView(R.id.no_updates_lbl) TextView noUpdatesLbl;
    @BindView(R.id.add_update_btn) ImageView addBtn;
    @BindView(R.id.nag_update_list_view) ExpandableListView updatesExpListView;

    NAGUpdatesAdapter nagUpdatesAdapter;
    /**
     * Holds the server response after a fetch, then is replaced in setUpRecyclerView by the full
     * database list, which is what the screen shows.
     */
    List<DBNAGUpdates> nagUpdatesList;
    /**
     * Rebuilt from scratch on each setUpRecyclerView call. It holds one NAGUpdate per entry of the
     * collected group titles.
     */
    List<NAGUpdate> updates;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nagupdates);
        ButterKnife.bind(this);
        context = this;

        // When offline the activity only shows a toast. setUpRecyclerView is not called, so stored
        // updates are not shown until a fetch succeeds.
        if (AppUtils.isNetworkAvailable(context)) {
            getNagUpdates();
        } else {
            AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
        }

        // Only executives may add updates
        if (DatabaseManager.getInstance(context).getUserDetails().isExecutive())
            addBtn.setVisibility(View.VISIBLE);
        else addBtn.setVisibility(View.GONE);
        AppUtils.setStatusBarGradient(this);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.add_update_btn)
    public void onAddClick() {
        Intent intent = new Intent(NAGUpdatesActivity.this, AddUpdatesActivity.class);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so refresh events are delivered only while the
        // activity is started. EventBus rejects a second register of the same object, and this
        // pairing avoids that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * MAIN delivers the event on the UI thread. The update id is sent as a string, for example 42
     * becomes "42".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshNagUpdatesEvent event) {
        // acknowledge the update; the list is reloaded afterwards
        sendUpdateAck((String.valueOf(event.updateId)));
    }


    private void setUpRecyclerView() {
        // Reads the database rather than the response, so updates stored by earlier fetches are
        // shown along with new ones.
        nagUpdatesList = DatabaseManager.getInstance(context).getNagUpdatesList();
        if (nagUpdatesList != null && nagUpdatesList.size() > 0) {
            List<String> uniqueGroups = new ArrayList<>();
            // The HashSet drops entries that are equal under DBNAGUpdates.equals. Group titles are
            // then taken in HashSet iteration order, which is not the database order.
            Set<DBNAGUpdates> set = new HashSet<>(nagUpdatesList);
            for (DBNAGUpdates temp : set) {
                uniqueGroups.add(temp.getTimeGroup());
            }

            updates = new ArrayList<>();
            // Each title collects, in database order, every entry whose time group equals it, and
            // the group takes the id of the last match. For example A(id 1, "Today") and B(id 2,
            // "Today") give a "Today" group holding [A, B] with id 2. getTimeGroup must be
            // non-null for every entry, or equals throws NullPointerException.
            for (String uniqueGroup : uniqueGroups) {
                NAGUpdate data = new NAGUpdate();
                data.setTitle(uniqueGroup);
                List<DBNAGUpdates> tempList = new ArrayList<>();
                for (DBNAGUpdates dbNagUpdates : nagUpdatesList) {
                    if (dbNagUpdates.getTimeGroup().equals(uniqueGroup)) {
                        tempList.add(dbNagUpdates);
                        data.setId(dbNagUpdates.getId());
                    }
                }
                data.setUpdates(tempList);
                updates.add(data);
            }

            if (updates != null && updates.size() > 0) {
                noUpdatesLbl.setVisibility(View.GONE);
                updatesExpListView.setVisibility(View.VISIBLE);
                UpdateExpandableListAdapter updatesList = new UpdateExpandableListAdapter(context, updates);
                updatesExpListView.setAdapter(updatesList);
                // Only group 0 starts expanded, and which title that is depends on the set's
                // iteration order.
                updatesExpListView.expandGroup(0);
            } else {
                noUpdatesLbl.setVisibility(View.VISIBLE);
                updatesExpListView.setVisibility(View.GONE);
            }
        } else {
            noUpdatesLbl.setVisibility(View.VISIBLE);
            updatesExpListView.setVisibility(View.GONE);
        }
    }


    private void getNagUpdates() {
        // A service is created from the shared static Retrofit instance on each call. The access
        // token from SharedPrefs authenticates the request.
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<NAGUpdatesResponse> call = apiInterface.nagUpdates(SharedPrefs.getAccessToken(context));
        // The request runs in the background, and Retrofit on Android runs these callbacks on the
        // main thread, so they can touch views directly.
        call.enqueue(new Callback<NAGUpdatesResponse>() {
            @Override
            public void onResponse(Call<NAGUpdatesResponse> call, Response<NAGUpdatesResponse> response) {
                // A non-null but empty data list stores nothing, yet the list is still rebuilt
                // from the database.
                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().getData().size() > 0) {
                        nagUpdatesList = response.body().getData();
                        for (DBNAGUpdates dbNagUpdates : nagUpdatesList) {
                            DatabaseManager.getInstance(context).addNagUpdates(dbNagUpdates);
                        }
                    }
                    setUpRecyclerView();
                } else if (response.body() != null && response.body().getError() != null) {
                    AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    if (response.body().getError().getMessage().equals("Please Login")) {
                        new Logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<NAGUpdatesResponse> call, Throwable t) {
                // Every transport failure is reported with the same no-network message.
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * On a true status the whole list is fetched again, so it is re-stored and rebuilt. A false
     * status with no error object shows nothing.
     */
    private void sendUpdateAck(String updateId) {
        NagUpdatesAckRequest nagUpdatesAckRequest = new NagUpdatesAckRequest();
        nagUpdatesAckRequest.setUpdateId(updateId);
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<CommonResponse> call = apiInterface.nagUpdatesAck(SharedPrefs.getAccessToken(context), nagUpdatesAckRequest);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.body() != null && response.body().getStatus()) {
                    getNagUpdates();
                } else if (response.body() != null && response.body().getError() != null) {
                    AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    if (response.body().getError().getMessage().equals("Please Login")) {
                        new Logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * On API 19 and up this clears the translucent status flag. On API 21 and up it draws the bar
     * background in home_bg_title.
     */
    private void setupStatusBar() {
        Window w = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            w.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }
    }
}
