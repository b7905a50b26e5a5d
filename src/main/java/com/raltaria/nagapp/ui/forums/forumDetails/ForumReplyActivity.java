/*
 * Lets the user write a forum comment, either a new one or an edit of an existing one, optionally
 * quoting another comment and attaching one image. The mode comes from intent extras in onCreate
 * and from sticky bus events received while the activity is started; a non-zero comment id
 * switches it to edit mode. An image comes from the camera or a gallery pick, goes through a crop
 * step, and ends in encodedAttachImg as a JPEG data URI string, which the post or edit request
 * sends along with the text. On a successful reply the activity posts a sticky
 * OnPostOrEditForumEvent carrying the returned data and finishes.
 */
package com.raltaria.nagapp.ui.forums.forumDetails;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.Forum;
import com.raltaria.nagapp.core.api.model.UserDetails;
import com.raltaria.nagapp.core.api.request.AddCommentRequest;
import com.raltaria.nagapp.core.api.request.EditCommentRequest;
import com.raltaria.nagapp.core.api.response.AddCommentResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.EditCommentEvent;
import com.raltaria.nagapp.core.eventBus.ForumRplyCommentEvent;
import com.raltaria.nagapp.core.eventBus.OnPostOrEditForumEvent;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForumReplyActivity extends AppCompatActivity {

    Context context;
    Typeface typeface;

    @BindView(R.id.commenter_name_lbl)
    TextView commenterName;
    @BindView(R.id.comment_to_rply)
    TextView commentToRply;
    @BindView(R.id.comment_rply_panel)
    LinearLayout commentRplyPanel;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.post_btn)
    ImageView postBtn;
    @BindView(R.id.remove_attached_img_btn)
    ImageView removeAttachedImgBtn;
    @BindView(R.id.attached_img_iv)
    ImageView attachedImgIv;

    UserDetails userDetails;
    /**
     * Stays null unless the intent carries a forum extra; postComment parses its id as an int, so
     * posting a new comment needs this set with a numeric id string.
     */
    Forum forum = null;
    /**
     * Chooses between editComment() and postComment() in onPost; it is set together with
     * commentId, from the intent or from an EditCommentEvent.
     */
    boolean editComment = false;
    int commentId;
    boolean settingData = false;
    /**
     * Zero means no quoted comment; the quote event sets it, and the close button and every parsed
     * post reply reset it.
     */
    int quoteCommentId = 0;
    /**
     * Only the permission grant callback sets this, and it starts false, so the camera and gallery
     * menu choices do nothing until the grant arrives.
     */
    boolean isPermissionGranted = false;
    /**
     * Empty string means no new image; after a successful crop it holds the
     * "data:image/jpeg;base64,..." string that both requests send as the comment image.
     */
    String encodedAttachImg = "";
    String commentImgUrl = "";
    /**
     * Sent as the delete flag of an edit request: 1 after the user confirms removing the image in
     * edit mode, back to 0 whenever a new crop result arrives.
     */
    int deleteImageFromEdit = 0;
    /**
     * Source URI for the crop step: the camera's output content URI, or the URI the gallery picker
     * returned.
     */
    private Uri mImageCaptureUri;

    /**
     * These codes let onActivityResult tell camera, gallery and crop results apart, so they must
     * stay distinct from each other and from the crop library's code.
     */
    private static final int CAMERA_REQUEST_CODE = 1000;
    private static final int GALLERY_REQUEST_CODE = 2000;

    InputMethodManager inputMethodManager;

    AlertDialog.Builder builder;

    /**
     * The layout must be set and ButterKnife bound before any view field is used below. Intent
     * extras choose the mode: a comment id extra of 42 gives commentId 42 and edit mode, while a
     * missing extra reads as the default 0 and leaves the screen in new-comment mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_reply);
        context = this;
        ButterKnife.bind(this);
        if (getIntent().getSerializableExtra(getResources().getString(R.string.forum_intent)) != null) {
            forum = (Forum) getIntent().getSerializableExtra(getResources().getString(R.string.forum_intent));
        }
        if (getIntent().getIntExtra(getResources().getString(R.string.forums_comment_id_intent), 0) != 0) {
            commentId = getIntent().getIntExtra(getResources().getString(R.string.forums_comment_id_intent), 0);
            if (commentId != 0) {
                editComment = true;
            }
        }
        // An existing image URL is only previewed here; it is never sent back, and a blank or
        // whitespace-only URL is ignored.
        if (this.getIntent().getStringExtra(getResources().getString(R.string.forums_comment_image_intent)) != null) {
            this.commentImgUrl = this.getIntent().getStringExtra(getResources().getString(R.string.forums_comment_image_intent));
            if (this.commentImgUrl != null && !this.commentImgUrl.trim().equals("")) {
                this.removeAttachedImgBtn.setVisibility(View.VISIBLE);
                // DiskCacheStrategy.NONE skips Glide's disk cache, and SIZE_ORIGINAL keeps the
                // image at its own size rather than the view's.
                Glide.with(this.context.getApplicationContext())
                        .load(this.commentImgUrl)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.placeholder_memberavatar)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(this.attachedImgIv);
            }
        }
        AppUtils.setStatusBarGradient(this);
        // setData sets the font, and initialisePermissions starts the permission request whose
        // grant enables the photo menu.
        setData();
        initialisePermissions();
        this.inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Showing the keyboard waits 300 ms so the request runs after the layout is on screen; the
        // null check covers getSystemService returning null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(commentEt, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 300);
    }

    @OnClick(R.id.back_btn)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.add_btn)
    public void onAttachImg() {
        selectPhotoDialog();
    }

    /**
     * Hides the quote panel and zeroes the id, so the next post is sent without a quote.
     */
    @OnClick(R.id.comment_rply_close)
    public void onCommentRplyClose() {
        commentRplyPanel.setVisibility(View.GONE);
        quoteCommentId = 0;
    }

    /**
     * In edit mode the removal needs confirmation; outside edit mode only the delete flag is
     * reset, and the preview and encoded image stay as they are.
     */
    @OnClick(R.id.remove_attached_img_btn)
    public void onRemoveAttachedImg() {
        if (this.editComment) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Both buttons share this listener, but only Yes changes anything. Clearing
                    // encodedAttachImg keeps a previously cropped image from being sent with the
                    // delete flag.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        deleteImageFromEdit = 1;
                        attachedImgIv.setImageDrawable(getResources().getDrawable(R.drawable.upload_img));
                        removeAttachedImgBtn.setVisibility(View.GONE);
                        encodedAttachImg = "";
                    }
                }
            };
            builder = new AlertDialog.Builder(context);
            builder.setMessage("Are you sure you want to remove this image ?").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();
        } else {
            deleteImageFromEdit = 0;
        }
    }

    /**
     * Text that trims to empty, such as "   ", is rejected with a toast and no request. The
     * keyboard is hidden right after the request is enqueued, before any reply arrives.
     */
    @OnClick(R.id.post_btn)
    public void onPost() {
        if (!commentEt.getText().toString().trim().equals("")) {
            if (!editComment) {
                postComment();
            } else {
                editComment();
            }
            // Hide the keyboard if a view has focus
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } else {
            AppUtils.displayAppToast(context, context.getResources().getString(R.string.enter_comment_msg));
        }
    }

    /**
     * Registering here and unregistering in onStop limits event delivery to the started window;
     * sticky events posted before registration are delivered at registration.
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
     * The event is removed once handled, so it is not delivered again when onStart runs again, for
     * example after returning from the camera, gallery or crop screens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onQuoteCommentEvent(ForumRplyCommentEvent event) {
        commentRplyPanel.setVisibility(View.VISIBLE);
        commenterName.setText(event.commenterName);
        commentToRply.setText(event.comment);
        quoteCommentId = event.quoteCommentId;
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Switches to edit mode with the old text and id. It leaves encodedAttachImg and the delete
     * flag untouched, and only previews the existing image when its URL is non-empty.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEditCommentEvent(EditCommentEvent event) {
        commentEt.setText(event.comment);
        commentEt.requestFocus();
        commentId = event.commentId;
        editComment = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(commentEt, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 300);
        if (event.commentEdit.getCommentImage() != null && !event.commentEdit.getCommentImage().equals("")) {
            this.removeAttachedImgBtn.setVisibility(View.VISIBLE);
            Glide.with(this.context.getApplicationContext())
                    .load(event.commentEdit.getCommentImage())
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.upload_img)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(this.attachedImgIv);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Loads the font from assets on each call and applies it only to the comment field.
     */
    private void setData() {
        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Montserrat-Regular.otf");
        commentEt.setTypeface(typeface);

    }

    /**
     * The request carries the forum id, the text, the quote id (0 for none) and the encoded image
     * ("" for none). forum must be non-null with a numeric id, or this throws before any request
     * is made.
     */
    private void postComment() {
        AddCommentRequest addCommentRequest = new AddCommentRequest();
        addCommentRequest.setForumId(Integer.parseInt(forum.getId()));
        addCommentRequest.setComment(commentEt.getText().toString());
        addCommentRequest.setQuoteCommentId(quoteCommentId);
        addCommentRequest.setCommentImage(encodedAttachImg);
        // The field is cleared only when the request succeeds.
        Call<AddCommentResponse> addCommentResponseCall = APIInterface.retrofit.create(APIInterface.class).postComment(SharedPrefs.getAccessToken(context), addCommentRequest);
        // enqueue runs the call asynchronously; Retrofit on Android delivers these callbacks on
        // the main thread, so they can touch views directly.
        addCommentResponseCall.enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                // Any exception in this block, including a null body on a non-2xx reply, ends in
                // the catch, which shows an error toast.
                try {
                    // The result event is posted sticky so a subscriber that registers later still
                    // gets it; clearing the text before finish leaves nothing behind in the field.
                    if (response.body().getStatus()) {
                        EventBus.getDefault().postSticky(new OnPostOrEditForumEvent(response.body().getData()));
                        commentEt.setText("");
                        finish();
                    } else if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        // Logout is triggered only by this exact, case-sensitive message; any
                        // other error message only shows the toast.
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.displayAppToast(context, context.getResources().getString(R.string.signup_failure_msg));
                }
                // These resets run after every parsed reply, success, error or exception alike,
                // while onFailure leaves both values so a retry sends the same quote and image.
                quoteCommentId = 0;
                encodedAttachImg = "";
            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                // onFailure covers no response at all, so no state is reset and the screen stays
                // open for another attempt.
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * The delete flag and the new image travel together: after a confirmed removal they are 1 and
     * "", and after removing and then cropping a new image they are 0 and the new data URI string.
     */
    private void editComment() {
        EditCommentRequest editCommentRequest = new EditCommentRequest();
        editCommentRequest.setId(this.commentId);
        editCommentRequest.setComment(this.commentEt.getText().toString());
        editCommentRequest.setCommentImage(this.encodedAttachImg);
        editCommentRequest.setDeleteImg(this.deleteImageFromEdit);
        Call<AddCommentResponse> addCommentResponseCall = APIInterface.retrofit.create(APIInterface.class).editComment(SharedPrefs.getAccessToken(this.context), editCommentRequest);
        addCommentResponseCall.enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                try {
                    // On success the edit state is cleared before finishing; on an error reply or
                    // an exception it is kept, so pressing post again retries the same edit.
                    if (response.body().getStatus()) {
                        AppUtils.displayAppToast(context, getResources().getString(R.string.edit_success_msg));
                        EventBus.getDefault().postSticky(new OnPostOrEditForumEvent(response.body().getData()));
                        editComment = false;
                        encodedAttachImg = "";
                        commentEt.setText("");
                        finish();
                    } else if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.displayAppToast(context, context.getResources().getString(R.string.signup_failure_msg));
                }
            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Choices are matched by their label text, so renaming an item in the array also changes which
     * branch runs. Camera and gallery choices silently do nothing while permission is not granted.
     */
    private void selectPhotoDialog() {
        final CharSequence[] items = {"Take Photo", "Choose from Library","Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    if (isPermissionGranted) {
                        cameraIntent();
                    }
                } else if (items[item].equals("Choose from Library")) {
                    if (isPermissionGranted) {
                        galleryIntent();
                    }
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * The output URI is a FileProvider content URI for the fixed file from getOutputMediaFile. The
     * version branches give the camera app access to that URI: on newer platforms the intent flag
     * alone, on middle ones the URI is also attached as ClipData so the flag covers it, and on
     * older ones access is granted to each app that can handle the intent.
     */
    private void cameraIntent() {
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        mImageCaptureUri = getFileDirectory();
        takePictureIntent.putExtra("output", mImageCaptureUri);
        takePictureIntent.putExtra("output", mImageCaptureUri);
        if (Build.VERSION.SDK_INT >= 21) {
            takePictureIntent.addFlags(2);
        } else if (Build.VERSION.SDK_INT >= 16) {
            takePictureIntent.setClipData(ClipData.newUri(this.context.getContentResolver(), "CropPhoto", mImageCaptureUri));
            takePictureIntent.addFlags(2);
        } else {
            for (ResolveInfo resolveInfo : this.context.getPackageManager().queryIntentActivities(takePictureIntent, 65536)) {
                this.context.grantUriPermission(resolveInfo.activityInfo.packageName, mImageCaptureUri, 2);
            }
        }
        // Both exceptions are only printed, so with no camera app the menu closes and nothing else
        // happens.
        try {
            takePictureIntent.putExtra("return-data", true);
            startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The picker goes through a chooser, and the picked image's URI comes back in data.getData()
     * under GALLERY_REQUEST_CODE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        startActivityForResult(Intent.createChooser(intent, "Select File"), GALLERY_REQUEST_CODE);
    }

    /**
     * The authority is the package name plus ".provider"; it must match the app's FileProvider
     * declaration, and onActivityResult builds crop URIs with the same authority.
     */
    private Uri getFileDirectory() {
        return FileProvider.getUriForFile(this.context, this.context.getApplicationContext().getPackageName() + ".provider", getOutputMediaFile());
    }

    /**
     * Uses a fixed name in the public Pictures/NAG folder, creating the folder if needed, so each
     * capture overwrites the last; returns null when the folder can't be created.
     */
    private static File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "NAG");
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            return new File(mediaStorageDir.getPath() + File.separator + "NAG_APP_PROFILE_IMAGE.jpg");
        }
        Log.d("NAG", "Oops! Failed create NAG directory");
        return null;
    }

    /**
     * Gives the crop step's output file and the file read back after cropping, at a fixed path in
     * Pictures/NAG; returns null when the folder can't be created.
     */
    private static File getTempOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "NAG");
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            return new File(mediaStorageDir.getPath() + File.separator + "NAG_APP_PROFILE_IMAGE.jpg");
        }
        Log.d("NAG", "Oops! Failed create NAG directory");
        return null;
    }

    /**
     * Compresses at JPEG quality 30 of 100 to keep the request small. Base64 turns every 3 bytes
     * into 4 characters, so a 60,000-byte JPEG becomes at least 80,000 characters after the
     * 23-character "data:image/jpeg;base64," prefix.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
        return "data:image/jpeg;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
    }

    /**
     * Reads through the ContentResolver, so gallery content URIs work as well as file URIs. It
     * returns null when the stream can't be opened or the data can't be decoded, and the finally
     * block closes the stream on every path.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        InputStream inputStream = null;
        try {
            inputStream = this.context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Images pass through two steps: camera or gallery result, then a crop limited to 300 by 500,
     * whose own result reaches the last branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST_CODE) {
            // A cancelled capture gives no crop and leaves the current image as it was.
            if (resultCode == RESULT_OK) {
                Crop.of(this.mImageCaptureUri, FileProvider.getUriForFile(this.context, this.context.getApplicationContext().getPackageName() + ".provider", getTempOutputMediaFile()))
                        .withMaxSize(300, 500)
                        .start(this);
            }
        } else if (requestCode == GALLERY_REQUEST_CODE) {
            // The gallery branch does not check resultCode; a cancelled pick usually returns null
            // data, which this check turns into no action.
            if (data != null && data.getData() != null) {
                this.mImageCaptureUri = data.getData();
                Crop.of(this.mImageCaptureUri, FileProvider.getUriForFile(this.context, this.context.getApplicationContext().getPackageName() + ".provider", getTempOutputMediaFile()))
                        .withMaxSize(300, 500)
                        .start(this);
            }
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            // A new image overrides an earlier confirmed removal, so the edit request will not ask
            // the server to delete the image.
            this.deleteImageFromEdit = 0;
            Bitmap bitmap = null;
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The cropped file on disk comes first; the "data" bitmap in the extras is
                    // only the fallback when the file can't be decoded.
                    try {
                        File newFilePath = getTempOutputMediaFile();
                        if (newFilePath != null) {
                            bitmap = BitmapFactory.decodeFile(newFilePath.getAbsolutePath());
                        }
                        if (bitmap == null) {
                            bitmap = extras.getParcelable("data");
                        }
                        if (bitmap != null) {
                            // The random signature keeps Glide from reusing an earlier decode,
                            // because every crop writes to the same file path.
                            Glide.with(this.context.getApplicationContext())
                                    .load(newFilePath)
                                    .asBitmap()
                                    .signature(new StringSignature(UUID.randomUUID().toString()))
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.drawable.placeholder_memberavatar)
                                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .into(this.attachedImgIv);
                            this.encodedAttachImg = bitmapToBase64(bitmap);
                        } else {
                            AppUtils.displayAppToast(this.context, this.context.getString(R.string.message_photo_read_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.displayAppToast(this.context, this.context.getString(R.string.message_photo_read_error));
                    }
                } else if (data.getData() != null) {
                    Uri selectedImageUri = data.getData();
                    Bitmap selectedImage = decodeUriAsBitmap(selectedImageUri);
                    if (selectedImage != null) {
                        Glide.with(this.context.getApplicationContext())
                                .load(selectedImageUri)
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.placeholder_memberavatar)
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .into(this.attachedImgIv);
                        this.encodedAttachImg = bitmapToBase64(selectedImage);
                    } else {
                        AppUtils.displayAppToast(this.context, this.context.getString(R.string.message_photo_read_error));
                    }
                } else {
                    AppUtils.displayAppToast(this.context, this.context.getString(R.string.message_photo_read_error));
                }
            } else {
                try {
                    File newFilePath2 = getTempOutputMediaFile();
                    if (newFilePath2 != null) {
                        bitmap = BitmapFactory.decodeFile(newFilePath2.getAbsolutePath());
                    }
                    if (bitmap != null) {
                        Glide.with(this.context.getApplicationContext())
                                .load(newFilePath2)
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .signature(new StringSignature(UUID.randomUUID().toString()))
                                .placeholder(R.drawable.placeholder_memberavatar)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .into(this.attachedImgIv);
                        this.encodedAttachImg = bitmapToBase64(bitmap);
                    } else {
                        AppUtils.displayAppToast(this.context, this.context.getString(R.string.message_photo_read_error));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    AppUtils.displayAppToast(this.context, this.context.getString(R.string.message_photo_read_error));
                }
            }
        }
    }

    /**
     * Asks for camera and both storage permissions at once. A grant sets isPermissionGranted,
     * which nothing in this class sets back to false; a denial shows one toast for each of the
     * three permissions it reports.
     */
    public void initialisePermissions() {
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                isPermissionGranted = true;
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                for (String permission : deniedPermissions) {
                    if (permission.equals(Manifest.permission.CAMERA) ||
                            permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                            permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        AppUtils.displayAppToast(context, getResources().getString(R.string.allow_permission_msg) + " " + permission);
                    }
                }
            }
        };
        // The library shows the denied message itself, pointing the user to the settings screen.
        new TedPermission(this).setPermissionListener(permissionListener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }
    /**
     * Turns off the translucent status bar where it applies, and on newer platforms sets the
     * system-bar-background flag, which setStatusBarColor needs before the color takes effect.
     */
    private void setupStatusBar() {
        Window window = this.getWindow();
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
