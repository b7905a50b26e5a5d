/*
 * Shows one travel feed passed in the launching Intent: its title, distance, description, a fixed
 * star rating, its image and a list of comments held in ratingsList and drawn by RatingAdapter.
 * onCreate binds the views, builds the list, then calls setData to fill everything from feedModal.
 * Three server calls follow one pattern: they send a request carrying the stored access token, and
 * on a true status the comment-returning ones replace the contents of ratingsList from the
 * returned Feeds and refresh the adapter. fetchRatings runs when the user's own stars change,
 * postComment when send is pressed, and deleteFeed after a confirmation dialog, closing the screen
 * on success.
 */
package com.raltaria.nagapp.ui.travels.reviewDetailed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.UserDetails;
import com.raltaria.nagapp.core.api.model.travels.Feeds;
import com.raltaria.nagapp.core.api.model.travels.feedComment;
import com.raltaria.nagapp.core.api.request.AddFeedCommentRequest;
import com.raltaria.nagapp.core.api.request.DeleteFeedRequest;
import com.raltaria.nagapp.core.api.request.TravelRatingRequest;
import com.raltaria.nagapp.core.api.response.CommonResponse;
import com.raltaria.nagapp.core.api.response.RatingResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.travels.addLocation.AddLocationActivity;
import com.raltaria.nagapp.ui.travels.reviewDetailed.adapter.RatingAdapter;
import com.raltaria.nagapp.ui.travels.travelFeeds.TravelFeedsActivity;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.ImageCircleTransform;
import com.raltaria.nagapp.utils.Logout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewDetailedActivity extends AppCompatActivity {
    @BindView(R.id.hotel_iv)
    ImageView hotelIv;
    @BindView(R.id.iv_edit_feed)
    ImageView ivEditFeed;
    @BindView(R.id.iv_delete_feed)
    ImageView ivDeleteFeed;
    @BindView(R.id.hotel_name_tv)
    TextView hotelNameTv;
    @BindView(R.id.open_status_tv)
    TextView openStatusTv;
    @BindView(R.id.distance_status_tv)
    TextView distanceStatusTv;
    @BindView(R.id.hotel_detail_cv)
    CardView hotelDetailCv;
    @BindView(R.id.your_reveiw_ll)
    LinearLayout yourReveiwLl;
    @BindView(R.id.rating_rv)
    RecyclerView ratingRv;
    @BindView(R.id.profile_civ)
    CircleImageView profileCiv;
    @BindView(R.id.comment_ev)
    EditText commentEv;
    @BindView(R.id.comment_send_btn)
    Button commentSendBtn;
    @BindView(R.id.comment_ll)
    LinearLayout commentLl;
    @BindView(R.id.discription_tv)
    TextView discriptionTv;
    @BindView(R.id.self_rating_stars)
    SimpleRatingBar selfRatingStars;
    @BindView(R.id.hotel_rating_stars)
    SimpleRatingBar hotelRatingStars;
    /**
     * Feed read from the "feed_object" extra; when the extra is absent this is null and setData
     * fills nothing.
     */
    Feeds feedModal;
    RatingAdapter ratingAdapter;
    /**
     * Latest Feeds returned by a rating or comment call; its comments are copied into ratingsList.
     */
    private Feeds ratingData;
    /**
     * The same list instance is handed to RatingAdapter, so it is only ever cleared and refilled
     * in place, never reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<feedComment> ratingsList;
    /**
     * The activity itself, kept so the asynchronous callbacks can show toasts and read
     * preferences.
     */
    private Context context;

    private Toolbar toolbar;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_detailed_new);
        // Must follow setContentView so every bound field is set before setData and the listeners
        // below use them.
        ButterKnife.bind(this);
        context = this;

        toolbar = findViewById(R.id.toolbar_travel);
        title = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // The custom title TextView carries the text and the built-in action bar title is hidden.
        if (getSupportActionBar() != null) {
            title.setText("Add Comment or Review");
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Navigation starts TravelFeedsActivity as a new activity instead of finishing this one,
        // so this screen stays in the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReviewDetailedActivity.this, TravelFeedsActivity.class));
            }
        });
        toolbar.inflateMenu(R.menu.menu);
        feedModal = (Feeds) getIntent().getSerializableExtra("feed_object");

        // The list must exist before setData, which adds the feed's initial comments to it.
        ratingsList = new ArrayList<>();
        ratingAdapter = new RatingAdapter(ratingsList, this);
        ratingRv.setAdapter(ratingAdapter);
        ViewCompat.setNestedScrollingEnabled(ratingRv, false);
        ratingRv.setLayoutManager(new LinearLayoutManager(this));
        setupStatusBar();
        setData();

        // The user's rating is submitted as soon as it changes
        selfRatingStars.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                fetchRatings();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.iv_edit_feed)
    public void onEditFeedClick() {
        // This screen stays open underneath the edit screen.
        Intent intent = new Intent(context, AddLocationActivity.class);
        intent.putExtra("feedIntent", feedModal);
        startActivity(intent);
    }

    @OnClick(R.id.iv_delete_feed)
    public void onDeleteFeedClick() {
        // Both dialog buttons share this listener; only the positive button acts, and "No" just
        // closes the dialog.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        deleteFeed();
                        break;
                }
            }
        };

        new AlertDialog.Builder(context).setMessage("Are you sure you want to delete this feed?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    /**
     * Sends the feed id parsed as an int, which throws NumberFormatException for a non-numeric id,
     * and the current stars truncated to an int, e.g. 3.5 becomes 3, with an empty comment.
     */
    private void fetchRatings() {
        TravelRatingRequest request = new TravelRatingRequest();
        request.setFeedId(Integer.parseInt(feedModal.getId()));
        request.setRating((int) selfRatingStars.getRating());
        request.setComment("");
        // A fresh service is created from the shared APIInterface.retrofit on every call.
        final APIInterface d_retrofitInstance = APIInterface.retrofit.create(APIInterface.class);
        Call<RatingResponse> call = d_retrofitInstance.fetchRatings(SharedPrefs.getAccessToken(context), request);
        // The request runs in the background and Retrofit delivers the callback on the main
        // thread, so views can be touched inside it.
        call.enqueue(new Callback<RatingResponse>() {
            @Override
            public void onResponse(Call<RatingResponse> call, Response<RatingResponse> response) {
                // A non-success HTTP response has a null body, so getStatus throws; the catch logs
                // it and the screen is left unchanged.
                try {
                    if (response.body().getStatus()) {
                        ratingData = response.body().getData();
                        if (ratingsList != null) {
                            ratingsList.clear();
                            ratingsList.addAll(ratingData.getFeedComments());
                            ratingAdapter.notifyDataSetChanged();
                        }
                        Log.d("TAG", "onResponse:   " + ratingData);
                        AppUtils.displayAppToast(context, "Review Added ,Thanks for Rating");
                        // Clears any typed comment once the server accepts the rating.
                        commentEv.setText("");
                    } else {
                        if (response.body().getError() != null) {
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        }
                    }
                } catch (Exception e) {
                    Log.d("TAG", "catch:   " + e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<RatingResponse> call, Throwable t) {
                // Any transport failure shows the same no-network message.
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
                Log.d("TAG", "onResponse: Failure   " + t.getLocalizedMessage());
            }
        });
    }

    private void postComment() {
        AddFeedCommentRequest request = new AddFeedCommentRequest();
        // Validation runs before the request is filled, so an empty field sends nothing.
        if (!validateData()) {
            return;
        }
        request.setFeedId(Integer.parseInt(feedModal.getId()));
        // The comment is trimmed before sending.
        request.setComment(commentEv.getText().toString().trim());

        final APIInterface d_retrofitInstance = APIInterface.retrofit.create(APIInterface.class);
        Call<RatingResponse> call = d_retrofitInstance.postTravelFeedComment(SharedPrefs.getAccessToken(context), request);
        call.enqueue(new Callback<RatingResponse>() {
            @Override
            public void onResponse(Call<RatingResponse> call, Response<RatingResponse> response) {
                try {
                    // Same handling as fetchRatings: a true status replaces the shown comments
                    // with those the server returns.
                    if (response.body().getStatus()) {
                        ratingData = response.body().getData();
                        if (ratingsList != null) {
                            ratingsList.clear();
                            ratingsList.addAll(ratingData.getFeedComments());
                            ratingAdapter.notifyDataSetChanged();
                        }
                        Log.d("TAG", "onResponse:   " + ratingData);
                        AppUtils.displayAppToast(context, "Review Added ,Thanks for Rating");
                        commentEv.setText("");
                    } else {
                        if (response.body().getError() != null) {
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        }
                    }
                } catch (Exception e) {
                    Log.d("TAG", "catch:   " + e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<RatingResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
                Log.d("TAG", "onResponse: Failure   " + t.getLocalizedMessage());
            }
        });
    }

    private void deleteFeed() {
        DeleteFeedRequest request = new DeleteFeedRequest();
        // The id is sent as the raw string here, not parsed as in the other two calls.
        request.setId(feedModal.getId());

        final APIInterface d_retrofitInstance = APIInterface.retrofit.create(APIInterface.class);
        Call<CommonResponse> call = d_retrofitInstance.deleteFeed(SharedPrefs.getAccessToken(context), request);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if (response.body().getStatus()) {
                        AppUtils.displayAppToast(context, "Feed deleted successfully");
                        // Closes this screen so the user returns to whatever launched it.
                        finish();
                    } else {
                        if (response.body().getError() != null) {
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());

                            // Only this exact error text triggers a logout; any other error is
                            // just shown as a toast.
                            if (response.body().getError().getMessage().equals("Please Login")) {
                                new Logout(context);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Sets an error on the field when it is empty, and clears a previous error when it is not.
     */
    private boolean validateData() {
        if (TextUtils.isEmpty(commentEv.getText())) {
            commentEv.setError("Please Enter A Valid Input");
            return false;
        }
        commentEv.setError(null);
        return true;
    }

    /**
     * Does nothing when no feed was passed in.
     */
    private void setData() {
        if (feedModal != null) {
            ratingsList.addAll(feedModal.getFeedComments());
            ratingAdapter.notifyDataSetChanged();
            // Concatenating with "" turns a null title into the text "null" instead of throwing.
            hotelNameTv.setText("" + feedModal.getTitle());
            Float dist = Float.parseFloat(feedModal.getDistance());
            // Distances below 1 are shown in metres, e.g. 0.5 becomes 500 m; others are truncated
            // to whole kilometres, e.g. 2.8 becomes 2 km.
            if (dist < 1) {
                Float d = dist * 1000;
                distanceStatusTv.setText(d.intValue() + " m From you");
            } else {
                distanceStatusTv.setText(dist.intValue() + " km From you");
            }
            discriptionTv.setText(feedModal.getDescription());
            // The rating is turned into a string and a trailing f is added, which Float.parseFloat
            // accepts as a type suffix, so "4.5" parses to 4.5.
            final float rating = Float.parseFloat(feedModal.getRating() + "f");
            hotelRatingStars.setRating(rating);
            // Makes the feed's own stars read-only: disabled, not clickable, and a stray click
            // puts the original rating back.
            hotelRatingStars.setEnabled(false);
            hotelRatingStars.setClickable(false);
            hotelRatingStars.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hotelRatingStars.setRating(rating);
                }
            });
            hotelRatingStars.setLongClickable(false);

            UserDetails userDetails = DatabaseManager.getInstance(context).getUserDetails();
            // Edit and delete are shown to an admin or to the feed's creator; INVISIBLE hides them
            // but keeps their space in the layout.
            if(userDetails.isAdmin() || feedModal.getCreated_by().equals(userDetails.getId())) {
                ivDeleteFeed.setVisibility(View.VISIBLE);
                ivEditFeed.setVisibility(View.VISIBLE);
            } else {
                ivDeleteFeed.setVisibility(View.INVISIBLE);
                ivEditFeed.setVisibility(View.INVISIBLE);
            }

            openStatusTv.setVisibility(View.GONE);

            // Loads the feed image as a bitmap, keeps the source on disk, and draws it
            // circle-cropped into hotelIv.
            Glide.with(this).load(feedModal.getImage()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new ImageCircleTransform(context))
                    .centerCrop()
                    .into(hotelIv);
        }
    }

    @OnClick(R.id.comment_send_btn)
    public void onViewClicked() {
        // postComment is asynchronous, so focus moves off the comment field right away, before any
        // reply arrives.
        postComment();
        commentLl.requestFocus();
    }

    /**
     * Clears the translucent status flag on API 19+, and on API 21+ lets the window draw the
     * system bar background, which setStatusBarColor needs in order to apply home_bg_title.
     */
    private void setupStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }
    }


}
