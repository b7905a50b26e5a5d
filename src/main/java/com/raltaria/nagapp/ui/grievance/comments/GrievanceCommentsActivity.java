/*
 * Shows the comment list of one grievance and keeps it in step with edits and deletions made from
 * its rows. onCreate reads the grievance from the intent and decides whether the reply button
 * shows, and onResume renders the grievance's comments or an empty label. Between onStart and
 * onStop the activity is registered on the default EventBus and consumes sticky events. A delete
 * event triggers a server call whose returned grievance replaces the local one, while a refresh
 * event carries an updated grievance directly. Both paths rerender and repost the grievance as a
 * sticky RefreshGrievanceDetails event.
 */
package com.raltaria.nagapp.ui.grievance.comments;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.UserDetails;
import com.raltaria.nagapp.core.api.model.grievances.Grievance;
import com.raltaria.nagapp.core.api.model.grievances.GrievanceComment;
import com.raltaria.nagapp.core.api.request.DeleteGrievanceCommentRequest;
import com.raltaria.nagapp.core.api.response.GrievanceCommentResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.DeleteGrievanceCommentEvent;
import com.raltaria.nagapp.core.eventBus.RefreshGrievanceCommentEvent;
import com.raltaria.nagapp.core.eventBus.RefreshGrievanceDetails;
import com.raltaria.nagapp.ui.grievance.comments.adapter.GrievanceCommentsAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GrievanceCommentsActivity extends AppCompatActivity {
    /**
     * The activity itself, set in onCreate; the Retrofit callbacks below use it for toasts,
     * resources and Logout.
     */
    Context context;
    UserDetails userDetails;
    @BindView(R.id.add_comment_lbl)
    TextView addCommentLbl;
    @BindView(R.id.grievance_comment_recycler_view)
    RecyclerView commentRecyclerView;
    /**
     * Stays null when the intent has no grievance extra; later replaced by server responses and
     * refresh events, and read by setData, setCommentBtn and the AddComment intent.
     */
    Grievance grievance;
    @BindView(R.id.fab_reply)
    ImageView rplyBtn;
    /**
     * Being static, this list is shared by every instance of the activity and outlives any one of
     * them.
     */
    public static List<GrievanceComment> comments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grievance_comments);
        this.context = this;
        // Binding must come after setContentView, because the views are looked up in the content
        // just set; rplyBtn and the other fields stay null otherwise.
        ButterKnife.bind(this);
        AppUtils.setStatusBarGradient(this);
        userDetails = DatabaseManager.getInstance(context).getUserDetails();
        // The extra key comes from a string resource, and the cast runs only when the extra
        // exists, so grievance stays null otherwise.
        if (getIntent().getSerializableExtra(getResources().getString(R.string.issue_name_intent)) != null) {
            grievance = (Grievance) getIntent().getSerializableExtra(getResources().getString(R.string.issue_name_intent));
        }
        // Runs after grievance is read because the assigned-user check depends on it.
        setCommentBtn();
    }

    /**
     * Admins and executives always get the reply button; any other user gets it only when the
     * grievance is assigned to them, and it is GONE otherwise.
     */
    private void setCommentBtn() {
        UserDetails userDetails = DatabaseManager.getInstance(context).getUserDetails();
        if (userDetails.isAdmin() || userDetails.isExecutive()) {
            rplyBtn.setVisibility(View.VISIBLE);
        } else {
            // With grievance null, such as when the intent carried no extra, a non-admin user
            // never sees the button.
            if (grievance != null && grievance.getAssignedToUserId() == userDetails.getId()) {
                rplyBtn.setVisibility(View.VISIBLE);
            } else {
                rplyBtn.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Passes the current grievance, possibly null, under the same key the adapter's edit action
     * uses.
     */
    @OnClick(R.id.fab_reply)
    public void onAddCommentClick() {
        Intent intent = new Intent(GrievanceCommentsActivity.this, AddComment.class);
        intent.putExtra(getResources().getString(R.string.grievance_comment_intent), grievance);
        startActivity(intent);
    }

    /**
     * Rendering here rather than in onCreate redraws the list each time the activity returns to
     * the foreground, such as after AddComment closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events reach this activity only while it is
        // started; sticky events posted while stopped are delivered on the next registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Receives the sticky event posted by the adapter's delete menu item, on the main thread, and
     * asks the server to delete the comment with that id using the stored access token.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteCommentGrievanceEvent(DeleteGrievanceCommentEvent event) {
        DeleteGrievanceCommentRequest request = new DeleteGrievanceCommentRequest();
        request.setId(event.id);


        APIInterface tellMeRetroFit = APIInterface.retrofit.create(APIInterface.class);
        Call<GrievanceCommentResponse> call = tellMeRetroFit.deleteGrievancesComment(SharedPrefs.getAccessToken(context), request);
        // The call runs asynchronously; on Android Retrofit delivers these callbacks on the main
        // thread, so the views can be touched directly.
        call.enqueue(new Callback<GrievanceCommentResponse>() {
            @Override
            public void onResponse(Call<GrievanceCommentResponse> call, Response<GrievanceCommentResponse> response) {
                try {
                    // On success the grievance is replaced only when data is present, yet setData
                    // and the RefreshGrievanceDetails post run either way, so the posted event can
                    // carry null while the local grievance is kept.
                    if (response.body().getStatus()) {

                        if (response.body().getData() != null)
                            grievance = response.body().getData();
                        setData();
                        EventBus.getDefault().postSticky(new RefreshGrievanceDetails(response.body().getData()));

                    } else if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        // After the toast, only the exact message "Please Login" ends the session
                        // through Logout.
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<GrievanceCommentResponse> call, Throwable t) {
                // Every transport or conversion failure shows the same no-network toast, whatever
                // its cause.
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });


        // Removed right after enqueueing, before the response arrives, so the next onStart does
        // not redeliver the event and send the delete again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshGrievanceCommentEvent event) {
        // Only an event carrying a grievance updates the screen and is forwarded as
        // RefreshGrievanceDetails; the event is removed in both cases so it is not redelivered.
        if (event.grievance != null) {
            grievance = event.grievance;
            setData();
            EventBus.getDefault().postSticky(new RefreshGrievanceDetails(event.grievance));
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void setData() {
        // A null grievance, a null comment list or an empty one all show the empty label instead
        // of the list.
        if (grievance == null || grievance.getComments() == null || grievance.getComments().size() <= 0) {
            addCommentLbl.setVisibility(View.VISIBLE);
            commentRecyclerView.setVisibility(View.GONE);
        } else {
            // A fresh pool drops holders cached from the previous adapter before a new adapter is
            // attached.
            commentRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // Reverse layout places the first comment in the list at the bottom and later entries
            // above it.
            layoutManager.setReverseLayout(true);
            layoutManager.setStackFromEnd(true);
            commentRecyclerView.setLayoutManager(layoutManager);

            // A new adapter is built on every call over the grievance's own comment list, together
            // with the grievance for the edit intent.
            GrievanceCommentsAdapter adapter = new GrievanceCommentsAdapter(context, grievance.getComments(), grievance);
            commentRecyclerView.setAdapter(adapter);
            addCommentLbl.setVisibility(View.GONE);
            commentRecyclerView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Clears the translucent status flag from KitKat on, and from Lollipop on lets the window draw
     * the bar background in the home_bg_title color.
     */
    private void setupStatusBar() {
        Window window = getWindow();
        // Clear translucent status and color the status bar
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
}
