/*
 * Shows one election's details: its title, status, start and end dates, and a two-column grid of
 * its manifestos. onCreate binds the views and reads the election id from the launching intent.
 * onResume then fetches the details with the stored access token. A successful response is stored
 * in electionDetails, which setTitleData and setUpRecyclerView both read. setUpRecyclerView
 * chooses the candidate id handed to the adapter, and that id decides whether a vote is marked and
 * whether tapping a card passes the election id on.
 */
package com.raltaria.nagapp.ui.elections.electionDetails;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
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
import com.raltaria.nagapp.core.api.model.ElectionDetailsResponseData;
import com.raltaria.nagapp.core.api.response.ElectionDetailsResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.elections.electionDetails.adapter.ElectionDetailAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.Logout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ElectionDetailsActivity extends AppCompatActivity {

    private static final String ELE_STATUS_CANCELLED = "Cancelled";
    private static final String ELE_STATUS_INACTIVE = "Upcoming";
    private static final String ELE_STATUS_ACTIVE = "Ongoing";
    private static final String ELE_STATUS_COMPLETED = "Closed";

    @BindView(R.id.election_list_recycler_view)
    RecyclerView electionListRecyclerView;
    @BindView(R.id.no_election_txt)
    TextView noElectionTxt;
    @BindView(R.id.election_name)
    TextView eleName;
    @BindView(R.id.election_status)
    TextView eleStatus;
    @BindView(R.id.from_date)
    TextView fromDate;
    @BindView(R.id.to_date)
    TextView toDate;
    /**
     * Holds the activity itself so the anonymous Retrofit callback and the adapter can use it as
     * their context.
     */
    Context context;
    /**
     * Stays null when the launching intent carries no electionId extra, and is sent unchanged in
     * the request either way.
     */
    String electionId;
    ElectionDetailAdapter electionListAdapter;
    /**
     * Recomputed on each setTitleData call: true only when the parsed end time is strictly earlier
     * than the current time.
     */
    boolean electionEnded = false;
    /**
     * Null until the first successful response; setTitleData and setUpRecyclerView both assume it
     * has been set.
     */
    private ElectionDetailsResponseData electionDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_election_details);
        ButterKnife.bind(this);
        context = this;
        if (getIntent().getStringExtra("electionId") != null) {
            electionId = getIntent().getStringExtra("electionId");
        }
        setupStatusBar();
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the data each time the screen returns to
        // the foreground, including after coming back from a manifesto opened from the grid.
        getElectionDetails();
    }

    private void getElectionDetails() {
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        // The request is asynchronous, so nothing changes on screen until onResponse or onFailure
        // runs, and a later onResume can start another request while one is still pending.
        apiInterface.getElectionDetails((SharedPrefs.getAccessToken(context)), electionId).enqueue(new Callback<ElectionDetailsResponse>() {
            @Override
            public void onResponse(Call<ElectionDetailsResponse> call, Response<ElectionDetailsResponse> response) {
                // Only a body that carries election data updates the screen; a null body or a body
                // without data leaves the previous content in place.
                if (response.body() != null && response.body().getElectionDetailsResponseData() != null) {
                    electionDetails = response.body().getElectionDetailsResponseData();
                    setTitleData();
                    setUpRecyclerView();
                } else {
                    if (response.body() != null && response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        // The error text itself signals the logout: only the exact string Please
                        // Login triggers it, after its toast has been shown.
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            // Logout
                            new Logout(context);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ElectionDetailsResponse> call, Throwable t) {
                // Any failure of the call, not only a missing network, shows the same no-network
                // message.
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    private void setTitleData() {
        eleName.setText(electionDetails.getTitle());
        eleStatus.setText(electionDetails.getStatusTitle());
        DateTime fDate = new DateTime();
        DateTime tDate = new DateTime();
        // The single H accepts one- or two-digit hours, so both 9:05:00 and 19:05:00 parse, and
        // the formatter uses the device's default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd H:mm:ss", Locale.getDefault());
        // Both dates parse inside one try: if the start fails, the end is not parsed, and any
        // value left unparsed keeps the DateTime made by the no-argument constructor.
        try {
            Date date = formatter.parse(electionDetails.getStartDate());
            fDate = new DateTime(date.getTime());
            date = formatter.parse(electionDetails.getEndDate());
            tDate = new DateTime(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The comparison is in epoch milliseconds, so an end time equal to the current instant
        // does not count as ended.
        if (tDate.getDateTime() < (new Date()).getTime()) {
            electionEnded = true;
        } else {
            electionEnded = false;
        }
        fromDate.setText(fDate.getReadableDate());
        toDate.setText(tDate.getReadableDate());
    }

    private void setUpRecyclerView() {
        // An empty manifesto list shows the placeholder text and hides the grid instead.
        if (electionDetails.getElectionManifesto().size() > 0) {
            noElectionTxt.setVisibility(View.GONE);
            electionListRecyclerView.setVisibility(View.VISIBLE);
            electionListRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 2);
            electionListRecyclerView.setLayoutManager(layoutManager);
            // The third adapter argument sets the card state. During an ongoing election, a
            // recorded vote passes its manifesto id so that card is marked. With no vote, an empty
            // string lets cards pass the election id on tap. Every other status gets 0.
            if (electionDetails.getVoted() && electionDetails.getVoteDetails().getManifesto_id() != null) {
                // The status is matched by its trimmed text against Ongoing, so any other title,
                // including Upcoming, Closed or Cancelled, takes the else branch.
                if (electionDetails.getStatusTitle().trim().equals(ELE_STATUS_ACTIVE)) {
                    electionListAdapter = new ElectionDetailAdapter(context, electionDetails.getElectionManifesto(), electionDetails.getVoteDetails().getManifesto_id(), electionDetails.getId());
                } else {
                    // by default make it non active
                    electionListAdapter = new ElectionDetailAdapter(context, electionDetails.getElectionManifesto(), "0", electionDetails.getId());
                }
            } else {
                if (electionDetails.getStatusTitle().trim().equals(ELE_STATUS_ACTIVE)) {
                    electionListAdapter = new ElectionDetailAdapter(context, electionDetails.getElectionManifesto(), "", electionDetails.getId());
                } else {
                    // by default make it non active
                    electionListAdapter = new ElectionDetailAdapter(context, electionDetails.getElectionManifesto(), "0", electionDetails.getId());
                }
            }

            electionListRecyclerView.setAdapter(electionListAdapter);
        } else {
            noElectionTxt.setVisibility(View.VISIBLE);
            electionListRecyclerView.setVisibility(View.GONE);
        }
    }

    private void setupStatusBar() {
        Window window = getWindow();

        if (Build.VERSION.SDK_INT >= 19) {
            // setStatusBarColor only takes effect when the translucent-status flag is cleared and
            // the window draws system bar backgrounds, which is why both flags are set before the
            // colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(ElectionDetailsActivity.this, R.color.home_bg_title));
        }
    }
}
