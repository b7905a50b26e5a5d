/*
 * Lets the user write a comment on a grievance, optionally with one cropped photo, and either add
 * it as a new similar-grievance entry or edit an existing one through the API. The Grievance
 * arrives as a serializable intent extra. A sticky EditSimilarGrievanceEvent, delivered once
 * onStart registers with EventBus, switches the screen to edit mode and preloads the old text and
 * image. Attaching runs the camera or gallery, then a crop capped at 500x500, and onActivityResult
 * turns the crop into a Base64 JPEG string held in encodedAttachImg. onPost sends that string with
 * the text; on success a sticky RefreshSimilarIssueEvent carries the returned data onward and the
 * activity finishes.
 */
package com.raltaria.nagapp.ui.grievance.similarIssues;

import android.Manifest;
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
import com.raltaria.nagapp.core.api.model.grievances.Grievance;
import com.raltaria.nagapp.core.api.request.AddSimilarGrievanceRequest;
import com.raltaria.nagapp.core.api.request.EditSimilarGrievanceRequest;
import com.raltaria.nagapp.core.api.response.AddSimilarGrievanceResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.EditSimilarGrievanceEvent;
import com.raltaria.nagapp.core.eventBus.RefreshSimilarIssueEvent;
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

public class AddCommentActivity extends AppCompatActivity {
    Typeface typeface;
    Context context;
    InputMethodManager inputMethodManager;

    //all image files to get user selected image from gallery and camera
    private static final int CAMERA_REQUEST_CODE = 1000;
    private static final int GALLERY_REQUEST_CODE = 2000;
    /**
     * Source URI for the crop step: either the FileProvider URI of the camera's output file or the
     * content URI that the gallery returned.
     */
    private Uri mImageCaptureUri;
    /**
     * Base64 data URI of the attached image, sent as the image field of both the add and the edit
     * request; an empty string means no new image is attached.
     */
    String encodedAttachImg = "";
    /**
     * Set only by the permission listener; while it is false the camera and gallery choices in the
     * photo dialog do nothing.
     */
    boolean isPermissionGranted = false;

    /**
     * Id of the entry being edited, taken from the edit event and sent as the id of the edit
     * request.
     */
    int similarGrievanceId;
    String commentImgUrl = "";
    /**
     * Becomes true when an edit event arrives; onPost then calls editComment instead of
     * postComment, and the remove-image button asks for confirmation.
     */
    boolean editComment = false;
    Grievance grievance;
    /**
     * Sent as deleteImg in the edit request: 1 after the user confirms removing the existing
     * image, and reset to 0 whenever a new crop succeeds, so a fresh attachment cancels a pending
     * removal.
     */
    int deleteImageFromEdit = 0 ;
    AlertDialog.Builder builder;

    @BindView(R.id.comment_to_rply)
    TextView commentToRply;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.post_btn)
    ImageView postBtn;
    @BindView(R.id.comment_rply_panel)
    LinearLayout commentRplyPanel;
    @BindView(R.id.attached_img_iv)
    ImageView attachedImgIv;
    @BindView(R.id.commenter_name_lbl)
    TextView commenterName;
    @BindView(R.id.remove_attached_img_btn)
    ImageView removeAttachedImgBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        context = this;
        ButterKnife.bind(this);
        AppUtils.setStatusBarGradient(this);
        // Must run after ButterKnife.bind, because setData sets the font on the bound commentEt.
        setData();
        // Starts the permission check on entry; the photo choices only work after it reports a
        // grant.
        initialisePermissions();
        // postComment and editComment both read grievance.getId(), so the launching intent is
        // expected to carry this extra; without it grievance stays null.
        if(getIntent().getSerializableExtra(getResources().getString(R.string.similar_grievance_intent)) != null){
            grievance = (Grievance) getIntent().getSerializableExtra(getResources().getString(R.string.similar_grievance_intent));
        }
        inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Deferred 300 ms on the main thread so that the keyboard request happens after onCreate
        // has returned; flag 1 is SHOW_IMPLICIT.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(commentEt, 1);
                }
            }
        }, 300);
    }

    @OnClick(R.id.back_btn)
    public void onBackClick(){
        onBackPressed();
    }

    @OnClick(R.id.attach_img_btn)
    public void onAttachImg(){
        selectPhotoDialog();
    }

    @OnClick(R.id.remove_attached_img_btn)
    public void onRemoveAttachedImg(){
        // In edit mode removal must be confirmed. Yes puts the upload placeholder back, hides this
        // button, clears encodedAttachImg and marks deleteImg = 1 for the edit request. No leaves
        // everything unchanged.
        if(editComment){
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                            deleteImageFromEdit = 1;
                            attachedImgIv.setImageDrawable(getResources().getDrawable(R.drawable.upload_img));
                            removeAttachedImgBtn.setVisibility(View.GONE);
                            encodedAttachImg = "";
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };
            builder = new AlertDialog.Builder(context);
            builder.setMessage("Are you sure you want to remove this image ?").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();
        }else{
            // Outside edit mode the click only resets the flag; the preview and encodedAttachImg
            // keep their current values.
            deleteImageFromEdit = 0;
        }
    }

    @OnClick(R.id.post_btn)
    public void onPost(){
        // Blank input is rejected after trimming, so a comment made only of spaces shows the
        // enter-comment toast and sends nothing.
        if(!commentEt.getText().toString().trim().equals("")){
            if(!editComment){
                postComment();
            }else{
                editComment();
            }
        //remove keypad
            View view = AddCommentActivity.this.getCurrentFocus();
            // The keyboard is hidden right after the request is enqueued, using whichever view
            // holds focus; the response arrives later in the callbacks.
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }else{
            AppUtils.displayAppToast(context,context.getResources().getString(R.string.enter_comment_msg));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers any sticky EditSimilarGrievanceEvent posted before this screen
        // started; onStop unregisters, so no events reach the activity while it is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Sticky, so the event can be posted before this activity exists, and delivered on the main
     * thread, so the views can be touched directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEditSimilarGrievanceEvent(EditSimilarGrievanceEvent editSimilarGrievanceEvent){
        commentEt.setText(editSimilarGrievanceEvent.comment);
        commentEt.requestFocus();
        similarGrievanceId = editSimilarGrievanceEvent.similarGrievanceId;
        editComment = true;
        //show Keypad
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(commentEt, 1);
                }
            }
        }, 300);
        // An existing image is only displayed, not re-encoded: encodedAttachImg stays empty, so
        // the edit request carries no new image unless the user attaches one.
        if(editSimilarGrievanceEvent.similarGrievance.getImage() != null && !editSimilarGrievanceEvent.similarGrievance.getImage().equals("")){
            removeAttachedImgBtn.setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext())
                    .load(editSimilarGrievanceEvent.similarGrievance.getImage())
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.upload_img)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(attachedImgIv);
        }
        // Removing the sticky event stops it from being redelivered on the next onStart, for
        // example on return from the camera or gallery, where it would reset the typed text and
        // the edit state again.
        EventBus.getDefault().removeStickyEvent(editSimilarGrievanceEvent);
    }

    private void setData(){
        // The font is loaded from assets on each creation; createFromAsset throws if this asset
        // path is missing.
        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Montserrat-Regular.otf");
        commentEt.setTypeface(typeface);
    }

    private void postComment(){
        // Builds the add request from the grievance id, the untrimmed text and the current
        // encodedAttachImg, which is empty when no image is attached.
        AddSimilarGrievanceRequest payload = new AddSimilarGrievanceRequest();
        payload.setGrievanceId(grievance.getId());
        payload.setComment(commentEt.getText().toString());
        payload.setImage(encodedAttachImg);
        final String typedComment = commentEt.getText().toString();
        // The input is cleared before the request is sent. The typed text is restored only if the
        // response cannot be read.
        commentEt.setText("");
        APIInterface apiService =
                APIInterface.retrofit.create(APIInterface.class);
        String token = SharedPrefs.getAccessToken(context);
        Call<AddSimilarGrievanceResponse> call = apiService.addSimilarGrievances(token, payload);
        call.enqueue(new retrofit2.Callback<AddSimilarGrievanceResponse>() {
            @Override
            public void onResponse(Call<AddSimilarGrievanceResponse> call, final Response<AddSimilarGrievanceResponse> response) {
                // Any exception in here, including one from a missing body or status, restores
                // the typed comment and shows a message.
                try {
                    // On status true the returned data is posted sticky, so a screen that
                    // registers later still receives it, and then this activity closes. On status
                    // false only a non-null error is shown, and the exact message "Please Login"
                    // also constructs a Logout.
                    if (response.body().getStatus()) {
                        //update data in activity
                        EventBus.getDefault().postSticky(new RefreshSimilarIssueEvent(response.body().getData()));
                        AppUtils.displayAppToast(context,getResources().getString(R.string.similar_grievance_added_msg));
                        finish();
                    } else {
                        if(response.body().getError() != null) {
                            AppUtils.displayAppToast(context,response.body().getError().getMessage());
                            if(response.body().getError().getMessage().equals("Please Login")){
                                new Logout(context);
                            }
                        }
                    }
                } catch (Exception ex) {
                    commentEt.setText(typedComment);
                    AppUtils.displayAppToast(context, context.getResources().getString(R.string.signup_failure_msg));
                }
                // Runs after every readable or throwing response, so encodedAttachImg is empty for
                // the next post; onFailure leaves it untouched.
                encodedAttachImg = "";
            }

            @Override
            public void onFailure(Call<AddSimilarGrievanceResponse> call, Throwable throwable) {
                // A network or conversion failure only shows the no-network toast; the attachment
                // string is kept.
                AppUtils.displayAppToast(context,context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    private void editComment(){
        // Follows the same flow as postComment but adds the entry id and the deleteImg flag;
        // unlike postComment it does not clear encodedAttachImg after the response.
        EditSimilarGrievanceRequest payload = new EditSimilarGrievanceRequest();
        payload.setId(similarGrievanceId);
        payload.setComment(commentEt.getText().toString());
        payload.setImage(encodedAttachImg);
        payload.setGrievanceId(grievance.getId());
        payload.setDeleteImg(deleteImageFromEdit);
        final String typedComment = commentEt.getText().toString();
        commentEt.setText("");
        APIInterface apiService =
                APIInterface.retrofit.create(APIInterface.class);
        String token = SharedPrefs.getAccessToken(context);
        Call<AddSimilarGrievanceResponse> call = apiService.editSimilarGrievances(token, payload);
        call.enqueue(new retrofit2.Callback<AddSimilarGrievanceResponse>() {
            @Override
            public void onResponse(Call<AddSimilarGrievanceResponse> call, final Response<AddSimilarGrievanceResponse> response) {
                try {
                    if (response.body().getStatus()) {
                        //update data in activity
                        EventBus.getDefault().postSticky(new RefreshSimilarIssueEvent(response.body().getData()));
                        AppUtils.displayAppToast(context,getResources().getString(R.string.edit_success_msg));
                        finish();
                    } else {
                        if(response.body().getError() != null) {
                            AppUtils.displayAppToast(context,response.body().getError().getMessage());
                            if(response.body().getError().getMessage().equals("Please Login")){
                                new Logout(context);
                            }
                        }
                    }
                } catch (Exception ex) {
                    commentEt.setText(typedComment);
                    AppUtils.displayAppToast(context, context.getResources().getString(R.string.signup_failure_msg));
                }
            }

            @Override
            public void onFailure(Call<AddSimilarGrievanceResponse> call, Throwable throwable) {
                AppUtils.displayAppToast(context,context.getResources().getString(R.string.no_network_msg));
            }
        });
    }


    private void selectPhotoDialog() {
        // Choices are matched by their label text below, so a label changed here must also be
        // changed in the comparisons.
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Without a grant, the choice just closes the dialog; no prompt or message is
                // shown.
                if (items[item].equals("Take Photo")) {
                    if(isPermissionGranted)
                        cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    if(isPermissionGranted)
                        galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo goes to a fixed file in the public Pictures/NAG folder, exposed through
        // FileProvider so that the camera app can write to it.
        mImageCaptureUri = getFileDirectory();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        // From Lollipop the write-grant flag is added on its own. On API 16 to 20 the URI is also
        // set as ClipData so that the flag applies to it. On older releases each package that can
        // handle the intent gets an explicit write grant.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            intent.setClipData(ClipData.newUri(context.getContentResolver(),"CropPhoto",mImageCaptureUri));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }else
        {
            List<ResolveInfo> resInfoList=context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY );
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, mImageCaptureUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        try {
            intent.putExtra("return-data", true);

            // A missing camera app and any other start error are only printed to the log.
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser lets the user pick any app that returns image content; the picked URI comes
        // back in onActivityResult under GALLERY_REQUEST_CODE.
        startActivityForResult(Intent.createChooser(intent, "Select File"),
                GALLERY_REQUEST_CODE);

    }

    private Uri getFileDirectory()
    {
        // FileProvider.getUriForFile needs a provider registered under packageName + ".provider"
        // whose paths cover the Pictures/NAG folder; otherwise it throws IllegalArgumentException.
        return FileProvider.getUriForFile(
                context,
                context.getApplicationContext().getPackageName() + ".provider",
                getOutputMediaFile());
    }


    /**
     * Creates Pictures/NAG on external storage when it is missing and returns a fixed file in it,
     * so each capture overwrites the previous one; returns null if the folder cannot be created.
     */
    private static File getOutputMediaFile() {

        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "NAG");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("NAG", "Oops! Failed create NAG directory");
                return null;
            }
        }
        return new File(mediaStorageDir.getPath() + File.separator
                + "NAG_APP_PROFILE_IMAGE.jpg");
    }

    /**
     * Returns the same path as getOutputMediaFile; it is used as the crop destination and read
     * back when the crop finishes.
     */
    private static File getTempOutputMediaFile() {

        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "NAG");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("NAG", "Oops! Failed create NAG directory");
                return null;
            }
        }
        return new File(mediaStorageDir.getPath() + File.separator
                + "NAG_APP_PROFILE_IMAGE.jpg");
    }

    //compressing and converting bitmap to a Base64 data string
    private String bitmapToBase64(Bitmap bitmap) {
        // JPEG quality 30 keeps the request body small. The payload is prefixed as a data URI and
        // encoded with Base64.DEFAULT, which inserts line breaks.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        //compressing bitmap
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        //converting to base64 String
        return "data:image/jpeg;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Returns null when the URI cannot be opened or the content is not a decodable image; the
     * stream is closed whenever it was opened.
     */
    private Bitmap decodeUriAsBitmap(Uri uri){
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
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results both go through Crop with the output capped at 500x500
        // pixels, so a 4000x3000 photo ends up inside that box; the crop result then arrives under
        // Crop.REQUEST_CROP.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Crop.of(mImageCaptureUri, FileProvider.getUriForFile(
                        context,
                        context.getApplicationContext().getPackageName() + ".provider",
                        getTempOutputMediaFile())). withMaxSize(500,500).start(this);
            }
        } else if (requestCode == GALLERY_REQUEST_CODE) {
            // Gallery results are checked for returned data rather than for resultCode.
            if (data != null && data.getData() != null) {
                mImageCaptureUri = data.getData();
                Crop.of(mImageCaptureUri, FileProvider.getUriForFile(
                        context,
                        context.getApplicationContext().getPackageName() + ".provider",
                        getTempOutputMediaFile())). withMaxSize(500,500).start(this);
            }
        }else if (requestCode == Crop.REQUEST_CROP){
            // A cancelled or failed crop returns early, so any earlier attachment and the
            // deleteImg flag stay as they were.
            if (resultCode != RESULT_OK) {
                return;
            }
            // A successful crop cancels any pending removal of the old image.
            deleteImageFromEdit = 0;
            //crop captured image
            Bitmap bitmap = null;
            // Three paths lead to a bitmap. A result with extras uses the crop file, falling back
            // to a "data" extra. A result without extras uses its data URI. No result intent at
            // all uses the crop file alone.
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    try {
                        File fold = getTempOutputMediaFile();
                        if (fold != null)
                            bitmap = BitmapFactory.decodeFile(fold.getAbsolutePath());
                        if (bitmap == null) {
                            bitmap = extras.getParcelable("data");
                        }

                        if (bitmap != null) {
                            // A random signature makes Glide treat each load as new, because the
                            // crop file always has the same path; with the disk cache off, the
                            // preview shows the fresh crop rather than a cached one.
                            StringSignature signature = new StringSignature(UUID.randomUUID().toString());
                            Glide.with(context.getApplicationContext())
                                    .load(fold)
                                    .asBitmap()
                                    .signature(signature)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.drawable.placeholder_memberavatar)
                                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .into(attachedImgIv);
                            // The bitmap decoded above is what gets encoded and sent, not the one
                            // Glide loads for display.
                            encodedAttachImg = bitmapToBase64(bitmap);
                        } else {
                            AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));

                    }
                } else {
                    // Without extras the image is read from the returned URI, and a null URI or a
                    // failed decode shows the read-error toast.
                    Uri imagePath = data.getData();
                    if (imagePath != null) {
                        bitmap = decodeUriAsBitmap(imagePath);
                        if (bitmap != null) {
                            Glide.with(context.getApplicationContext())
                                    .load(imagePath)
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
                // Without a result intent, the crop file on disk is the only source of the image.
                try {
                    File fold = getTempOutputMediaFile();
                    if (fold != null)
                        bitmap = BitmapFactory.decodeFile(fold.getAbsolutePath());
                    if (bitmap != null) {

                        StringSignature signature = new StringSignature(UUID.randomUUID().toString());
                        Glide.with(context.getApplicationContext())
                                .load(fold)
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .signature(signature)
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
     * The listener fills isPermissionGranted: TedPermission calls onPermissionGranted only when
     * every requested permission is granted, and onPermissionDenied with the denied names
     * otherwise.
     */
    public void initialisePermissions(){
        //Ted permission listener
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                isPermissionGranted = true;
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                // Shows one toast per denied permission among the three requested, naming each
                // one.
                for(String permissionName : deniedPermissions){
                    if(permissionName.equals(Manifest.permission.CAMERA) ||  permissionName.equals( Manifest.permission.READ_EXTERNAL_STORAGE) ||
                            permissionName.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        AppUtils.displayAppToast(context,getResources().getString(R.string.allow_permission_msg)+" "+permissionName);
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
     * Clears the translucent status flag on API 19 and later; on API 21 and later it draws the
     * system bar background and tints it with home_bg_title.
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
