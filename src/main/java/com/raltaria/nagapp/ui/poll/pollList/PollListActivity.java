/*
 * Shows the user's polls: each fetch replaces the local poll table with the server's polls, and
 * the screen is then redrawn from that table, not from the response. A search box narrows the list
 * on screen by title. onCreate and onResume each start a fetch when the network is up, and
 * onCreate also draws whatever the table already holds, so the screen has content before the reply
 * arrives. The shared field list always holds the table's contents as of the last setData call,
 * and searches filter that list. On destroy a sticky RefreshPolls event is posted so that
 * subscribers can reload their poll data.
 */
package com.raltaria.nagapp.ui.poll.pollList;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.polls.PollsResponseData;
import com.raltaria.nagapp.core.api.response.PollsResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBPoll;
import com.raltaria.nagapp.core.eventBus.RefreshPolls;
import com.raltaria.nagapp.ui.poll.pollList.adapter.PollListAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PollListActivity extends AppCompatActivity {
    /**
     * Polls as last read from the database by setData; queryResult filters this list, and the
     * adapter reorders it in place when sorting.
     */
    List<DBPoll> list = new ArrayList<>();
    Context context;
    ProgressDialog progressDialog;
    /**
     * Grouped polls from the last successful response; each group's polls are flattened into the
     * table.
     */
    List<PollsResponseData> pollGroupData = new ArrayList<>();

    @BindView(R.id.polls_recycler_view)
    RecyclerView pollsRecyclerView;
    @BindView(R.id.no_polls_lbl)
    TextView noPollsLbl;
    @BindView(R.id.txt_search)
    TextView searchTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_list);

        // Kept because the Retrofit callbacks and helpers below need a Context.
        context = this;
        // Binding must follow setContentView, since the binding looks the views up under the
        // window's decor view.
        ButterKnife.bind(this);
        progressDialog = ProgressDialogBuilder.build(this, getResources().getString(R.string.please_wait), getResources().getString(R.string.fetching_polls_data));
        if (AppUtils.isNetworkAvailable(context))
            getPolls();
        else
            AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
        // enqueue returns at once, so this draws the cached table while the request is still in
        // flight; the success callback draws again.
        setData();

        AppUtils.setStatusBarGradient(this);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first start each of the two starts its
        // own fetch.
        if (AppUtils.isNetworkAvailable(context))
            getPolls();
        else
            AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is sticky, so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new RefreshPolls());
    }

    private void getPolls() {
        // Both callbacks cancel the dialog, so it closes whether the call succeeds, is rejected or
        // fails.
        progressDialog.show();
        APIInterface.retrofit.create(APIInterface.class)
                .getPolls(SharedPrefs.getAccessToken(context))
                .enqueue(new Callback<PollsResponse>() {
                    @Override
                    public void onResponse(Call<PollsResponse> call, Response<PollsResponse> response) {
                        // Success needs both a body and a true status; anything else, including an
                        // error HTTP code with no body, goes to the else branch.
                        if (response.body() != null && response.body().getStatus()) {
                            pollGroupData.clear();
                            // setData leaves list null while the table is empty.
                            list = new ArrayList<>();
                            // Clearing before inserting makes the table mirror only the latest
                            // response, so polls dropped on the server disappear here too.
                            DatabaseManager.getInstance(context).clearPollTable();
                            pollGroupData = response.body().getData();
                            for (PollsResponseData responseData : pollGroupData) {
                                for (DBPoll dbPoll : responseData.getPolls()) {
                                    // Null entries inside a group are skipped, not stored.
                                    if (dbPoll != null) {
                                        list.add(dbPoll);
                                        DatabaseManager.getInstance(context).addPoll(dbPoll);
                                    }
                                }
                            }
                            // Reloads from the table, which overwrites the list just built with
                            // what the database returns.
                            setData();

                        } else {
                            if (response.body() != null && response.body().getError() != null) {
                                AppUtils.displayAppToast(context, response.body().getError().getMessage());
                                // The exact server message "Please Login" is the only signal that
                                // starts a logout; any other wording only shows the toast.
                                if(response.body().getError().getMessage().equals("Please Login")){
                                    new Logout(context);
                                }
                            }
                        }
                        progressDialog.cancel();
                    }

                    @Override
                    public void onFailure(Call<PollsResponse> call, Throwable t) {
                        // Every failure, such as a timeout or an unparsable body, is reported with
                        // the same no-network text.
                        AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                        progressDialog.cancel();
                    }
                });
    }

    /**
     * Rebuilds the adapter on each call rather than updating the old one, so sorting and row
     * binding start from the fresh data.
     */
    private void setData() {
        list = DatabaseManager.getInstance(context).getPoll();
        if (list != null && list.size() > 0) {
            noPollsLbl.setVisibility(View.GONE);
            pollsRecyclerView.setVisibility(View.VISIBLE);
            pollsRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            pollsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            PollListAdapter pollListAdapter = new PollListAdapter(context, list);
            pollsRecyclerView.setAdapter(pollListAdapter);
        } else {
            noPollsLbl.setVisibility(View.VISIBLE);
            pollsRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Same display rules as setData, but for a caller's list; the database and the list field are
     * left untouched.
     */
    private void setFilterData(List<DBPoll> list) {
        if (list != null && list.size() > 0) {
            noPollsLbl.setVisibility(View.GONE);
            pollsRecyclerView.setVisibility(View.VISIBLE);
            pollsRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            pollsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            PollListAdapter pollListAdapter = new PollListAdapter(context, list);
            pollsRecyclerView.setAdapter(pollListAdapter);
        } else {
            noPollsLbl.setVisibility(View.VISIBLE);
            pollsRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Called on every edit through the binding's TextWatcher, so filtering runs once per
     * keystroke.
     */
    @OnTextChanged(R.id.txt_search)
    void onPollsSearch(CharSequence text) {
        queryResult(text.toString());
        if (searchTxt.isFocusable()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // 2 is InputMethodManager.SHOW_FORCED.
            imm.showSoftInput(searchTxt, 2);
        } else {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchTxt.getWindowToken(), 0);
        }
    }

    /**
     * Case-insensitive substring match on titles; for example "ELEC" becomes "elec" and matches
     * "Election Day". Empty text reloads the full table instead of filtering.
     */
    private void queryResult(String s) {
        s = s.toLowerCase();
        if (s.equals("")) {
            setData();
        } else {
            List<DBPoll> filteredGroup = new ArrayList<>();
            // With no loaded list the screen keeps what it showed before.
            if(list!=null){
                for (DBPoll pollGroupData : list) {
                    // Polls with null or blank titles never match a non-empty search.
                    if (pollGroupData.getTitle() != null && !pollGroupData.getTitle().trim().equals("")) {
                        if (pollGroupData.getTitle().toLowerCase().contains(s.toLowerCase())) {
                            filteredGroup.add(pollGroupData);
                        }
                    }
                }
                // The filtered result is not stored in the list field, so a further keystroke
                // filters the full list again, not the previous result.
                setFilterData(filteredGroup);
            }

        }
    }
}
