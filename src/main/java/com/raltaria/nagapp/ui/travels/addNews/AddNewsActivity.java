/*
 * Lets the user write a travel news item with a heading, description, city and optional photo,
 * then posts it as new or updates an existing one on the server. onCreate asks for camera and
 * storage permissions, fills the form when a News is passed under "newsIntent", and loads the city
 * list; onSubmit needs that list's name-to-id map before it will send anything. A photo comes from
 * the camera or gallery and goes through a crop capped at 500×500 into a fixed temp file.
 * onActivityResult then turns the result into the data-URI string encodedAttachImg, which the add
 * or edit request carries. The editNews flag set in onCreate decides which request runs at submit
 * and how image removal behaves.
 */
package com.raltaria.nagapp.ui.travels.addNews;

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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.travels.News;
import com.raltaria.nagapp.core.api.model.travels.TravelCity;
import com.raltaria.nagapp.core.api.request.AddNewsRequest;
import com.raltaria.nagapp.core.api.request.EditNewsRequest;
import com.raltaria.nagapp.core.api.response.AddNewsResponse;
import com.raltaria.nagapp.core.api.response.EditNewsResponse;
import com.raltaria.nagapp.core.api.response.TravelCityResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state lives in the fields below and is shared by the click handlers, the Retrofit callbacks
 * and onActivityResult; no method passes it along as an argument.
 */
public class AddNewsActivity extends AppCompatActivity {

    /**
     * Request codes that tell onActivityResult which picker returned; they must differ from each
     * other and from the code its third branch handles.
     */
    private static final int CAMERA_REQUEST_CODE = 1000;
    private static final int GALLERY_REQUEST_CODE = 2000;

    Context context;
    @BindView(R.id.et_news_heading)
    EditText etNewsHeading;
    @BindView(R.id.et_news_desc)
    EditText etNewsDesc;

    @BindView(R.id.autoCompleteCityTextView)
    AutoCompleteTextView autoCompleteCity;

    @BindView(R.id.iv_upload_image)
    ImageView ivUploadImg;
    @BindView(R.id.btn_remove_attached_img)
    ImageView btnRemoveAttachment;

    /**
     * Data-URI JPEG of the current cropped photo, sent as the news image; empty means no new image
     * is attached, and it is reset to empty on removal and after each add reply.
     */
    String encodedAttachImg = "";
    /**
     * Set only when the permission library reports a grant; while it is false, the photo dialog's
     * camera and gallery choices do nothing.
     */
    boolean isPermissionGranted = false;

    /**
     * Sent as the edit request's delete flag: 1 after the user confirms removing the image in edit
     * mode, and back to 0 when a crop returns OK or on removal outside edit mode.
     */
    int deleteImageFromEdit = 0;

    /**
     * City name to numeric id, rebuilt on each successful city list reply; null until the first
     * one, which onSubmit treats as "not loaded".
     */
    LinkedHashMap<String, Integer> cityHashMap;

    /**
     * Source image for the crop: the camera's output file URI, or the URI the gallery returned.
     */
    private Uri mImageCaptureUri;

    /**
     * Edit mode is set in onCreate when a News extra is present; the two strings below keep that
     * item's id for the request and its city id for the city prefill.
     */
    boolean editNews = false;
    String editNewsId;
    String editNewsCityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_news);
        context = AddNewsActivity.this;
        ButterKnife.bind(this);
        setupStatusBar();

        // The permission check runs asynchronously, so isPermissionGranted can still be false when
        // the user first taps the image.
        initialisePermissions();

        // The city field is not filled here because the city list is still loading;
        // setCityAutoComplete picks the name whose id equals editNewsCityId when the reply
        // arrives.
        if (getIntent().getSerializableExtra("newsIntent") != null) {
            News news = (News) getIntent().getSerializableExtra("newsIntent");
            editNewsId = news.getId();
            editNews = true;
            editNewsCityId = news.getCityId();
            setEditData(news);
        }

        Typeface face = Typeface.createFromAsset(getAssets(), "Fonts/Montserrat-Regular.otf");
        autoCompleteCity.setTypeface(face);
        etNewsDesc.setTypeface(face);
        etNewsHeading.setTypeface(face);

        // Called after editNewsCityId is set, so the reply can prefill the city in edit mode.
        getCities();
    }

    /**
     * Fetches the city list with the stored access token and hands it to setCityAutoComplete; an
     * error reply shows the server's message, and a message equal to "Please Login" also starts a
     * logout.
     */
    private void getCities() {
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<TravelCityResponse> travelCityResponseCall = apiInterface.getTravelCities(SharedPrefs.getAccessToken(context));
        travelCityResponseCall.enqueue(new Callback<TravelCityResponse>() {
            @Override
            public void onResponse(Call<TravelCityResponse> call, Response<TravelCityResponse> response) {
                // A reply with no body throws here and lands in the catch, which shows the generic
                // message.
                try {
                    if (response.body().getStatus()) {
                        setCityAutoComplete(response.body().getData().getCities());
                    } else if (response.body().getError()!=null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                } catch (Exception e) {
                    // Also reached when setCityAutoComplete throws, for example on a city id that
                    // is not an integer or a null city id in edit mode.
                    AppUtils.displayAppToast(context, getResources().getString(R.string.something_went_wrong));
                }

            }

            @Override
            public void onFailure(Call<TravelCityResponse> call, Throwable t) {
                AppUtils.displayAppToast(context,context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Builds the dropdown list and the name-to-id map in the server's order; with duplicate names
     * both stay in the list, but the later id replaces the earlier one in the map. Example: cities
     * {"3","Paris"} and {"7","Rome"} give the map {Paris=3, Rome=7}, and in edit mode with
     * editNewsCityId "7" the field shows Rome.
     */
    private void setCityAutoComplete(List<TravelCity> cities) {
        List<String> city = new ArrayList<>();
        cityHashMap = new LinkedHashMap<>();
        for (TravelCity travelCity : cities) {
            city.add(travelCity.getName());
            // Integer.parseInt throws on a non-numeric id, and the caller's catch then shows the
            // generic error.
            cityHashMap.put(travelCity.getName(), Integer.parseInt(travelCity.getId()));
            if (editNews) {
                if (editNewsCityId.equals(travelCity.getId())) {
                    autoCompleteCity.setText(travelCity.getName());
                }
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.auto_complete_text, city);
        // Suggestions appear after the first typed character.
        autoCompleteCity.setThreshold(1);
        autoCompleteCity.setAdapter(adapter);
    }

    /**
     * Prefills heading and description and loads the item's image value at full size behind a
     * placeholder; encodedAttachImg stays empty, so an edit without a new photo sends an empty
     * image string.
     */
    private void setEditData(News news) {
        if (news != null) {
            etNewsHeading.setText(news.getTitle());
            etNewsDesc.setText(news.getDescription());
            Glide.with(context.getApplicationContext()).load(news.getImage()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.placeholder_img_thumbnail).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(ivUploadImg);

        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.iv_upload_image)
    public void onAttachImg() {
        selectPhotoDialog();
    }

    /**
     * In edit mode, removal asks for confirmation and then marks the server image for deletion;
     * otherwise it only resets the preview and the pending image.
     */
    @OnClick(R.id.btn_remove_attached_img)
    public void onRemoveAttachedImg() {
        if (editNews) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            //Yes button clicked
                            deleteImageFromEdit = 1;
                            ivUploadImg.setImageDrawable(getResources().getDrawable(R.drawable.upload_img));
                            btnRemoveAttachment.setVisibility(View.GONE);
                            encodedAttachImg = "";
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Are you sure you want to remove this image ?").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();
        } else {
            deleteImageFromEdit = 0;
            ivUploadImg.setImageDrawable(getResources().getDrawable(R.drawable.upload_img));
            encodedAttachImg = "";
        }

    }

    /**
     * Validates input, sends the add or edit request, then hides the keyboard; the keyboard stays
     * up when validation fails because those paths return first.
     */
    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        // The heading is checked after trimming but the description and city as typed, so a
        // heading of spaces fails while a description of spaces passes.
        if (etNewsHeading.getText().toString().trim().equals("") || etNewsDesc.getText().toString().equals("") ||
                autoCompleteCity.getText().toString().equals("")) {
            AppUtils.displayAppToast(context, context.getResources().getString(R.string.text_enter_news_heading));
            return;
        }

        // The typed city must match a map key exactly, case included; a null map means the list
        // never loaded, so it is fetched again and the user must submit again.
        if (cityHashMap == null || cityHashMap.get(autoCompleteCity.getText().toString()) == null) {
            if (cityHashMap == null)
                getCities();
            AppUtils.displayAppToast(context, context.getResources().getString(R.string.city_select_msg));
            return;
        }

        if (!editNews) {
            addNews();
        } else {
            editNews();
        }

        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        finish();
    }

    /**
     * Sends a new item with the city id looked up from the typed name; onSubmit has already
     * checked that lookup is non-null. On success the activity closes.
     */
    private void addNews() {
        AddNewsRequest addNewsRequest = new AddNewsRequest();
        addNewsRequest.setTitle(etNewsHeading.getText().toString());
        addNewsRequest.setDescription(etNewsDesc.getText().toString());
        addNewsRequest.setNewsImage(encodedAttachImg);
        addNewsRequest.setCityId(String.valueOf(cityHashMap.get(autoCompleteCity.getText().toString())));

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<AddNewsResponse> addNewsResponseCall = apiInterface.addNews(SharedPrefs.getAccessToken(context), addNewsRequest);
        addNewsResponseCall.enqueue(new Callback<AddNewsResponse>() {
            @Override
            public void onResponse(Call<AddNewsResponse> call, Response<AddNewsResponse> response) {
                try {
                    if (response.body().getStatus()) {
                        AppUtils.displayAppToast(context, getResources().getString(R.string.text_news_posted));
                        finish();
                    } else if (response.body().getError()!=null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.something_went_wrong));
                }
                // Cleared after every reply, success or error, while a network failure leaves it
                // set.
                encodedAttachImg = "";
            }

            @Override
            public void onFailure(Call<AddNewsResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Like addNews, but it also sends the item id and the delete flag, shows the generic error
     * when a reply has neither success status nor error, and keeps encodedAttachImg after the
     * reply.
     */
    private void editNews() {
        EditNewsRequest editNewsRequest = new EditNewsRequest();
        editNewsRequest.setId(editNewsId);
        editNewsRequest.setDescription(etNewsDesc.getText().toString());
        editNewsRequest.setNewsImage(encodedAttachImg);
        editNewsRequest.setTitle(etNewsHeading.getText().toString());
        editNewsRequest.setCityId(String.valueOf(cityHashMap.get(autoCompleteCity.getText().toString())));
        editNewsRequest.setDeleteImg(deleteImageFromEdit);

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<EditNewsResponse> addNewsResponseCall = apiInterface.editNews(SharedPrefs.getAccessToken(context), editNewsRequest);
        addNewsResponseCall.enqueue(new Callback<EditNewsResponse>() {
            @Override
            public void onResponse(Call<EditNewsResponse> call, Response<EditNewsResponse> response) {
                try {
                    if (response.body().getStatus()) {
                        AppUtils.displayAppToast(context, getResources().getString(R.string.text_edit_news_success));
                        finish();
                    } else if (response.body().getError()!=null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    } else{
                        AppUtils.displayAppToast(context, getResources().getString(R.string.something_went_wrong));
                    }

                } catch (Exception e) {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.something_went_wrong));
                }

            }

            @Override
            public void onFailure(Call<EditNewsResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Options are matched by their label text, so changing a label in the array also needs the
     * matching comparison changed.
     */
    private void selectPhotoDialog() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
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
     * Points the camera at a FileProvider URI for a fixed file, so each capture overwrites the
     * previous one, and grants the camera app write access to that URI.
     */
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mImageCaptureUri = getFileDirectory();
        if (mImageCaptureUri == null) {
            AppUtils.displayAppToast(context, context.getString(R.string.something_went_wrong));
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        // On API 21 and up only the grant flag is added; on API 16 to 20 the URI also goes into
        // ClipData so the flag covers it; below 16 each app that can handle the intent is granted
        // write access by package name.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            ClipData clip =
                    ClipData.newUri(context.getContentResolver(), "CropPhoto", mImageCaptureUri);

            intent.setClipData(clip);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        } else {
            List<ResolveInfo> resInfoList = context.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, mImageCaptureUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                );
            }
        }
        // A missing camera app only prints the stack trace, and the user sees no message.
        try {
            intent.putExtra("return-data", true);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a chooser for any image type; the result comes back under GALLERY_REQUEST_CODE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), GALLERY_REQUEST_CODE);
    }

    /**
     * Returns null when the picture folder cannot be made; the authority is the package name plus
     * ".provider" and must match the app's declared FileProvider.
     */
    private Uri getFileDirectory() {
        File outputFile = getOutputMediaFile();
        if (outputFile == null)
            return null;
        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", outputFile);
    }

    /**
     * Fixed camera output file NAG_APP_PROFILE_IMAGE.jpg in the public Pictures/NAG folder;
     * returns null only when the folder is missing and cannot be created.
     */
    private static File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "NAG");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("NAG", "Oops! Failed create "
                        + "NAG" + " directory");
                return null;
            }
        }
        // Create a media file name
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "NAG_APP_PROFILE_IMAGE" + ".jpg");

        return mediaFile;
    }

    /**
     * Fixed crop output file temp_img in the same folder; the crop destination URIs and the result
     * reader both call this, so they agree without passing a path around.
     */
    private static File getTempOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "NAG");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("NAG", "Oops! Failed create "
                        + "NAG" + " directory");
                return null;
            }
        }
        // Create a media file name
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "temp_img");
        return mediaFile;
    }

    /**
     * Encodes at JPEG quality 30 and adds a data-URI header. Base64 turns every 3 bytes into 4
     * characters, so a 30,000-byte JPEG becomes 40,000 characters plus the 23-character header,
     * and DEFAULT also inserts line breaks.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOS);
        return "data:image/jpeg;base64," + Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Returns null when the URI cannot be opened or does not decode as an image; the stream is
     * closed in every case.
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

    /**
     * Camera and gallery results both start a crop into the temp file; the third branch reads the
     * cropped image, shows it and encodes it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST_CODE) {
            // The crop source is the file the camera wrote through mImageCaptureUri.
            if (resultCode == RESULT_OK) {
                Uri croppedImageUri = FileProvider.getUriForFile(AddNewsActivity.this, AddNewsActivity.this.getApplicationContext().getPackageName()
                        + ".provider", getTempOutputMediaFile());
                Crop.of(mImageCaptureUri, croppedImageUri).withMaxSize(500, 500).start(AddNewsActivity.this);
            }
        }
        //Gallery_Request_Code
        else if (requestCode == GALLERY_REQUEST_CODE) {
            // This branch does not check resultCode; a cancelled pick is skipped because it brings
            // no data URI.
            if (data != null && data.getData() != null) {
                // The camera path sets mImageCaptureUri again before each capture, so this
                // overwrite only affects the crop started below.
                mImageCaptureUri = data.getData();
                Uri croppedImageUri = FileProvider.getUriForFile(AddNewsActivity.this, AddNewsActivity.this.getApplicationContext().getPackageName()
                        + ".provider", getTempOutputMediaFile());
                Crop.of(mImageCaptureUri, croppedImageUri).withMaxSize(500, 500).start(AddNewsActivity.this);
            }
        } else if (requestCode == 6709) {
            // A crop that does not return OK leaves the previous preview, encodedAttachImg and
            // delete flag unchanged.
            if (resultCode != RESULT_OK)
                return;
            // Reset before the image checks, so even a failed read clears a confirmed removal.
            deleteImageFromEdit = 0;
            // There are three ways to find the image. With extras, the temp file is read first and
            // the "data" bitmap is used if that fails; with data but no extras, the returned URI
            // is read; with no data, only the temp file is read. Each success shows the image
            // through Glide and stores its encoded form, and each miss shows the read-error toast.
            Bitmap croppedBitmap = null;
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    try {
                        File tempFile = getTempOutputMediaFile();
                        if (tempFile != null)
                            croppedBitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
                        if (croppedBitmap == null)
                            croppedBitmap = extras.getParcelable("data");
                        if (croppedBitmap != null) {
                            Glide.with(context.getApplicationContext()).load(tempFile).asBitmap().
                                    placeholder(R.drawable.upload_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(ivUploadImg);
                            // Encoded from the decoded bitmap, not copied from the file, so the
                            // image is compressed again at quality 30.
                            encodedAttachImg = bitmapToBase64(croppedBitmap);
                        } else {
                            AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));
                    }
                } else {
                    Uri croppedImageUri = data.getData();
                    if (croppedImageUri != null) {
                        Bitmap selectedBitmap = decodeUriAsBitmap(croppedImageUri);
                        if (selectedBitmap != null) {
                            Glide.with(context.getApplicationContext()).load(croppedImageUri).asBitmap().
                                    diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.upload_img).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(ivUploadImg);
                            encodedAttachImg = bitmapToBase64(selectedBitmap);
                        } else {
                            AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));
                        }
                    } else {
                        AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));
                    }
                }
            } else {
                try {
                    File tempFile = getTempOutputMediaFile();
                    if (tempFile != null)
                        croppedBitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
                    if (croppedBitmap != null) {
                        Glide.with(context.getApplicationContext()).load(tempFile).asBitmap().placeholder(R.drawable.upload_img).
                                diskCacheStrategy(DiskCacheStrategy.SOURCE).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(ivUploadImg);
                        encodedAttachImg = bitmapToBase64(croppedBitmap);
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
     * Asks for camera and both storage permissions at once; the denial callback shows one toast
     * for each denied permission among those three.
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
                    if (permission.equals("android.permission.CAMERA") || permission.equals("android.permission.READ_EXTERNAL_STORAGE") || permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        AppUtils.displayAppToast(context, getResources().getString(R.string.allow_permission_msg) + " " + permission);
                    }
                }
            }
        };

        new TedPermission(this)
                .setPermissionListener(permissionListener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();

    }

    /**
     * Makes the status bar opaque on API 19 and up and colours it on API 21 and up, where
     * setStatusBarColor needs the system-bar-backgrounds flag set first.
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
