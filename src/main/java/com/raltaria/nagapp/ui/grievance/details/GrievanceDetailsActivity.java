/*
 * Shows one grievance and lets the user act on it. The user can view its images, status,
 * resolution, assignee, comments and similar issues. Depending on role, they can also edit or
 * delete it, mark it confidential, or assign it to an admin. The grievance arrives either as a
 * serializable intent extra or as an id fetched from the server, and in both cases the admin list
 * is loaded once a grievance is known. setData repaints the views from the grievance field, and
 * every successful fetch, assign or confidential call replaces that field and calls setData again;
 * a sticky RefreshGrievanceDetails event does the same while the activity is started. The spinner
 * and checkbox listeners share state with setData through isAssigned and the grievance field, and
 * their guards decide whether a repaint sends a new request.
 */
package com.raltaria.nagapp.ui.grievance.details;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.UserDetails;
import com.raltaria.nagapp.core.api.model.grievances.Grievance;
import com.raltaria.nagapp.core.api.model.grievances.GrievanceAdmin;
import com.raltaria.nagapp.core.api.model.grievances.GrievanceImage;
import com.raltaria.nagapp.core.api.request.AssignToRequest;
import com.raltaria.nagapp.core.api.request.ConfidentialRequest;
import com.raltaria.nagapp.core.api.request.DeleteGrievanceRequest;
import com.raltaria.nagapp.core.api.response.AdminListResponse;
import com.raltaria.nagapp.core.api.response.AssignToGrievanceResponse;
import com.raltaria.nagapp.core.api.response.CommonResponse;
import com.raltaria.nagapp.core.api.response.SingleGrievanceResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.EditResolutionEvent;
import com.raltaria.nagapp.core.eventBus.RefreshGrievanceDetails;
import com.raltaria.nagapp.ui.grievance.addGrievances.AddGrievancesActivity;
import com.raltaria.nagapp.ui.grievance.comments.GrievanceCommentsActivity;
import com.raltaria.nagapp.ui.grievance.similarIssues.SimilarIssueActivity;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.CustomSliderView;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.Logout;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own slider click listener, so every slide added in setData routes taps to
 * onSliderClick.
 */
public class GrievanceDetailsActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener {
    @BindView(R.id.resolved_img_iv)
    ImageView resolvedIv;
    @BindView(R.id.grievance_iv)
    SliderLayout sliderLayout;
    @BindView(R.id.iv_edit)
    ImageView editGrievanceIv;
    @BindView(R.id.iv_delete)
    ImageView deleteGrievanceIv;
    @BindView(R.id.grievances_title)
    TextView titleLbl;
    @BindView(R.id.note_lbl)
    TextView resolvedNoteLbl;
    @BindView(R.id.main_type_lbl)
    TextView mainTypeLbl;
    @BindView(R.id.status_ic)
    ImageView statusIc;
    @BindView(R.id.resolved_at)
    TextView resolvedAt;
    @BindView(R.id.un_resolved_panel)
    LinearLayout unResolvedPanel;
    @BindView(R.id.notes_lbl)
    TextView notesLbl;
    @BindView(R.id.status_lbl)
    TextView statusLbl;
    @BindView(R.id.concern_lbl)
    TextView concernLbl;
    @BindView(R.id.confidential_cb)
    CheckBox confidentialCb;
    @BindView(R.id.posted_by)
    TextView postedByLbl;
    @BindView(R.id.created_at)
    TextView createdAtLbl;
    @BindView(R.id.similar_issue_lbl)
    TextView similarIssueLbl;
    @BindView(R.id.comments_btn)
    Button commentsBtn;
    @BindView(R.id.assign_to_lbl)
    TextView assignToLbl;
    @BindView(R.id.admin_list_spinner)
    Spinner adminListSpinner;
    @BindView(R.id.edit_resolved)
    TextView editResolvedLbl;
    @BindView(R.id.resolved_panel)
    LinearLayout resolvedPanel;
    @BindView(R.id.assign_to_panel)
    LinearLayout assignToPanel;
    @BindView(R.id.assign_lbl)
    TextView assignLbl;
    @BindView(R.id.confidential_lbl)
    TextView confidentialLbl;
    /**
     * Current grievance; it is null until an intent extra or a fetch supplies it, and it is
     * replaced whole by each successful server call that returns one.
     */
    Grievance grievance = null;
    Context context;
    /**
     * Spinner labels. Index 0 is the placeholder title; the rest are the full names of admins in
     * the grievance's category, in the order the server sent them.
     */
    List<String> adminList = new ArrayList<>();
    /**
     * Maps each full name shown in the spinner to its parsed user id for assignTo. Two admins with
     * the same name share one key, so the later one's id wins while both names stay in adminList.
     */
    LinkedHashMap<String, Integer> adminHashMap;
    AlertDialog.Builder builder;
    /**
     * Set true when getAdminList selects the current assignee in code, so the next onItemSelected
     * skips the confirmation prompt. The listener clears it after each non-placeholder selection.
     */
    boolean isAssigned = false;
    /**
     * Notification target read from the intent. "comment" or "similar" opens that screen on the
     * next setData with a grievance, and is then cleared so later repaints do not reopen it; the
     * default opens nothing.
     */
    String type = "";

    private static final String PENDING_STATUS = "Pending";
    private static final String RESOLVED_STATUS = "Resolved";
    /**
     * Raw admin list from the last getAdmins response; getAdminList filters it by the grievance's
     * category.
     */
    List<GrievanceAdmin> admins;
    /**
     * Signed-in user, read once here; it drives the admin, assignee and creator checks in setData.
     */
    UserDetails userDetails;

    /**
     * Both extras can be present. The serializable grievance paints first, and the fetched one
     * replaces it when its response arrives. With only the id extra, the setData call at the end
     * runs with grievance null and paints nothing until getGrievanace's callback calls it again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grievance_details_new);
        context = this;
        ButterKnife.bind(this);
        AppUtils.setStatusBarGradient(this);
        userDetails = DatabaseManager.getInstance(context).getUserDetails();
        if (getIntent().getSerializableExtra(context.getResources().getString(R.string.grievance_intent)) != null) {
            grievance = (Grievance) getIntent().getSerializableExtra(context.getResources().getString(R.string.grievance_intent));
            getAdmins();
        }

        if (getIntent().getStringExtra(context.getResources().getString(R.string.grievance_notify_intent)) != null) {
            getGrievanace(getIntent().getStringExtra(context.getResources().getString(R.string.grievance_notify_intent)));
        }
        // Read before setData so a notification can open comments or similar issues as soon as a
        // grievance is available, including when it arrives later from the fetch.
        if (getIntent().getStringExtra(context.getResources().getString(R.string.grievance_notify_type_intent)) != null) {
            type = getIntent().getStringExtra(context.getResources().getString(R.string.grievance_notify_type_intent));
        }

        setData();
    }

    @OnClick(2131362274)
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Passes the whole current grievance, so the comments screen receives the state painted by the
     * last setData.
     */
    @OnClick(R.id.comments_btn)
    public void onCommentClick() {
        Intent intent = new Intent(this, GrievanceCommentsActivity.class);
        intent.putExtra(getResources().getString(R.string.issue_name_intent), grievance);
        startActivity(intent);
    }

    @OnClick(R.id.similar_issue_lbl)
    public void onSimilarClick() {
        Intent intent = new Intent(this, SimilarIssueActivity.class);
        intent.putExtra(getResources().getString(R.string.issue_name_intent), grievance);
        startActivity(intent);
    }

    /**
     * Starts AddResolutionActivity with the grievance under the resolved-grievance key. Unlike
     * onEditResolveClick, it posts no EditResolutionEvent first.
     */
    @OnClick(2131362601)
    public void onResolveClick() {
        Intent intent = new Intent(this, AddResolutionActivity.class);
        intent.putExtra(getResources().getString(R.string.resolved_grievance_intent), grievance);
        startActivity(intent);
    }

    @OnClick(R.id.iv_edit)
    public void onEditClick() {
        Intent intent = new Intent(this, AddGrievancesActivity.class);
        intent.putExtra(getResources().getString(R.string.edit_grievance_intent), grievance);
        startActivity(intent);
    }

    /**
     * Only the positive button calls deleteGrievanceApi; the negative button just closes the
     * dialog. An exception while building or showing the dialog is swallowed, so the tap then does
     * nothing.
     */
    @OnClick(R.id.iv_delete)
    public void onDeleteClick() {
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            //Yes button clicked
                            deleteGrievanceApi();
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            //No button clicked
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Are you sure you want to delete this grievance?").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();
        } catch (Exception e) {

        }

    }

    /**
     * The event is posted sticky before the screen starts, so a subscriber that registers later
     * still receives the note, id and grievance. The same grievance also travels as an extra.
     */
    @OnClick(R.id.edit_resolved)
    public void onEditResolveClick() {
        EventBus.getDefault().postSticky(new EditResolutionEvent(grievance.getResolveNote(), grievance.getId(), grievance));
        Intent intent = new Intent(context, AddResolutionActivity.class);
        intent.putExtra(context.getResources().getString(R.string.resolved_grievance_intent), grievance);
        context.startActivity(intent);
    }

    /**
     * Opens the full-screen viewer on the first resolved image only. A null or empty
     * resolved-image list throws, and the exception is swallowed, so the tap does nothing.
     */
    @OnClick(R.id.resolved_img_iv)
    public void onResolveIvClick() {
        try {
            List<String> mediaList = new ArrayList<>();
            mediaList.add(grievance.getResolvedImages().get(0).getImage());
            new ImageViewer.Builder<>(context, mediaList)
                    .setStartPosition(0)
                    .show();
        } catch (Exception e) {

        }
    }

    /**
     * Registration is tied to start and stop, so refresh events are handled only while the
     * activity is started. Because the event is sticky, one posted while stopped is delivered at
     * the next onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Replaces the grievance and repaints when the event carries one. The sticky event is then
     * removed, so it is handled once and not redelivered at the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshGrievanceEvent(RefreshGrievanceDetails refreshGrievanceDetails) {
        if (refreshGrievanceDetails.grievance != null) {
            grievance = refreshGrievanceDetails.grievance;
            setData();
        }
        EventBus.getDefault().removeStickyEvent(refreshGrievanceDetails);
    }

    /**
     * Called from onCreate, the refresh handler and every successful server callback, so each step
     * must tolerate repeated runs. Sliders are removed before being re-added, and
     * setOnCheckedChangeListener replaces the previous listener rather than adding another.
     */
    private void setData() {
        HashMap<String, String> url_maps = new HashMap<String, String>();
        url_maps.clear();
        // The assign panel is shown only to an admin viewing an unresolved grievance (resolved
        // equal to 0).
        if (userDetails != null && grievance != null) {
            if (userDetails.isAdmin() && grievance.getResolved().equals(0)) {
                assignToPanel.setVisibility(View.VISIBLE);
            } else {
                assignToPanel.setVisibility(View.GONE);
            }
        }
        if (grievance != null) {
            if (grievance.getImages() != null) {
                // Keys are image ids as strings, so images sharing an id collapse to one slide.
                // Slides follow HashMap iteration order, not the order of the server's list.
                for (GrievanceImage grievanceImage : grievance.getImages()) {
                    url_maps.put(String.valueOf(grievanceImage.getId()), grievanceImage.getImage());

                }
            }
            if (url_maps.size() > 0) {
                // Clears slides from a previous call so that a repaint does not duplicate them.
                sliderLayout.removeAllSliders();
                for (String name : url_maps.keySet()) {
                    CustomSliderView textSliderView = new CustomSliderView(context);
                    textSliderView
                            .description("")
                            .image(url_maps.get(name))
                            .setScaleType(BaseSliderView.ScaleType.CenterInside)
                            .setOnSliderClickListener(this);

                    // add your extra information
                    textSliderView.bundle(new Bundle());
                    // The image id travels in the slide's bundle under "extra", which is how
                    // onSliderClick finds the tapped image.
                    textSliderView.getBundle()
                            .putString("extra", name);

                    sliderLayout.addSlider(textSliderView);
                }
                sliderLayout.setDuration(3000);
                sliderLayout.setVisibility(View.VISIBLE);
                // setForeground exists on View only from API 23. With images, the foreground is
                // set to a transparent drawable; without images, the placeholder drawable covers
                // the slider. Below API 23 no placeholder is drawn.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    sliderLayout.setForeground(context.getResources().getDrawable(R.drawable.transparent));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    sliderLayout.setForeground(context.getResources().getDrawable(R.drawable.grievance_placeholder));
                }
            }

            mainTypeLbl.setText(grievance.getCategory());

            // Only a resolved value of 1 shows the resolved state; any other value takes the
            // pending branch.
            if (grievance.getResolved() == 1) {
                statusLbl.setText(RESOLVED_STATUS);
                statusIc.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_resolve));
                resolvedPanel.setVisibility(View.VISIBLE);
                unResolvedPanel.setVisibility(View.GONE);
                resolvedNoteLbl.setText(grievance.getResolveNote());
                // Shows the first resolved image at its original size, caching the source on disk;
                // with no resolved images the image view is hidden.
                if (grievance.getResolvedImages() != null && grievance.getResolvedImages().size() > 0) {
                    resolvedIv.setVisibility(View.VISIBLE);
                    Glide
                            .with(context.getApplicationContext())
                            .load(grievance.getResolvedImages().get(0).getImage())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.placeholder_img_thumbnail)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .into(resolvedIv);
                } else {
                    resolvedIv.setVisibility(View.GONE);
                }
                // The resolve date arrives as a numeric string and is parsed to a long for
                // DateTime. A non-numeric or null value throws here, as does the created-at parse
                // below.
                resolvedAt.setText(new DateTime(Long.parseLong(grievance.getResolveDate())).getDateReadable());
            } else {
                statusLbl.setText(PENDING_STATUS);
                statusIc.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_grievance_pending));
                resolvedPanel.setVisibility(View.GONE);
                // In the pending state, the un-resolved panel is shown only when the signed-in
                // user's id equals the assignee's user id.
                if (userDetails.getId().equals(grievance.getAssignedToUserId())) {
                    unResolvedPanel.setVisibility(View.VISIBLE);
                } else {
                    unResolvedPanel.setVisibility(View.GONE);
                }
            }

            // A null or empty assignee shows the not-assigned text and hides the assign label.
            if (grievance.getAssignedTo() != null && !grievance.getAssignedTo().equals("")) {
                assignToLbl.setText(grievance.getAssignedTo());
                assignLbl.setVisibility(View.VISIBLE);
            } else {
                assignToLbl.setText(context.getResources().getString(R.string.not_assign_lbl));
                assignLbl.setVisibility(View.GONE);
            }

            titleLbl.setText(grievance.getTitle());
            notesLbl.setText(grievance.getNote());
            concernLbl.setText(grievance.getConcern());
            postedByLbl.setText(grievance.getCreatedBy());
            createdAtLbl.setText(new DateTime(Long.parseLong(grievance.getCreatedAt())).getDateReadable());


            // Prefixes the count, so three similar grievances show "3 " followed by the
            // similar-issues text. With none, or a null list, the add text is shown instead; the
            // comments button follows the same rule.
            if (grievance.getSimilarGrievances() != null && grievance.getSimilarGrievances().size() > 0) {
                similarIssueLbl.setText(String.valueOf(grievance.getSimilarGrievances().size()) + " " + context.getResources().getString(R.string.similar_issues));
            } else {
                similarIssueLbl.setText(context.getResources().getString(R.string.add_similar_txt));
            }

            if (grievance.getComments() != null && grievance.getComments().size() > 0) {
                commentsBtn.setText(String.valueOf(grievance.getComments().size()) + " " + context.getResources().getString(R.string.comment_txt));
            } else {
                commentsBtn.setText(context.getResources().getString(R.string.add_comment));
            }

            // The box is set to match the grievance here. The listener that follows was not yet
            // attached when this ran the first time.
            confidentialCb.setChecked(grievance.getConfidential().equals(1));

            // The guards compare the box with the grievance, so a programmatic setChecked that
            // already matches it sends nothing. For example, if the grievance has confidential 0
            // and the user ticks the box, isChecked is true and the value is not 1, so
            // setConfidential(1) runs and its response repaints through setData.
            confidentialCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked && !grievance.getConfidential().equals(1)) {
                        setConfidential(1);
                    } else if (!isChecked && grievance.getConfidential().equals(1)) {
                        setConfidential(0);
                    }
                }
            });

            // The confidential label is shown only for a confidential grievance, and only to an
            // admin, the assignee or the creator.
            if (grievance.getConfidential().equals(1)) {
                if (userDetails.isAdmin() || userDetails.getId().equals(grievance.getAssignedToUserId()) || userDetails.getId().equals(grievance.getCreatedByUserId())) {
                    confidentialLbl.setVisibility(View.VISIBLE);
                } else {
                    confidentialLbl.setVisibility(View.GONE);
                }
            } else {
                confidentialLbl.setVisibility(View.GONE);
            }

            // Opens the screen named by the notification once a grievance is set, then clears type
            // so that later repaints from server callbacks or events do not open it again.
            if (type.equals("comment")) {
                onCommentClick();
                type = "";
            } else if (type.equals("similar")) {
                onSimilarClick();
                type = "";
            }

            // Edit and delete icons are shown only to the creator or an admin. The admin flag is
            // read again from the database here, not from userDetails.
            if (!grievance.getCreatedByUserId().equals(userDetails.getId()) && !DatabaseManager.getInstance(context).getUserDetails().isAdmin()) {
                editGrievanceIv.setVisibility(View.GONE);
                deleteGrievanceIv.setVisibility(View.GONE);
            } else {
                editGrievanceIv.setVisibility(View.VISIBLE);
                deleteGrievanceIv.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Builds the full image list in server order and finds the tapped image's index. For images
     * with ids 5, 8 and 9 and a tapped slide "8", image 5 is added first, so startPosition becomes
     * 1 and the viewer opens on the second image. The zero check keeps the first match, and it
     * still works when the tapped image is at index 0.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The viewer shows all grievance images, starting at the tapped slide's image.
        // A null image list throws and is swallowed.
        try {
            List<String> mediaList = new ArrayList<>();
            int startPosition = 0;
            String tappedId = slider.getBundle().getString("extra");
            for (GrievanceImage grievanceImage : grievance.getImages()) {
                if (startPosition == 0 && String.valueOf(grievanceImage.getId()).equals(tappedId)) {
                    startPosition = mediaList.size();
                }
                mediaList.add(grievanceImage.getImage());
            }

            new ImageViewer.Builder<>(context, mediaList)
                    .setStartPosition(startPosition)
                    .show();
        } catch (Exception e) {

        }
    }

    /**
     * Loads all admins, then getAdminList builds the spinner from them. An error body whose
     * message is "Please Login" logs the user out before the message is shown. A network failure
     * only shows a toast and leaves the spinner without an adapter.
     */
    private void getAdmins() {
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<AdminListResponse> call = apiInterface.getAdmins(SharedPrefs.getAccessToken(context));
        call.enqueue(new Callback<AdminListResponse>() {
            @Override
            public void onResponse(Call<AdminListResponse> call, Response<AdminListResponse> response) {
                if (response.body() != null && response.body().getStatus()) {
                    if (response.body().getData() != null) {
                        admins = response.body().getData();
                        getAdminList();
                    }
                } else {
                    if (response.body() != null && response.body().getError() != null) {
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<AdminListResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * On success, shows the server's message and finishes the activity; failure paths keep the
     * screen open with a toast. A null body in the failure branch throws, and the catch shows the
     * generic message.
     */
    private void deleteGrievanceApi(){
        DeleteGrievanceRequest deleteGrievanceRequest = new DeleteGrievanceRequest();
        deleteGrievanceRequest.setId(grievance.getId());

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<CommonResponse> call = apiInterface.deleteGrievance(SharedPrefs.getAccessToken(context),deleteGrievanceRequest);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if (response.body() != null && response.body().getStatus()) {
                        AppUtils.displayAppToast(context,response.body().getData().getMessage());
                        finish();
                    } else {
                        if (response.body().getError() != null) {
                            if (response.body().getError().getMessage().equals("Please Login")) {
                                new Logout(context);
                            }
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        }
                    }
                } catch (Exception e) {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Rebuilds the list and map from scratch on each call, so it can run again after a cancelled
     * assignment. An admin is listed only when its category id string equals the grievance's
     * category id turned into text: for category 4, an admin with "4" matches and one with "04"
     * does not.
     */
    private void getAdminList() {
        adminList.clear();
        adminHashMap = new LinkedHashMap<>();
        adminList.add(getResources().getString(R.string.g_admin_spinner_title));
        // An exception mid-loop, such as a non-numeric user id or a null category id, stops the
        // loop and keeps the admins added so far.
        try {
            for (GrievanceAdmin grievanceAdmin : admins) {
                if (grievanceAdmin.getGrievanceCategoryId().equals(String.valueOf(grievance.getGrievanceCategoryId()))) {
                    adminList.add(grievanceAdmin.getFirstName() + " " + grievanceAdmin.getLastName());
                    adminHashMap.put(grievanceAdmin.getFirstName() + " " + grievanceAdmin.getLastName(), Integer.parseInt(grievanceAdmin.getUserId()));
                }
            }
        } catch (Exception e) {

        }

        initDropDownAdmins(adminList);
        // Matches by trimmed full name against the assignee text. On a match, the spinner is
        // preselected and isAssigned is set, so the selection event this triggers does not prompt.
        if (grievance.getAssignedTo() != null && !grievance.getAssignedTo().equals(""))
            for (int i = 0; i < adminList.size(); i++) {
                if (adminList.get(i).trim().equals(grievance.getAssignedTo().trim())) {
                    adminListSpinner.setSelection(i);
                    isAssigned = true;
                    break;
                }
            }

        // Position 0 is the placeholder and is ignored. Any other selection not flagged by
        // isAssigned asks for confirmation. Yes assigns the named admin. No resets to the
        // placeholder and rebuilds the list, which reselects the current assignee without
        // prompting.
        adminListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    ((TextView) view).setTextColor(getResources().getColor(R.color.black));
                    // Selection made programmatically for the current assignee does not ask for confirmation
                    if (!isAssigned) {
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        //Yes button clicked
                                        assignTo(adminListSpinner.getSelectedItem().toString());
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        //No button clicked
                                        adminListSpinner.setSelection(0);
                                        getAdminList();
                                        break;
                                }
                            }
                        };

                        builder = new AlertDialog.Builder(context);
                        builder.setMessage("Are you sure you want to assign this grievance to " + adminListSpinner.getSelectedItem().toString() + "?").setPositiveButton("Yes", dialogClickListener)
                                .setNegativeButton("No", dialogClickListener).show();

                    }
                    // Cleared after every non-placeholder selection, so only the one preselection
                    // made in code skips the prompt.
                    isAssigned = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }


    /**
     * Row 0 is drawn grey and centred and reported as disabled, so it works as a title that cannot
     * be picked from the dropdown. The font is created from assets for each dropdown row that is
     * drawn.
     */
    private void initDropDownAdmins(List<String> lst) {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.add_grievance_main_cat_item, lst) {

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                    mTextView.setGravity(Gravity.CENTER);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                mTextView.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/Montserrat-Regular.otf"));
                return mView;
            }


            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        adminListSpinner.setAdapter(dataAdapter);
        // setTextAlignment exists only from API 17, so older devices keep the default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            adminListSpinner.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
    }


    /**
     * Looks up the user id by the display name chosen in the spinner, so it depends on
     * adminHashMap from the latest getAdminList. On success, the returned grievance replaces the
     * field and setData repaints the assignee label. An error body with "Please Login" logs the
     * user out first.
     */
    private void assignTo(String adminName) {
        AssignToRequest assignToRequest = new AssignToRequest();
        assignToRequest.setGrievanceId(grievance.getId());
        assignToRequest.setUserId(adminHashMap.get(adminName));
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<AssignToGrievanceResponse> call = apiInterface.assignTo(SharedPrefs.getAccessToken(context), assignToRequest);
        call.enqueue(new Callback<AssignToGrievanceResponse>() {
            @Override
            public void onResponse(Call<AssignToGrievanceResponse> call, Response<AssignToGrievanceResponse> response) {
                try {
                    if (response.body() != null && response.body().getStatus()) {
                        if (response.body().getData() != null) {
                            grievance = response.body().getData();
                            setData();
                        }
                    } else {
                        if (response.body().getError() != null) {
                            if (response.body().getError().getMessage().equals("Please Login")) {
                                new Logout(context);
                            }
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        } else {
                            AppUtils.displayAppToast(context, getResources().getString(R.string.signup_failure_msg));
                        }
                    }
                } catch (Exception ignored) {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.signup_failure_msg));
                }
            }

            @Override
            public void onFailure(Call<AssignToGrievanceResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * A flag of 1 marks the grievance confidential and 0 clears it. On success, the returned
     * grievance repaints the screen, which sets the box to the server's value. On failure, the box
     * keeps the user's change while the grievance keeps its old value, so the next toggle back
     * sends nothing.
     */
    private void setConfidential(int flag) {
        ConfidentialRequest assignToRequest = new ConfidentialRequest();
        assignToRequest.setGrievanceId(grievance.getId());
        assignToRequest.setConfidential(flag);
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<SingleGrievanceResponse> call = apiInterface.setConfidential(SharedPrefs.getAccessToken(context), assignToRequest);
        call.enqueue(new Callback<SingleGrievanceResponse>() {
            @Override
            public void onResponse(Call<SingleGrievanceResponse> call, Response<SingleGrievanceResponse> response) {
                try {
                    if (response.body() != null && response.body().getStatus()) {
                        if (response.body().getData() != null) {
                            grievance = response.body().getData();
                            setData();
                        }
                    } else {
                        if (response.body().getError() != null) {
                            if (response.body().getError().getMessage().equals("Please Login")) {
                                new Logout(context);
                            }
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        } else {
                            AppUtils.displayAppToast(context, getResources().getString(R.string.signup_failure_msg));
                        }
                    }
                } catch (Exception ignored) {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.signup_failure_msg));
                }
            }

            @Override
            public void onFailure(Call<SingleGrievanceResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }


    /**
     * Fetches a grievance by id for launches that carry only an id. On success, it stores the
     * grievance and then calls getAdmins and setData, in that order, because getAdminList reads
     * the grievance when the admin response arrives.
     */
    private void getGrievanace(String grievanceId) {
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<SingleGrievanceResponse> call = apiInterface.getSingleGrievance(SharedPrefs.getAccessToken(context), grievanceId);
        call.enqueue(new Callback<SingleGrievanceResponse>() {
            @Override
            public void onResponse(Call<SingleGrievanceResponse> call, Response<SingleGrievanceResponse> response) {
                try {
                    if (response.body() != null && response.body().getStatus()) {
                        if (response.body().getData() != null) {
                            grievance = response.body().getData();
                            getAdmins();
                            setData();
                        }
                    } else {
                        if (response.body().getError() != null) {
                            if (response.body().getError().getMessage().equals("Please Login")) {
                                new Logout(context);
                            }
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        } else {
                            AppUtils.displayAppToast(context, getResources().getString(R.string.signup_failure_msg));
                        }
                    }
                } catch (Exception ignored) {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.signup_failure_msg));
                }
            }

            @Override
            public void onFailure(Call<SingleGrievanceResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }


    /**
     * Clears the translucent status flag from API 19. From API 21, it lets the window draw the
     * system bar backgrounds and then sets the status bar colour from resources.
     */
    private void setupStatusBar() {
        Window window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }
    }

}
