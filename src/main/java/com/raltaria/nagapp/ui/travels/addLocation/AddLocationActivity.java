/*
 * Shows a form for one rated place and sends it to the server as either an add or an edit request.
 * Whether editFeed is null decides three things: how the fields are filled at start, which request
 * is built, and which success message is shown. A picture is set in two steps through
 * onActivityResult: the gallery pick result starts a square crop, and the crop result is shown and
 * stored in encodedImage as a JPEG data URI. onSubmit checks the trimmed fields, then enqueues the
 * call, keeping the progress dialog up until either callback runs.
 */
package com.raltaria.nagapp.ui.travels.addLocation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.travels.Feeds;
import com.raltaria.nagapp.core.api.request.AddFeedLocationRequest;
import com.raltaria.nagapp.core.api.request.EditFeedRequest;
import com.raltaria.nagapp.core.api.response.AddFeedLocationResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;
import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a rated place, or edits the one passed as the "feedIntent" extra: its title, category,
 * description, position and an optional cropped picture. A new place starts at the member's saved
 * position.
 */
public class AddLocationActivity extends AppCompatActivity {

    /**
     * The categories that the feed tabs list; the server keys a place's category by this name.
     */
    private static final List<String> CATEGORIES = Arrays.asList("Hotels", "Restaurants");

    /**
     * Same object as the activity; it is kept so the anonymous listeners and Retrofit callbacks
     * can reach it.
     */
    Context context;
    EditText titleEt, descriptionEt, latitudeEt, longitudeEt;
    Spinner categorySp;
    ImageView placeIv;
    ProgressDialog progressDialog;

    /**
     * The place being edited, or null when adding one.
     */
    Feeds editFeed;
    /**
     * Data URI of the newly cropped picture; empty while none was picked.
     */
    String encodedImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location);
        context = this;
        AppUtils.setStatusBarGradient(this);
        // Built once here, shown in onSubmit just before the call is enqueued, and cancelled in
        // both onResponse and onFailure.
        progressDialog = ProgressDialogBuilder.build(this, "", getResources().getString(R.string.please_wait));

        titleEt = findViewById(R.id.et_place_title);
        descriptionEt = findViewById(R.id.et_place_desc);
        latitudeEt = findViewById(R.id.et_latitude);
        longitudeEt = findViewById(R.id.et_longitude);
        categorySp = findViewById(R.id.place_category_sp);
        placeIv = findViewById(R.id.iv_place_image);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, CATEGORIES);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySp.setAdapter(adapter);

        // getSerializableExtra returns null when the extra is absent, and that null is what puts
        // the screen in add mode.
        editFeed = (Feeds) getIntent().getSerializableExtra("feedIntent");
        if (editFeed != null) {
            ((TextView) findViewById(R.id.title_tv)).setText("Edit Place");
            titleEt.setText(editFeed.getTitle());
            descriptionEt.setText(editFeed.getDescription());
            latitudeEt.setText(editFeed.getLatitude());
            longitudeEt.setText(editFeed.getLongitude());
            // indexOf gives -1 for a category outside the list, so the check keeps such a place on
            // the spinner's default first entry.
            if (CATEGORIES.contains(editFeed.getCategory())) {
                categorySp.setSelection(CATEGORIES.indexOf(editFeed.getCategory()));
            }
            // upload_img shows while the stored picture loads. encodedImage stays empty here, so
            // an edit saved without a new crop sends an empty image.
            Glide.with(context.getApplicationContext()).load(editFeed.getImage())
                    .placeholder(R.drawable.upload_img).into(placeIv);
        } else {
            latitudeEt.setText(SharedPrefs.getUserLatitude(context));
            longitudeEt.setText(SharedPrefs.getUserLongitude(context));
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        placeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gallery with Crop.REQUEST_PICK, and the chosen picture comes back
                // through onActivityResult.
                Crop.pickImage(AddLocationActivity.this);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop leaves both the shown picture and encodedImage as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == Crop.REQUEST_PICK) {
            // Every crop writes to the same cache file, "place_image", so a new crop overwrites
            // the last one.
            Uri output = Uri.fromFile(new File(getCacheDir(), "place_image"));
            // The crop is kept square and no larger than 500 by 500 pixels, and its result comes
            // back with Crop.REQUEST_CROP.
            Crop.of(data.getData(), output).asSquare().withMaxSize(500, 500).start(this);
        } else if (requestCode == Crop.REQUEST_CROP) {
            Bitmap bitmap = BitmapFactory.decodeFile(Crop.getOutput(data).getPath());
            // decodeFile returns null when the cropped file cannot be decoded; the earlier picture
            // and encodedImage are then kept.
            if (bitmap == null) {
                AppUtils.displayAppToast(context, getString(R.string.message_photo_read_error));
                return;
            }
            placeIv.setImageBitmap(bitmap);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
            // NO_WRAP keeps the Base64 text on one line, and the prefix turns it into a JPEG data
            // URI.
            encodedImage = "data:image/jpeg;base64," + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        }
    }

    /**
     * Checks title, then description, then position, then network, and stops at the first failure,
     * so only one message shows. Trimming makes a whitespace-only field count as empty.
     */
    private void onSubmit() {
        String title = titleEt.getText().toString().trim();
        String description = descriptionEt.getText().toString().trim();
        String latitude = latitudeEt.getText().toString().trim();
        String longitude = longitudeEt.getText().toString().trim();
        if (title.isEmpty()) {
            AppUtils.displayAppToast(context, getString(R.string.title_error_msg));
            return;
        }
        if (description.isEmpty()) {
            AppUtils.displayAppToast(context, "Please enter a description");
            return;
        }
        if (latitude.isEmpty() || longitude.isEmpty()) {
            AppUtils.displayAppToast(context, "Please enter the position of the place");
            return;
        }
        if (!AppUtils.isNetworkAvailable(context)) {
            AppUtils.displayAppToast(context, getString(R.string.no_network_msg));
            return;
        }

        // The adapter holds only CATEGORIES, so the selected item is always one of those names.
        String category = categorySp.getSelectedItem().toString();
        APIInterface api = APIInterface.retrofit.create(APIInterface.class);
        Call<AddFeedLocationResponse> call;
        // Both requests carry the same fields; the edit request also carries the id of the place
        // being changed.
        if (editFeed == null) {
            AddFeedLocationRequest request = new AddFeedLocationRequest();
            request.setTitle(title);
            request.setCategory(category);
            request.setDescription(description);
            request.setImage(encodedImage);
            request.setLatitude(latitude);
            request.setLongitude(longitude);
            call = api.addfeed(SharedPrefs.getAccessToken(context), request);
        } else {
            EditFeedRequest request = new EditFeedRequest();
            request.setId(editFeed.getId());
            request.setTitle(title);
            request.setCategory(category);
            request.setDescription(description);
            request.setImage(encodedImage);
            request.setLatitude(latitude);
            request.setLongitude(longitude);
            call = api.editFeed(SharedPrefs.getAccessToken(context), request);
        }

        progressDialog.show();
        call.enqueue(new Callback<AddFeedLocationResponse>() {
            @Override
            public void onResponse(Call<AddFeedLocationResponse> call, Response<AddFeedLocationResponse> response) {
                progressDialog.cancel();
                // Success needs a body, a true status and non-null data; finish then goes back to
                // the screen that opened this one.
                if (response.body() != null && response.body().getStatus() && response.body().getData() != null) {
                    AppUtils.displayAppToast(context, editFeed == null ? "Place added" : getString(R.string.edit_success_msg));
                    finish();
                } else if (response.body() != null && response.body().getError() != null) {
                    AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    // Only an error message of exactly "Please Login" also signs the member out,
                    // after the toast.
                    if (response.body().getError().getMessage().equals("Please Login")) {
                        new Logout(context);
                    }
                } else {
                    // Covers a missing body, such as an HTTP error response, and a body that has
                    // neither success nor an error object.
                    AppUtils.displayAppToast(context, getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<AddFeedLocationResponse> call, Throwable t) {
                // Any transport failure, whatever its cause, is shown as the no-network message.
                progressDialog.cancel();
                AppUtils.displayAppToast(context, getString(R.string.no_network_msg));
            }
        });
    }
}
