/*
 * Shows a grievance's title, creation date and list of similar grievances, and lets the user open
 * AddCommentActivity to add one. The grievance arrives as a serializable intent extra in onCreate,
 * and setData renders it on every onResume and whenever an event replaces it. Between onStart and
 * onStop the activity listens on the default EventBus for sticky delete and refresh events. A
 * delete goes to the server through Retrofit and the returned grievance replaces the held one,
 * while a refresh carries the replacement directly. Both paths re-render and post a sticky
 * RefreshGrievanceDetails.
 */
package com.raltaria.nagapp.ui.grievance.similarIssues;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.UserDetails;
import com.raltaria.nagapp.core.api.model.grievances.Grievance;
import com.raltaria.nagapp.core.api.model.grievances.SimilarGrievance;
import com.raltaria.nagapp.core.api.request.DeleteSimilarGrievanceRequest;
import com.raltaria.nagapp.core.api.response.AddSimilarGrievanceResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.DeleteSimilarGrievanceEvent;
import com.raltaria.nagapp.core.eventBus.RefreshGrievanceDetails;
import com.raltaria.nagapp.core.eventBus.RefreshSimilarIssueEvent;
import com.raltaria.nagapp.ui.grievance.similarIssues.adapter.SimilarIssueCommentAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.Logout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimilarIssueActivity extends AppCompatActivity {


    @BindView(R.id.similar_issue_recycler_view)
    RecyclerView similarIssueRecyclerView;

    @BindView(R.id.add_comment_lbl)
    TextView addCommentLbl;

    @BindView(R.id.issue_title)
    TextView issueTitle;

    @BindView(R.id.add_comment_et)
    EditText addCommentEt;

    /**
     * Null if the intent carried no grievance, in which case setData shows the empty label and the
     * comment panel.
     */
    Grievance grievance;
    Context context;
    /**
     * Loaded once in onCreate; setData compares its id with each similar grievance's user id.
     */
    UserDetails userDetails;
    @BindView(R.id.comment_panel)
    LinearLayout commentPanel;
    @BindView(R.id.created_at_lbl)
    TextView createdAtLbl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_issue);
        context = this;
        ButterKnife.bind(this);
        AppUtils.setStatusBarGradient(SimilarIssueActivity.this);
        userDetails = DatabaseManager.getInstance(context).getUserDetails();

        // The extra key comes from a string resource, so the sender must put the grievance under
        // the same resource string.
        if (getIntent().getSerializableExtra(getResources().getString(R.string.issue_name_intent)) != null) {
            grievance = (Grievance) getIntent().getSerializableExtra(getResources().getString(R.string.issue_name_intent));
        }

        if (grievance != null) {
            issueTitle.setText(grievance.getTitle());
            // createdAt is a string that must hold a whole number, because Long.parseLong throws
            // NumberFormatException otherwise.
            createdAtLbl.setText(new DateTime(Long.parseLong(grievance.getCreatedAt())).getDateReadable());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from the held grievance each time the screen comes back to the foreground,
        // including after returning from AddCommentActivity.
        setData();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.comments_btn)
    public void onAddCommentClick() {
        Intent i = new Intent(SimilarIssueActivity.this, AddCommentActivity.class);
        // Passes the whole grievance on under a resource-named key.
        i.putExtra(getResources().getString(R.string.similar_grievance_intent), grievance);
        startActivity(i);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Because registration happens in onStart, sticky events posted while the activity was
        // stopped are delivered as soon as it starts again.
        EventBus.getDefault().register(this);


    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteSimilarGrievanceEvent(DeleteSimilarGrievanceEvent event) {
        // Builds a delete request that carries only the id from the event and sends it with the
        // stored access token.
        DeleteSimilarGrievanceRequest deleteSimilarGrievanceRequest = new DeleteSimilarGrievanceRequest();
        deleteSimilarGrievanceRequest.setId(event.id);
        APIInterface apiService =
                APIInterface.retrofit.create(APIInterface.class);
        Call<AddSimilarGrievanceResponse> call = apiService.deleteSimilarGrievances(SharedPrefs.getAccessToken(context), deleteSimilarGrievanceRequest);
        call.enqueue(new Callback<AddSimilarGrievanceResponse>() {
            @Override
            public void onResponse(Call<AddSimilarGrievanceResponse> call, Response<AddSimilarGrievanceResponse> response) {
                try {
                    // A null body throws here and lands in the catch, which shows the generic
                    // error toast.
                    if (response.body().getStatus()) {
                        // Keeps the old grievance when the server returns no data, but the
                        // RefreshGrievanceDetails posted below carries that data even when it is
                        // null.
                        if (response.body().getData() != null) {
                            grievance = response.body().getData();
                        }
                        setData();
                        EventBus.getDefault().postSticky(new RefreshGrievanceDetails(response.body().getData()));


                    } else {
                        if (response.body().getError() != null) {
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());

                            // Only this exact message text leads to a Logout, which is constructed
                            // with the context and not otherwise used here.
                            if (response.body().getError().getMessage().equals("Please Login")) {
                                Logout logout = new Logout(context);
                            }

                        }
                    }
                } catch (Exception e) {
                    AppUtils.displayAppToast(context, context.getResources().getString(R.string.something_went_wrong));
                }

            }

            @Override
            public void onFailure(Call<AddSimilarGrievanceResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }

        });

        // Runs right after the call is queued, not after the response. The event is therefore
        // cleared even if the request fails, and it is not redelivered on the next onStart.
        EventBus.getDefault().removeStickyEvent(event);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshSimilarIssueEvent event) {
        // An event without a grievance changes nothing but is still removed below.
        if (event.grievance != null) {
            grievance = event.grievance;
            setData();
            EventBus.getDefault().postSticky(new RefreshGrievanceDetails(event.grievance));

        }
        EventBus.getDefault().removeStickyEvent(event);

    }

    private void setData() {
        if (grievance != null && grievance.getSimilarGrievances() != null && grievance.getSimilarGrievances().size() > 0) {
            // Each call creates a fresh view pool, layout manager and adapter rather than updating
            // the existing adapter.
            similarIssueRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            similarIssueRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            SimilarIssueCommentAdapter similarIssueCommentAdapter = new SimilarIssueCommentAdapter(context, grievance.getSimilarGrievances(), grievance);
            similarIssueRecyclerView.setAdapter(similarIssueCommentAdapter);
            addCommentLbl.setVisibility(View.GONE);
            similarIssueRecyclerView.setVisibility(View.VISIBLE);

        } else {
            addCommentLbl.setVisibility(View.VISIBLE);
            similarIssueRecyclerView.setVisibility(View.GONE);
        }

        if (grievance != null && grievance.getSimilarGrievances() != null && grievance.getSimilarGrievances().size() > 0) {
            // Hide the comment panel once the current user has already added a similar grievance
            for (SimilarGrievance similarGrievance : grievance.getSimilarGrievances()) {
                // Returning on the first match leaves the panel hidden; otherwise each
                // non-matching entry sets it visible, so it ends visible. Example: the entries
                // have user ids 4 and 7 and the user is 7. The first iteration shows the panel,
                // and the second hides it and returns.
                if (userDetails.getId().equals(similarGrievance.getUserId())) {
                    commentPanel.setVisibility(View.GONE);
                    return;
                } else {
                    commentPanel.setVisibility(View.VISIBLE);

                }

            }

        } else {
            // With no similar grievances at all, the user can always add one, so the panel is
            // shown.
            commentPanel.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Clears translucent status on API 19 and later. On API 21 and later it lets the window draw
     * the status bar background and tints it with home_bg_title.
     */
    private void setupStatusBar() {
        Window window = getWindow();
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
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }
    }

}
