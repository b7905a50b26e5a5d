/*
 * Lets the user write a comment on a grievance, optionally with one cropped photo, and send it as
 * a new comment or as an edit of an existing one. The grievance arrives through the launching
 * intent in onCreate. A sticky EditGrievanceCommentEvent, delivered once onStart registers with
 * EventBus, switches the screen to edit mode and fills in the text, the comment id and the current
 * image. Photos go from the camera or gallery into Crop, and the crop result is stored as a base64
 * data URI in encodedAttachImg. onPost sends the text and that string through postComment or
 * editComment; on success each posts a sticky RefreshGrievanceCommentEvent and finishes the
 * activity.
 */
package com.raltaria.nagapp.ui.grievance.comments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.bumptech.glide.signature.StringSignature;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.grievances.Grievance;
import com.raltaria.nagapp.core.api.request.AddGrievanceCommentRequest;
import com.raltaria.nagapp.core.api.request.EditGrievanceCommentRequest;
import com.raltaria.nagapp.core.api.response.GrievanceCommentResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.EditGrievanceCommentEvent;
import com.raltaria.nagapp.core.eventBus.RefreshGrievanceCommentEvent;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddComment extends AppCompatActivity {

    /**
     * Request codes for the camera and gallery launches; onActivityResult tells results apart by
     * these two and by Crop.REQUEST_CROP.
     */
    private static final int CAMERA_REQUEST_CODE = 1000;

    private static final int GALLERY_REQUEST_CODE = 2000;


    /**
     * Set only by the permission listener in initialisePermissions. While it is false, the camera
     * and gallery choices in selectPhotoDialog close the dialog and do nothing.
     */
    boolean isPermissionGranted = false;

    @BindView(R.id.comment_et)
    EditText commentEt;

    @BindView(R.id.post_btn)
    ImageView postBtn;

    @BindView(R.id.attached_img_iv)
    ImageView attachedImgIv;

    @BindView(R.id.remove_attached_img_btn)
    ImageView removeAttachedImgBtn;

    @BindView(R.id.comment_rply_panel)
    LinearLayout commentRplyPanel;

    @BindView(R.id.commenter_name_lbl)
    TextView commenterName;

    @BindView(R.id.comment_to_rply)
    TextView commentToRply;

    /**
     * The Image capture uri.
     */
    private Uri mImageCaptureUri;

    Context context;

    /**
     * Read from the intent in onCreate and left null when the extra is missing. Both postComment
     * and editComment call getId on it.
     */
    Grievance grievance;

    /**
     * Base64 data URI of the last cropped photo, or empty when there is no new image. Both
     * requests send it as their image. It is cleared after any add response and when the user
     * confirms removal of the image.
     */
    String encodedAttachImg = "";

    String commentImgUrl = "";

    /**
     * Sent as the delete flag of an edit request. It becomes 1 when the user confirms removal of
     * the existing image and returns to 0 when a later crop succeeds.
     */
    int deleteImageFromEdit = 0;

    InputMethodManager inputMethodManager;

    /**
     * Becomes true only in onEditGrievanceCommentEvent. onPost reads it to choose between adding
     * and editing, and onRemoveAttachedImg reads it to decide whether to ask for confirmation.
     */
    boolean editComment = false;
    /**
     * Id of the comment being edited. It is copied from the event's similarGrievanceId and sent as
     * the id of the edit request.
     */
    int grievanceCommentId;

    AlertDialog.Builder builder;

    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);

        context = this;

        // Must run after setContentView, because the binding looks the views up in the window that
        // layout filled.
        ButterKnife.bind(this);

        AppUtils.setStatusBarGradient(AddComment.this);

        // The check starts at creation, and its listener sets isPermissionGranted later. The photo
        // dialog therefore acts on whatever answer has arrived by the time the user taps.
        initialisePermissions();

        if (getIntent().getSerializableExtra(getResources().getString(R.string.grievance_comment_intent)) != null) {
            grievance = (Grievance) getIntent().getSerializableExtra(getResources().getString(R.string.grievance_comment_intent));
        }


        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the soft keyboard 300 ms later on the main thread rather than at once.
        // SHOW_IMPLICIT allows the system to ignore the request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(commentEt, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 300);

    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.attached_img_iv)
    public void onAttachImg() {
        selectPhotoDialog();
    }

    @OnClick(R.id.remove_attached_img_btn)
    public void onRemoveAttachedImg() {
        // Only in edit mode does a tap ask for confirmation and clear state. Outside edit mode the
        // tap just resets the delete flag and leaves the shown image and encodedAttachImg as they
        // are.
        if (editComment) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Confirming marks the stored image for deletion, restores the upload
                            // placeholder, hides this button and drops any newly cropped image.
                            // The next edit request then carries an empty image with delete flag
                            // 1.
                            deleteImageFromEdit = 1;
                            attachedImgIv.setImageDrawable(getResources().getDrawable(R.drawable.upload_img));
                            removeAttachedImgBtn.setVisibility(View.GONE);
                            encodedAttachImg = "";
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            //No button clicked
                            break;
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

    @OnClick(R.id.post_btn)
    public void onPost() {
        // Text that is empty or only whitespace is refused with a toast. Otherwise the text is
        // sent as typed, untrimmed.
        if (!commentEt.getText().toString().trim().equals("")) {
            if (!editComment)
                postComment();
            else
                editComment();

            // The keyboard is hidden as soon as the request is queued, before any response
            // arrives.
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } else {
            AppUtils.displayAppToast(context, context.getResources().getString(R.string.enter_comment_msg));
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here lets EventBus hand over a sticky EditGrievanceCommentEvent that was
        // posted before this activity started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Paired with the registration in onStart, so each start and stop registers and
        // unregisters exactly once.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Sticky delivery on the main thread fills the form from an existing comment and switches to
     * edit mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky=true)
    public void onEditGrievanceCommentEvent(final EditGrievanceCommentEvent editComment1) {

        commentEt.setText(editComment1.comment);
        commentEt.requestFocus();

        this.grievanceCommentId = editComment1.similarGrievanceId;
        editComment = true;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(commentEt, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 300);

        // Only a non-null, non-empty image URL shows the remove button and loads the current image
        // into the attach view. Otherwise the upload placeholder stays.
        if (!(editComment1.grievanceComment.getImage() == null) && !editComment1.grievanceComment.getImage().equals("")) {
            removeAttachedImgBtn.setVisibility(View.VISIBLE);
            Glide.with(context
                    .getApplicationContext()).load(editComment1.grievanceComment.getImage()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.upload_img)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .into(attachedImgIv);

        }

        // Removing the handled sticky event stops it from reaching this screen again on the next
        // onStart or a later instance.
        EventBus.getDefault().removeStickyEvent(editComment1);
    }

    /**
     * Builds an add request from the grievance id, the typed text and encodedAttachImg (empty when
     * there is no photo). It is authorised with the access token read from SharedPrefs.
     */
    private void postComment() {
        AddGrievanceCommentRequest addGrievanceCommentRequest = new AddGrievanceCommentRequest();
        addGrievanceCommentRequest.setGrievanceId(grievance.getId());
        addGrievanceCommentRequest.setComment(commentEt.getText().toString());
        addGrievanceCommentRequest.setImage(encodedAttachImg);

        APIInterface apiService = APIInterface.retrofit.create(APIInterface.class);
        Call<GrievanceCommentResponse> call = apiService.addGrievancesComment(SharedPrefs.getAccessToken(context), addGrievanceCommentRequest);

        // Retrofit runs the call in the background and, on Android, delivers both callbacks on the
        // main thread, so the views can be touched here.
        call.enqueue(new Callback<GrievanceCommentResponse>() {
            @Override
            public void onResponse(Call<GrievanceCommentResponse> call, Response<GrievanceCommentResponse> response) {


                // Retrofit gives a null body for non-2xx responses. The resulting exception lands
                // in the catch, which shows the HTTP status.
                try {
                    // On a true status, the returned data goes out as a sticky refresh event, the
                    // text is cleared and the screen closes.
                    if (response.body().getStatus()) {

                        EventBus.getDefault().postSticky(new RefreshGrievanceCommentEvent(response.body().getData()));

                        AppUtils.displayAppToast(context, getResources().getString(R.string.comment_added_successful));
                        commentEt.setText("");
                        finish();
                    } else {

                        if (response.body().getError() != null) {
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());

                            // Only the exact server message "Please Login" leads to constructing a
                            // Logout with this context. Any other error only shows its message.
                            if (response.body().getError().getMessage().equals("Please Login")) {
                                Logout logout = new Logout(context);
                            }
                        }
                    }
                } catch (Exception e) {
                    AppUtils.displayAppToast(context, "Error " + response.code() + " " + response.message());
                }


                // Runs after any response, errors included. A later post therefore sends an empty
                // image unless a new crop sets it again.
                encodedAttachImg = "";

            }

            @Override
            public void onFailure(Call<GrievanceCommentResponse> call, Throwable t) {

                // Reached when no response arrives at all. It shows the no-network message and
                // keeps the screen open with the text intact.
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));

            }
        });

    }

    /**
     * Sends an update for grievanceCommentId with the new text, any newly cropped image, the
     * grievance id and the delete flag. Responses are handled as in postComment, except that
     * encodedAttachImg is not cleared.
     */
    private void editComment() {
        EditGrievanceCommentRequest editGrievanceCommentRequest = new EditGrievanceCommentRequest();
        editGrievanceCommentRequest.setId(grievanceCommentId);
        editGrievanceCommentRequest.setComment(commentEt.getText().toString());
        editGrievanceCommentRequest.setImage(encodedAttachImg);
        editGrievanceCommentRequest.setGrievanceId(grievance.getId());
        editGrievanceCommentRequest.setDeleteImg(deleteImageFromEdit);

        APIInterface apiService = APIInterface.retrofit.create(APIInterface.class);
        Call<GrievanceCommentResponse> call = apiService.editGrievancesComment(SharedPrefs.getAccessToken(context), editGrievanceCommentRequest);

        call.enqueue(new Callback<GrievanceCommentResponse>() {
            @Override
            public void onResponse(Call<GrievanceCommentResponse> call, Response<GrievanceCommentResponse> response) {


                try {
                    if (response.body().getStatus()) {

                        EventBus.getDefault().postSticky(new RefreshGrievanceCommentEvent(response.body().getData()));
                        commentEt.setText("");

                        AppUtils.displayAppToast(context, getResources().getString(R.string.edit_success_msg));

                        finish();
                    } else {

                        if (response.body().getError() != null) {
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());

                            if (response.body().getError().getMessage().equals("Please Login")) {
                                Logout logout = new Logout(context);
                            }
                        }
                    }
                } catch (Exception e) {
                    AppUtils.displayAppToast(context, "Error " + response.code() + " " + response.message());
                }

            }

            @Override
            public void onFailure(Call<GrievanceCommentResponse> call, Throwable t) {

                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));

            }
        });

    }

    private void selectPhotoDialog() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(AddComment.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Choices are matched by their label text, so these strings must stay equal to the
                // entries in items.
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
     * Launches the camera to write the full-size picture to a FileProvider URI. The URI is kept in
     * mImageCaptureUri because the camera branch of onActivityResult crops from it.
     */
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Determine Uri of camera image to save.
        mImageCaptureUri = getFileDirectory();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);

        final PackageManager packageManager = context.getPackageManager();
        // The camera app needs write access to the provider URI. From Lollipop, the platform
        // copies EXTRA_OUTPUT into ClipData, so the flag is enough. On Jelly Bean the URI is put
        // into ClipData here so the flag covers it. Earlier versions grant write access to each
        // activity that can handle the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int flag = Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            intent.addFlags(flag);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            int flag = Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            ClipData clipData = ClipData.newUri(context.getContentResolver(), "CropPhoto", mImageCaptureUri);
            intent.setClipData(clipData);
            intent.addFlags(flag);
        } else {
            List<ResolveInfo> resInfoList =
                    packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                int flag = Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                context.grantUriPermission(packageName, mImageCaptureUri, flag);
            }
        }

        try {
            intent.putExtra("return-data", true);
            // Launch failures, including having no camera app, are only printed, and the user sees
            // nothing.
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens a chooser for any image type. The picked content URI comes back to the gallery branch
     * of onActivityResult.
     */
    private void galleryIntent() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(intent, "Select File"), GALLERY_REQUEST_CODE);

    }

    /**
     * Wraps the output file in a content URI under the authority of the app package name plus
     * ".provider". That authority must match the FileProvider this app declares.
     */
    private Uri getFileDirectory() {
        return FileProvider.getUriForFile(context,
                context.getApplicationContext().getPackageName() + ".provider",
                getOutputMediaFile());
    }

    /**
     * Returns one fixed file, NAG_APP_PROFILE_IMAGE.jpg, in a NAG folder under the shared Pictures
     * directory, so each capture overwrites it. It returns null only when the folder is missing
     * and cannot be created.
     */
    private static File getOutputMediaFile() {
        // External sdcard location
        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "NAG");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("NAG", "Oops! Failed create "
                        + "NAG" + " directory");
                return null;
            }
        }

        // Create a media file name
        File mediaFile;
        mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + "NAG_APP_PROFILE_IMAGE.jpg");

        return mediaFile;
    }

    /**
     * Returns the same fixed path as getOutputMediaFile. Crop writes its output there, and the
     * crop branch of onActivityResult reads it back from that path.
     */
    private static File getTempOutputMediaFile() {
        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "NAG");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("NAG", "Oops! Failed create "
                        + "NAG" + " directory");
                return null;
            }
        }

        // Create a temp media file name

        File tempImg;

        tempImg = new File(mediaStorageDir.getPath() + File.separator
                + "NAG_APP_PROFILE_IMAGE.jpg");


        return tempImg;
    }

    /**
     * Base64 turns every 3 bytes into 4 characters, so a 30,000-byte JPEG becomes 40,000 characters
     * plus the prefix. DEFAULT also adds a line break every 76 characters.
     */
    private String bitmapToBase64(Bitmap image) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Quality 30 out of 100 is used for every attachment, whatever its source. The bytes
        // produced here become the string sent as the request image.
        image.compress(Bitmap.CompressFormat.JPEG, 30, outputStream);
        byte[] byteArray = outputStream.toByteArray();
        // The data URI prefix declares JPEG, which matches the compress format above.
        return "data:image/jpeg;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    @Nullable
    private Bitmap decodeUriAsBitmap(@NonNull Uri uri) {
        Bitmap bitmap;
        try {
            InputStream inputStream = context
                    .getContentResolver().openInputStream(uri);
            try {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Handles three kinds of result. Camera and gallery results both start a crop, capped at 500
     * by 500 pixels, into the temp file. A successful crop result is decoded, shown in the attach
     * view and encoded into encodedAttachImg.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result crops from mImageCaptureUri as set in cameraIntent. A result other than
        // RESULT_OK starts no crop.
        if (requestCode == CAMERA_REQUEST_CODE) {

            // Cropping image:
            if (resultCode == Activity.RESULT_OK) {
                // Store CropImage intent
                Crop.of(mImageCaptureUri,
                        FileProvider.getUriForFile(AddComment.this, context.getApplicationContext().getPackageName() + ".provider", getTempOutputMediaFile())
                ).withMaxSize(500, 500).start(AddComment.this);
            }
        }
        // Setting the Gallery image displayed in imageview..
        else if (requestCode == GALLERY_REQUEST_CODE) {
            // A gallery result without a URI returns at once. The result code itself is not
            // checked.
            if (data == null || data.getData() == null)
                return;

            // The picked URI replaces mImageCaptureUri and becomes the crop source.
            mImageCaptureUri = data.getData();
            Crop.of(mImageCaptureUri,
                    FileProvider.getUriForFile(AddComment.this, context.getApplicationContext().getPackageName() + ".provider", getTempOutputMediaFile())
            ).withMaxSize(500, 500).start(AddComment.this);
        } else if (requestCode == Crop.REQUEST_CROP) {
            // A cancelled or failed crop leaves the current attachment as it is.
            if (resultCode != Activity.RESULT_OK)
                return;

            // A successful crop cancels any earlier removal, so a following edit request sends
            // delete flag 0 along with the new image.
            deleteImageFromEdit = 0;

            Bitmap bitmap = null;

            // The crop is read in one of three ways. With extras, the temp file is decoded,
            // falling back to the "data" bitmap. With data but no extras, the returned URI is
            // decoded. Without data, only the temp file is decoded.
            if (data != null) {

                final Bundle extras = data.getExtras();

                if (extras != null) {

                    try {
                        File file = getTempOutputMediaFile();
                        if (null != file) {

                            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        }

                        if (bitmap == null) {
                            bitmap = extras.getParcelable("data");
                        }

                        if (bitmap != null) {
                            // A new random signature for each load keeps Glide from reusing an
                            // earlier cached result for the same file path.
                            Glide.with(context
                                    .getApplicationContext()).load(file).asBitmap()
                                    .signature(new StringSignature(
                                            UUID.randomUUID().toString()))
                                    .diskCacheStrategy(DiskCacheStrategy.NONE) // because file name is always same
                                    .placeholder(R.drawable.placeholder_memberavatar) // show this while loading image
                                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                    .into(attachedImgIv);

                            // The decoded bitmap, not the image Glide displays, is what gets
                            // encoded and sent.
                            encodedAttachImg = bitmapToBase64(bitmap);
                        } else {
                            AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));
                    }

                } else {

                    // This path decodes through the content resolver and shows the same URI with
                    // Glide.
                    Uri imageUri = data.getData();
                    if (imageUri != null) {
                        bitmap = decodeUriAsBitmap(imageUri);
                        if (bitmap != null) {

                            Glide.with(context
                                    .getApplicationContext()).load(imageUri).asBitmap()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.drawable.placeholder_memberavatar) // show this while loading image
                                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                    .into(attachedImgIv);

                            encodedAttachImg = bitmapToBase64(bitmap);
                        } else {
                            AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));
                        }
                    } else {
                        AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));
                    }
                }

            } else {
                // Without a result intent, the crop output can only be read back from the temp
                // file.
                try {
                    File file = getTempOutputMediaFile();
                    if (null != file) {
                        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    }

                    if (bitmap == null) {
                        AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));
                    } else {
                        Glide.with(context
                                .getApplicationContext()).load(file).asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.NONE) // because file name is always same
                                .signature(new StringSignature(
                                        UUID.randomUUID().toString()))
                                .placeholder(R.drawable.placeholder_memberavatar) // show this while loading image
                                .diskCacheStrategy(DiskCacheStrategy.NONE) // because file name is always same
                                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .into(attachedImgIv);

                        encodedAttachImg = bitmapToBase64(bitmap);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));
                }
            }
        }
    }

    /**
     * Requests the camera and both storage permissions through TedPermission. On grant,
     * isPermissionGranted becomes true. On denial the flag stays false, and each denied permission
     * among these three gets its own toast naming it.
     */
    public void initialisePermissions() {
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {

                isPermissionGranted = true;

            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                if (deniedPermissions.size() > 0) {
                    for (String permission : deniedPermissions) {
                        if (permission.equals("android.permission.CAMERA") ||
                                permission.equals("android.permission.READ_EXTERNAL_STORAGE") ||
                                permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            AppUtils.displayAppToast(context, getResources().getString(R.string.allow_permission_msg) + " " + permission);
                        }
                    }
                }

            }
        };

        new TedPermission(this)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }



    /**
     * Makes the status bar opaque and tints it with home_bg_title. Translucency is cleared from
     * API 19, and system-bar background drawing and the colour are set from API 21.
     */
    private void setupStatusBar() {
        Window window = getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

// finally change the color
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }
    }

}
