/*
 * Shows one forum post with its comments and lets the user add, edit and delete comments and like
 * or unlike the post. The post arrives as a serializable intent extra and is kept in the static
 * forum field. Every successful server reply replaces that field with the Forum the server
 * returns, and setData then redraws the whole screen from it. Each Retrofit call sends the stored
 * access token, and an error whose message is exactly "Please Login" starts a Logout. Other
 * screens reach this one through sticky EventBus events, received only between onStart and onStop;
 * each handler removes its event once it has acted on it.
 */
package com.raltaria.nagapp.ui.forums.forumDetails;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.Forum;
import com.raltaria.nagapp.core.api.model.ForumComment;
import com.raltaria.nagapp.core.api.model.UserDetails;
import com.raltaria.nagapp.core.api.request.AddCommentRequest;
import com.raltaria.nagapp.core.api.request.DeleteForumCommentRequest;
import com.raltaria.nagapp.core.api.request.EditCommentRequest;
import com.raltaria.nagapp.core.api.request.ForumLikeUnlikeRequest;
import com.raltaria.nagapp.core.api.response.AddCommentResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.DeleteCommentEvent;
import com.raltaria.nagapp.core.eventBus.OnPostOrEditForumEvent;
import com.raltaria.nagapp.core.eventBus.ScrollToPositionEvent;
import com.raltaria.nagapp.ui.forums.forumDetails.adapter.CommentsAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.Logout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForumDetailsActivity extends AppCompatActivity {

    @BindView(R.id.close_comment_rply_btn)
    ImageView closeCommentRplyBtn;
    @BindView(R.id.attached_img_iv)
    ImageView attachedImgIv;
    @BindView(R.id.remove_attached_img_btn)
    ImageView removeAttachedImgBtn;
    @BindView(R.id.comment_rply_panel)
    LinearLayout commentRplyPanel;
    @BindView(R.id.attach_img_panel)
    LinearLayout attachImgPanel;
    @BindView(R.id.comment_to_rply)
    TextView commentToRply;
    @BindView(R.id.comments_recycler_view)
    RecyclerView commentRecyclerView;


    /**
     * Static, so one value is shared by every instance and other classes can reach it. onCreate
     * sets it to null before reading the extra, so a missing extra leaves it null and setData then
     * draws nothing.
     */
    public static Forum forum;
    /**
     * When true, onPost sends an edit of commentId instead of a new comment. Only a successful
     * edit reply sets it back to false.
     */
    boolean editComment = false;
    boolean settingData = false;
    @BindView(R.id.commenter_name_lbl)
    TextView commenterName;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.post_btn)
    TextView postBtn;
    @BindView(R.id.forum_title_lbl)
    TextView forumTitle;
    @BindView(R.id.time_lbl)
    TextView timeLbl;
    @BindView(R.id.forum_desc_lbl)
    TextView forumDesc;
    @BindView(R.id.forum_like_count_lbl)
    TextView forumLikeCountLbl;
    @BindView(R.id.comments_count_lbl)
    TextView commentsCountLbl;
    @BindView(R.id.fab_reply)
    FloatingActionButton replyBtn;
    @BindView(R.id.forum_like)
    CheckBox forumLikeIv;

    @BindView(R.id.user_profile)
    CircleImageView userImage;
    /**
     * A value of 0 means no comment is quoted. It goes back to 0 when the reply panel is closed
     * and after any reply to, or failure of, postComment.
     */
    int quoteCommentId = 0;
    /**
     * Loaded again from the assets on every setData call.
     */
    Typeface typeface;
    UserDetails userDetails;
    Context context;

    // used only when editing a comment
    int commentId;

    InputMethodManager inputMethodManager;
    @BindView(R.id.no_comments_lbl)
    TextView noCommentsLbl;

    private static final int CAMERA_REQUEST_CODE = 1000;
    private static final int GALLERY_REQUEST_CODE = 2000;
    boolean isPermissionGranted = false;

    private Uri mImageCaptureUri;
    /**
     * Image sent with a new or edited comment. It is reset to "" whenever the attachment is
     * removed or a request finishes in the ways handled below.
     */
    String encodedAttachImg = "";
    /**
     * A new builder is made each time the user removes an image while in edit mode.
     */
    AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_details);

        // Set before any resource lookup, because the lines below read strings through context.
        context = this;
        // Binding must happen before setData, which writes to the bound views.
        ButterKnife.bind(this);

        // The field is static, so it is cleared here so that a post from an earlier instance does
        // not linger.
        forum = null;
        if (getIntent().getSerializableExtra(context.getResources()
                .getString(R.string.forum_intent)) != null)
            forum = (Forum) getIntent()
                    .getSerializableExtra(context.getResources().getString(R.string.forum_intent));

        setData();

        AppUtils.setStatusBarGradient(ForumDetailsActivity.this);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    @OnCheckedChanged(R.id.forum_like)
    public void onForumLikeUnlike() {
    }

    @OnClick(R.id.toolbar_back_btn)
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * After this, the next post is a plain comment with no quote.
     */
    @OnClick(R.id.close_comment_rply_btn)
    public void onCommentRplyClose() {
        commentRplyPanel.setVisibility(View.GONE);
        quoteCommentId = 0;
    }

    /**
     * A value of 1 tells the server, through setDeleteImg, to drop the image of the comment being
     * edited. It becomes 1 only after the user confirms in edit mode, and a successful edit sets
     * it back to 0.
     */
    int deleteImageFromEdit = 0;

    @OnClick(R.id.remove_attached_img_btn)
    public void onRemoveAttachedImg() {
        // In edit mode the removal also marks the server copy for deletion, so the user is asked
        // first. Outside edit mode the local attachment is discarded with no dialog.
        if (editComment) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The "No" button calls this same listener, so only the positive button
                    // changes any state.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        deleteImageFromEdit = 1;
                        attachImgPanel.setVisibility(View.GONE);
                        encodedAttachImg = "";
                    }
                }
            };

            builder = new AlertDialog.Builder(context);
            builder.setMessage("Are you sure you want to remove this image ?")
                    .setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();
        } else {
            deleteImageFromEdit = 0;
            attachImgPanel.setVisibility(View.GONE);
            encodedAttachImg = "";
        }

    }

    @OnClick(R.id.post_btn)
    public void onPost() {
        // Text that is empty or only whitespace shows a toast and sends nothing. Text that passes
        // is sent untrimmed.
        if (!commentEt.getText().toString().trim().equals("")) {
            if (!editComment) {
                postComment();
            } else {
                editComment();
            }

            // The keyboard is hidden as soon as the request is queued, not when the reply arrives.
            // If no view has focus, the keyboard is left as it is.
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } else
            AppUtils.displayAppToast(context, context.getResources()
                    .getString(R.string.enter_comment_msg));

    }


    @OnClick(R.id.fab_reply)
    public void onReply() {
        // Passes the current forum under the same extra key that onCreate reads.
        Intent intent = new Intent(this, ForumReplyActivity.class);
        intent.putExtra(getResources().getString(R.string.forum_intent), forum);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky events posted while this screen was stopped are delivered when it registers again
        // here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onResume(OnPostOrEditForumEvent event) {
        forum = event.forum;
        setData();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteCommentEvent(DeleteCommentEvent event) {
        deleteComment(event.id);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onScrollEvent(ScrollToPositionEvent event) {
        // The event's position is used as given, with no bounds check here.
        commentRecyclerView.smoothScrollToPosition(event.position);
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * The forum must be non-null and have a numeric id, because the id is parsed to an int for the
     * request.
     */
    private void postComment() {
        AddCommentRequest addCommentRequest = new AddCommentRequest();
        addCommentRequest.setForumId(Integer.parseInt(forum.getId()));
        addCommentRequest.setComment(commentEt.getText().toString());
        addCommentRequest.setQuoteCommentId(quoteCommentId);
        addCommentRequest.setCommentImage(encodedAttachImg);

        // The panels are cleared as soon as the request is built, before any reply arrives; the
        // input only when the comment is posted.
        commentRplyPanel.setVisibility(View.GONE);
        attachImgPanel.setVisibility(View.GONE);

        // A new service proxy is built for each call from the shared retrofit instance.
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        final Call<AddCommentResponse> loginResponseCall =
                apiInterface.postComment(SharedPrefs.getAccessToken(context),
                        addCommentRequest);
        // The call runs asynchronously. Retrofit delivers these callbacks on the Android main
        // thread, so they can change views directly.
        loginResponseCall.enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {

                // Any exception in here is caught and ignored, including the one a null body
                // causes on a non-2xx reply. In that case the screen stays as it was.
                try {
                    if (response.body().getStatus()) {
                        commentEt.setText("");
                        // The server returns the whole updated forum, so the screen is redrawn
                        // from it rather than the new comment being appended.
                        forum = response.body().getData();
                        setData();
                    } else if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        // Logout happens only when the message matches this exact string.
                        if (response.body().getError().getMessage().equals("Please Login"))
                            new Logout(context);
                    }
                } catch (Exception e) {
                }

                // Cleared once any reply arrives, whether or not it succeeded. onFailure clears
                // both values as well.
                quoteCommentId = 0;
                encodedAttachImg = "";

            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                quoteCommentId = 0;
                encodedAttachImg = "";
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Sends commentId, the current text, any new image and the image-delete flag. Unlike
     * postComment, a failure here keeps edit mode, the attachment and the flag, so pressing post
     * again retries the same edit.
     */
    private void editComment() {
        EditCommentRequest editCommentRequest = new EditCommentRequest();
        editCommentRequest.setId(commentId);
        editCommentRequest.setComment(commentEt.getText().toString());
        editCommentRequest.setCommentImage(encodedAttachImg);
        editCommentRequest.setDeleteImg(deleteImageFromEdit);

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        final Call<AddCommentResponse> loginResponseCall =
                apiInterface.editComment(SharedPrefs.getAccessToken(context),
                        editCommentRequest);
        loginResponseCall.enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {

                try {
                    if (response.body().getStatus()) {
                        commentEt.setText("");
                        AppUtils.displayAppToast(context,
                                getResources().getString(R.string.edit_success_msg));
                        forum = response.body().getData();
                        // Leaves edit mode and restores the send label, so the next press of post
                        // creates a new comment.
                        editComment = false;
                        deleteImageFromEdit = 0;
                        postBtn.setText(getResources().getString(R.string.send_btn_txt));

                        attachImgPanel.setVisibility(View.GONE);
                        encodedAttachImg = "";

                        // The redraw comes last, after the edit state has been reset.
                        setData();
                    } else if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        if (response.body().getError().getMessage().equals("Please Login"))
                            new Logout(context);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Deletes the comment with this id, then redraws from the forum the server returns. The
     * success toast is shown before the redraw.
     */
    private void deleteComment(int id) {
        DeleteForumCommentRequest deleteForumCommentRequest = new DeleteForumCommentRequest();
        deleteForumCommentRequest.setId(id);

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        final Call<AddCommentResponse> loginResponseCall =
                apiInterface.deleteComment(SharedPrefs.getAccessToken(context),
                        deleteForumCommentRequest);
        loginResponseCall.enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {

                try {
                    if (response.body().getStatus()) {
                        AppUtils.displayAppToast(context,
                                getResources().getString(R.string.delet_comment_msg));
                        forum = response.body().getData();
                        setData();
                    } else if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        if (response.body().getError().getMessage().equals("Please Login"))
                            new Logout(context);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * A type of 1 likes the post and 0 unlikes it, following the checkbox listener set in setData.
     * On success, setData redraws the checkbox and the count from the server's forum.
     */
    private void forumLikeUnlike(int type) {
        ForumLikeUnlikeRequest forumLikeUnlikeRequest = new ForumLikeUnlikeRequest();
        forumLikeUnlikeRequest.setForumId(Integer.parseInt(forum.getId()));
        forumLikeUnlikeRequest.setType(type);

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        final Call<AddCommentResponse> loginResponseCall =
                apiInterface.likeUnlikeForum(SharedPrefs.getAccessToken(context),
                        forumLikeUnlikeRequest);
        loginResponseCall.enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {

                try {
                    if (response.body().getStatus()) {
                        forum = response.body().getData();
                        setData();
                    } else if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        if (response.body().getError().getMessage().equals("Please Login"))
                            new Logout(context);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Rebuilds every part of the screen from forum. If forum is null, only the typeface of the
     * input is set.
     */
    private void setData() {
        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Montserrat-Regular.otf");
        commentEt.setTypeface(typeface);

        if (forum != null) {
            forumTitle.setText(forum.getTitle());
            // The date must be a numeric string, because it is parsed with Long.parseLong before
            // it is formatted.
            timeLbl.setText(new DateTime(Long.parseLong(forum.getDate())).getDateReadable());
            forumDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
            // The description is rendered as HTML, and the label scrolls on its own.
            forumDesc.setText(Html.fromHtml(forum.getDescription()));

            userDetails = DatabaseManager.getInstance(context).getUserDetails();

            settingData = true;
            // The listener is removed before setChecked, so that checking the box from code does
            // not send another like or unlike request. It is attached again at the end of this
            // method.
            forumLikeIv.setOnCheckedChangeListener(null);

            // A liked value of 0 leaves the box unchecked. Any other value checks it.
            if (forum.getLiked() == 0) {
                forumLikeIv.setChecked(false);
            } else {
                forumLikeIv.setChecked(true);
            }

            forumLikeCountLbl.setText(forum.getLikes());

            if (userDetails != null && userDetails.getImage() != null)
                Glide.with(context.getApplicationContext())
                        .load(userDetails.getImage())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.placeholder_memberavatar)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(userImage);

            // A new pool, layout manager and adapter are created on every redraw, so the list is
            // rebuilt from scratch each time.
            commentRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            commentRecyclerView.setLayoutManager(new LinearLayoutManager(context));

            // With no stored user details, no adapter is set and the list keeps whatever it showed
            // before.
            if (userDetails != null) {
                CommentsAdapter commentsAdapter =
                        new CommentsAdapter(context, forum.getForumComments(),
                                userDetails.getId(), forum);
                commentRecyclerView.setAdapter(commentsAdapter);
            }

            // For example, a list holding one entry with a null comment counts as empty and shows
            // the label. A list of two entries, or one entry with text, hides the label.
            if (forum.getForumComments() != null && forum.getForumComments().size() > 0) {
                if (((ForumComment) forum.getForumComments().get(0)).getComment() == null &&
                        forum.getForumComments().size() == 1) {
                    noCommentsLbl.setVisibility(View.VISIBLE);
                } else {
                    noCommentsLbl.setVisibility(View.GONE);
                }
            } else {
                noCommentsLbl.setVisibility(View.VISIBLE);
            }

            // A checked box sends forumLikeUnlike(1) and an unchecked box sends
            // forumLikeUnlike(0). Only changes the user makes after this point reach the listener.
            forumLikeIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isChecked) {
                        forumLikeUnlike(0);
                    } else {
                        forumLikeUnlike(1);
                    }
                }
            });

        }
    }

    /**
     * Gives the window an opaque status bar in the title colour. Each step runs only on an API
     * level that supports it: the translucent flag is cleared from KitKat, and from Lollipop the
     * window draws the bar background itself and takes the colour.
     */
    private void setupStatusBar() {
        Window window = this.getWindow();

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
            // Has effect only because the system bar background flag was added above.
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }
    }
}
