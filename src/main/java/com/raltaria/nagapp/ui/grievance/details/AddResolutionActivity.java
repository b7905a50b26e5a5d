/*
 * Lets the user write a resolution comment for a grievance, optionally with one cropped photo, and
 * sends it to the server either as a new resolution or as an edit of an existing one. The
 * grievance comes from the launch intent in onCreate. Edit mode starts only when a sticky
 * EditResolutionEvent is delivered after onStart registers with EventBus; that event supplies the
 * text, the resolution id and the current image. Camera or gallery photos return through
 * onActivityResult, pass through a 500x500 crop, and are kept as a base64 JPEG data URI in
 * encodedAttachImg, which postComment or editComment put into the request. On success either call
 * posts a sticky RefreshGrievanceDetails event and finishes the activity.
 */
package com.raltaria.nagapp.ui.grievance.details;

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
import com.raltaria.nagapp.core.api.model.grievances.Grievance;
import com.raltaria.nagapp.core.api.model.grievances.GrievanceImage;
import com.raltaria.nagapp.core.api.request.AddGrievanceResolutionRequest;
import com.raltaria.nagapp.core.api.request.EditResolutionRequest;
import com.raltaria.nagapp.core.api.response.AddResolutionResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.EditResolutionEvent;
import com.raltaria.nagapp.core.eventBus.RefreshGrievanceDetails;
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
import retrofit2.Response;

public class AddResolutionActivity extends AppCompatActivity {

    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.post_btn)
    ImageView postBtn;
    @BindView(R.id.attached_img_iv)
    ImageView attachedImgIv;
    @BindView(R.id.remove_attached_img_btn)
    ImageView removeAttachedImgBtn;

    /**
     * Set to the activity itself in onCreate and used for toasts, Glide, resources and
     * FileProvider lookups.
     */
    Context context;
    Typeface typeface;
    /**
     * Holds the FileProvider URI the camera writes to, or the URI picked from the gallery;
     * onActivityResult uses it as the crop source.
     */
    private Uri mImageCaptureUri;

    /**
     * These codes tell camera and gallery results apart in onActivityResult; the crop result
     * arrives under Crop.REQUEST_CROP instead.
     */
    private static final int CAMERA_REQUEST_CODE = 1000;
    private static final int GALLERY_REQUEST_CODE = 2000;

    //Check Permissions request
    boolean isPermissionGranted = false;
    /**
     * An empty string means no new image. The field is filled after a successful crop, and cleared
     * when an image is removed or after an add response.
     */
    String encodedAttachImg = "";
    String commentImgUrl = "";
    /**
     * Stays null when the intent carries no grievance extra, yet both postComment and editComment
     * read grievance.getId().
     */
    Grievance grievance;

    /**
     * Filled from EditResolutionEvent.grievanceId and sent as the id of the resolution being
     * edited.
     */
    int resolutionId;
    AlertDialog.Builder builder;
    InputMethodManager inputMethodManager;

    /**
     * Sent as deleteImg. It becomes 1 when the user confirms removing the image in edit mode, and
     * goes back to 0 after a new crop succeeds, so a new photo is sent as a replacement rather
     * than a deletion.
     */
    int deleteImageFromEdit = 0;
    /**
     * Decides in onPost whether the text is sent through postComment or editComment; only
     * onEditResolutionEvent sets it.
     */
    boolean editComment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before setData,
        // because setData styles commentEt.
        setContentView(R.layout.activity_add_resolution);

        context = this;

        ButterKnife.bind(this);
        AppUtils.setStatusBarGradient(AddResolutionActivity.this);

        setData();
        // The permission check answers asynchronously, so isPermissionGranted can still be false
        // when the photo dialog first opens.
        initialisePermissions();

        // The extra key comes from a string resource; if the extra is missing, grievance stays
        // null.
        if (getIntent().getSerializableExtra(getResources().getString(R.string.resolved_grievance_intent)) != null) {
            grievance = (Grievance) getIntent().getSerializableExtra(getResources().getString(R.string.resolved_grievance_intent));
        }

        inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        // The keyboard request is deferred by 300 ms instead of being made directly in onCreate;
        // the null check covers getSystemService returning no manager.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (inputMethodManager != null)
                    inputMethodManager.showSoftInput(commentEt, InputMethodManager.SHOW_IMPLICIT);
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
        // Only edit mode asks for confirmation. Outside edit mode the click just resets the flag
        // and leaves the shown image and encodedAttachImg as they are.
        if (editComment) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            //Yes button clicked
                            deleteImageFromEdit = 1;
                            // After confirmation the placeholder comes back, the remove button is
                            // hidden and the encoded image is cleared, so the next edit request
                            // carries deleteImg 1 and no image.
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
        // Blank or whitespace-only text shows a toast and sends nothing. Non-blank text is sent
        // untrimmed.
        if (!commentEt.getText().toString().trim().equals("")) {
            if (!editComment) {
                postComment();
            } else {
                editComment();
            }

            // The keyboard is hidden right after the asynchronous request has been queued, without
            // waiting for its response.
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } else {
            AppUtils.displayAppToast(context, context.getResources().getString(R.string.enter_comment_msg));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A sticky EditResolutionEvent that is already posted is delivered as soon as this
        // registration happens, on the main thread, after the views have been bound.
        EventBus.getDefault().register(AddResolutionActivity.this);

    }

    @Override
    public void onStop() {
        // Unregistering here pairs with the registration in onStart, so events are received only
        // while the activity is started.
        EventBus.getDefault().unregister(AddResolutionActivity.this);
        super.onStop();
    }

    /**
     * Switches the screen into edit mode. The event's grievanceId field is stored as the
     * resolution id that editComment sends.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEditResolutionEvent(EditResolutionEvent editResolutionEvent) {
        commentEt.setText(editResolutionEvent.comment);
        commentEt.requestFocus();
        resolutionId = editResolutionEvent.grievanceId;

        editComment = true;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (inputMethodManager != null)
                    inputMethodManager.showSoftInput(commentEt, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 300);

        // Only the first resolved image is shown, and the remove button appears only when such an
        // image exists. encodedAttachImg is not filled from it, so an unchanged image is not
        // uploaded again.
        if (editResolutionEvent.grievance.getResolvedImages() != null && editResolutionEvent.grievance.getResolvedImages().size() > 0) {
            removeAttachedImgBtn.setVisibility(View.VISIBLE);

            Glide.with(context.getApplicationContext())
                    .load(((GrievanceImage) editResolutionEvent.grievance.getResolvedImages().get(0)).getImage())
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.upload_img)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(attachedImgIv);
        }

        // Removing the sticky event stops it from being delivered again at the next onStart, which
        // would overwrite text the user has since changed.
        EventBus.getDefault().removeStickyEvent(editResolutionEvent);
    }

    private void setData() {
        // The font is loaded from the app's assets folder on every onCreate.
        typeface = Typeface.createFromAsset(context.getAssets(), "Fonts/Montserrat-Regular.otf");
        commentEt.setTypeface(typeface);
    }

    /**
     * Builds an add request from the grievance id, the raw comment text and encodedAttachImg,
     * which is empty when no photo was picked. The access token comes from SharedPrefs.
     */
    private void postComment() {
        AddGrievanceResolutionRequest addGrievanceResolutionRequest = new AddGrievanceResolutionRequest();

        addGrievanceResolutionRequest.setGrievanceId(grievance.getId());
        addGrievanceResolutionRequest.setComment(commentEt.getText().toString());
        addGrievanceResolutionRequest.setImage(encodedAttachImg);

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);

        retrofit2.Call<AddResolutionResponse> call = apiInterface.addResolution(SharedPrefs.getAccessToken(context), addGrievanceResolutionRequest);

        // Retrofit on Android runs these callbacks on the main thread, so the views and toasts can
        // be touched directly.
        call.enqueue(new retrofit2.Callback<AddResolutionResponse>() {
            @Override
            public void onResponse(Call<AddResolutionResponse> call, Response<AddResolutionResponse> response) {
                // Any exception in this block, including a null body, which Retrofit gives for
                // non-2xx responses, is reported with a generic toast.
                try {
                    // When status is false and an error is present, its message is shown, and the
                    // exact text "Please Login" also starts a Logout. When status is false and
                    // there is no error, nothing is shown.
                    if (response.body().getStatus()) {
                        EventBus.getDefault().postSticky(new RefreshGrievanceDetails(response.body().getData()));
                        AppUtils.displayAppToast(context, getResources().getString(R.string.resolution_grievance_added_msg));
                        // The field is cleared only once the resolution has been saved.
                        commentEt.setText("");
                        AddResolutionActivity.this.finish();
                    } else if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.displayAppToast(context, "Could not save the resolution. Please try again.");
                }

                // Runs after every response, including error responses, so a retry after an error
                // sends no image unless a photo is picked again. onFailure keeps the image.
                encodedAttachImg = "";
            }

            @Override
            public void onFailure(Call<AddResolutionResponse> call, Throwable t) {
                // Only transport failures reach this method; HTTP error codes arrive in
                // onResponse.
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Works like postComment but adds the resolution id and the deleteImg flag. encodedAttachImg
     * is not cleared after the response here.
     */
    private void editComment() {
        EditResolutionRequest editResolutionRequest = new EditResolutionRequest();

        editResolutionRequest.setId(resolutionId);
        editResolutionRequest.setComment(commentEt.getText().toString());
        editResolutionRequest.setImage(encodedAttachImg);
        editResolutionRequest.setGrievanceId(grievance.getId());
        editResolutionRequest.setDeleteImg(deleteImageFromEdit);

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);

        retrofit2.Call<AddResolutionResponse> call = apiInterface.editResolution(SharedPrefs.getAccessToken(context), editResolutionRequest);

        call.enqueue(new retrofit2.Callback<AddResolutionResponse>() {
            @Override
            public void onResponse(Call<AddResolutionResponse> call, Response<AddResolutionResponse> response) {
                try {
                    if (response.body().getStatus()) {
                        EventBus.getDefault().postSticky(new RefreshGrievanceDetails(response.body().getData()));
                        AppUtils.displayAppToast(context, getResources().getString(R.string.edit_success_msg));
                        commentEt.setText("");
                        AddResolutionActivity.this.finish();
                    } else if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.displayAppToast(context, "Could not save the resolution. Please try again.");
                }
            }

            @Override
            public void onFailure(Call<AddResolutionResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    private void selectPhotoDialog() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(AddResolutionActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Options are matched by their label text. Take Photo and Choose from Library do
                // nothing, without any message, until the permission callback has set
                // isPermissionGranted.
                if (items[item].equals("Take Photo")) {
                    if (isPermissionGranted)
                        cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    if (isPermissionGranted)
                        galleryIntent();

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });

        builder.show();
    }

    /**
     * Creates the FileProvider target URI and grants the camera app write access to it in a way
     * that depends on the Android version: Lollipop and later use the intent flag alone, Jelly
     * Bean also attaches the URI as ClipData, and older versions grant access to each activity
     * that can handle the intent.
     */
    private void cameraIntent() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        mImageCaptureUri = getFileDirectory();

        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            intent.setClipData(ClipData.newUri(context.getContentResolver(), "CropPhoto", mImageCaptureUri));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, mImageCaptureUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        try {
            // A missing camera app or any other launch error is only printed to the log; the user
            // sees nothing.
            intent.putExtra("return-data", true);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void galleryIntent() {
        // Asks for content of any image type, wrapped in a chooser so the user picks the app that
        // supplies it.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), GALLERY_REQUEST_CODE);
    }

    private Uri getFileDirectory() {
        // The authority is the package name plus ".provider" and has to match the authority the
        // app's FileProvider is declared with, or getUriForFile throws.
        return FileProvider.getUriForFile(
                context,
                context.getApplicationContext().getPackageName() + ".provider", getOutputMediaFile());
    }

    /**
     * Create a File for saving an image or video
     */
    private static File getOutputMediaFile() {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "NAG");

        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been uninstalled.

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // Returns null when the Pictures/NAG directory can't be created.
            if (!mediaStorageDir.mkdirs()) {
                Log.d("NAG", "Oops! Failed create "
                        + "NAG" + " directory");
                return null;
            }
        }

        // Create a media file name
        return new File(mediaStorageDir.getPath() + File.separator + "NAG_APP_PROFILE_IMAGE.jpg");
    }

    /**
     * Uses the same directory and the same file name as getOutputMediaFile, so the crop
     * destination is the same file the camera wrote to.
     */
    private static File getTempOutputMediaFile() {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "NAG");

        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been uninstalled.
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("NAG", "Oops! Failed create "
                        + "NAG" + " directory");
                return null;
            }
        }

        // Create a media file name
        return new File(mediaStorageDir.getPath() + File.separator + "NAG_APP_PROFILE_IMAGE.jpg");
    }

    /**
     * Base64.DEFAULT breaks the encoded text into lines, and the data URI prefix is added in front
     * of it.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 30 matches the data URI label. The crop caps the size at 500x500
        // before this step.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return "data:image/jpeg;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Returns null when the URI can't be opened or the stream isn't a decodable image. The stream
     * is closed in finally on every path.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(inputStream);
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
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results only start a crop. The image is decoded and encoded only when
        // the crop itself returns RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Crops from the capture URI into the temp file, capped at 500x500. A cancelled
                // camera result does nothing.
                Crop.of(mImageCaptureUri, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", getTempOutputMediaFile()))
                        .withMaxSize(500, 500)
                        .start(AddResolutionActivity.this);
            }
        } else if (requestCode == GALLERY_REQUEST_CODE) {
            // The result code isn't checked here; a cancelled pick comes back without data, so
            // nothing happens.
            if (data != null && data.getData() != null) {
                mImageCaptureUri = data.getData();
                Crop.of(mImageCaptureUri, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", getTempOutputMediaFile()))
                        .withMaxSize(500, 500)
                        .start(AddResolutionActivity.this);
            }
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            // A new crop replaces any pending removal, so deleteImg goes back to 0.
            deleteImageFromEdit = 0;
            Bitmap bitmap = null;

            if (data != null) {
                // Three cases are handled: data with extras, data with only a URI, and no data at
                // all. Each one ends in a preview, an encoded image or an error toast.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    try {
                        File file = getTempOutputMediaFile();
                        if (file != null) {
                            // The cropped temp file is tried first; if it can't be decoded, the
                            // "data" bitmap in the extras is used instead.
                            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath()); // Path of select image
                        }
                        if (bitmap == null) {
                            bitmap = extras.getParcelable("data");
                        }
                        // The file path never changes between crops, so the random signature and
                        // the absent disk cache make Glide load the new content instead of an
                        // earlier image cached under the same path.
                        if (bitmap != null) {
                            // Set selected image to your imageView of camera instance variable
                            Glide.with(context.getApplicationContext())
                                    .load(file)
                                    .asBitmap()
                                    .signature(new StringSignature(UUID.randomUUID().toString()))
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.drawable.placeholder_memberavatar)
                                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .into(attachedImgIv);
                            encodedAttachImg = bitmapToBase64(bitmap);
                        } else {
                            AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));
                    }
                } else {
                    // Without extras, the image is decoded from the returned URI and shown through
                    // Glide from that same URI.
                    Uri selectedImageUri = data.getData();
                    if (selectedImageUri != null) {
                        bitmap = decodeUriAsBitmap(selectedImageUri);
                        if (bitmap != null) {
                            // Set selected image to your imageView of camera instance variable
                            Glide.with(context.getApplicationContext())
                                    .load(selectedImageUri)
                                    .asBitmap()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.drawable.placeholder_memberavatar)
                                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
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
                try {
                    // Without any result data, the cropped temp file is the only source of the
                    // image.
                    File file = getTempOutputMediaFile();
                    if (file != null) {
                        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath()); // Path of select image
                    }
                    if (bitmap != null) {
                        // Set selected image to your imageView of camera instance variable
                        Glide.with(context.getApplicationContext())
                                .load(file)
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .signature(new StringSignature(UUID.randomUUID().toString()))
                                .placeholder(R.drawable.placeholder_memberavatar)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .into(attachedImgIv);
                        encodedAttachImg = bitmapToBase64(bitmap);
                    } else {
                        AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));
                }
            }
        }
    }


    /**
     * Initialise permissions
     */
    public void initialisePermissions() {
        // isPermissionGranted is set only in the granted callback. After a denial it stays false,
        // and the photo options in selectPhotoDialog do nothing.
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                isPermissionGranted = true;
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                // Shows one toast for each denied permission that is one of the three requested.
                for (String permission : deniedPermissions) {
                    if (permission.equals("android.permission.CAMERA") || permission.equals("android.permission.READ_EXTERNAL_STORAGE") || permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        AppUtils.displayAppToast(AddResolutionActivity.this, getResources().getString(R.string.allow_permission_msg) + " " + permission);
                    }
                }
            }
        };

        // Requests camera and both storage permissions; TedPermission shows the denial message
        // when they are refused.
        new TedPermission(this)
                .setPermissionListener(permissionListener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    /**
     * Clears the translucent status flag on KitKat and later; on Lollipop and later it also draws
     * the bar background and sets the bar colour.
     */
    private void setupStatusBar() {
        Window window = getWindow();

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
            window.setStatusBarColor(ContextCompat.getColor(AddResolutionActivity.this, R.color.home_bg_title));
        }
    }
}
