/*
 * A screen for filing a new grievance or editing an existing one. It loads categories, concerns,
 * cities, assignable admins and hotel names from one form-data request and fills the spinners and
 * autocomplete fields from them. Category, concern, admin and city labels are mapped to numeric
 * ids through label-to-id maps. The concern and admin lists depend on the selected category, so
 * they are rebuilt each time the category changes. On submit, the form is checked and then sent as
 * an add or an edit request; if any newly picked images exist, they are uploaded afterwards as
 * base64 data URIs against the returned grievance id.
 */
package com.raltaria.nagapp.ui.grievance.addGrievances;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gun0912.tedpicker.Config;
import com.gun0912.tedpicker.ImagePickerActivity;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.UserDetails;
import com.raltaria.nagapp.core.api.model.grievances.City;
import com.raltaria.nagapp.core.api.model.grievances.Grievance;
import com.raltaria.nagapp.core.api.model.grievances.GrievanceAdmin;
import com.raltaria.nagapp.core.api.model.grievances.GrievanceCategory;
import com.raltaria.nagapp.core.api.model.grievances.GrievanceImage;
import com.raltaria.nagapp.core.api.model.grievances.SelectedImage;
import com.raltaria.nagapp.core.api.request.AddGrievanceImagesRequest;
import com.raltaria.nagapp.core.api.request.AddGrievanceRequest;
import com.raltaria.nagapp.core.api.request.DeleteGrievanceImageRequest;
import com.raltaria.nagapp.core.api.request.EditGrievanceRequest;
import com.raltaria.nagapp.core.api.response.AddGrievanceResponse;
import com.raltaria.nagapp.core.api.response.GrievanceFormDataResponse;
import com.raltaria.nagapp.core.api.response.SingleGrievanceResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.DeleteGrievanceImgEvent;
import com.raltaria.nagapp.core.eventBus.NetworkConnectedEvent;
import com.raltaria.nagapp.core.eventBus.RefreshGrievanceDetails;
import com.raltaria.nagapp.ui.grievance.addGrievances.adapter.SelectedImagesAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callbacks and sticky EventBus events both arrive on the main thread, so every field
 * here is read and written only from that thread.
 */
public class AddGrievancesActivity extends AppCompatActivity {

    @BindView(R.id.main_category_spinner)
    Spinner mainCatSpinner;
    @BindView(R.id.area_of_c_et)
    Spinner concernSpinner;
    @BindView(R.id.location_et)
    AutoCompleteTextView cityAutoComplete;
    @BindView(R.id.hotel_name_et)
    AutoCompleteTextView hotelNameEt;
    @BindView(R.id.assign_to_spinner)
    Spinner assignToSpinner;

    @BindView(R.id.notes_et)
    EditText notesEt;
    @BindView(R.id.grievance_title_et)
    EditText grievanceTitleEt;

    /**
     * Each label list keeps a placeholder at index 0, added by the populating method; real entries
     * start at index 1, which matches the adapters' disabled first row.
     */
    List<String> categoriesList = new ArrayList<>();
    List<String> concernList = new ArrayList<>();
    List<String> adminList = new ArrayList<>();
    List<String> cityList = new ArrayList<>();
    List<String> hotelNameList = new ArrayList<>();
    /**
     * Label-to-id maps, rebuilt each time their lists are repopulated. Because the key is the
     * display name, two entries with the same name keep only the later id.
     */
    LinkedHashMap<String, Integer> categoriesHashMap, concernHashMap, adminHashMap, cityHashMap;
    String selectedMainCat = "", selectedSubCat = "";
    String selectedMember = "";
    Context context;

    @BindView(R.id.image_panel)
    LinearLayout imagePanel;

    /**
     * Raw server data from the form-data request. These lists start empty and are replaced only
     * when the response carries a non-null value.
     */
    List<GrievanceCategory> categories = new ArrayList<>();
    List<City> cities = new ArrayList<>();
    List<GrievanceAdmin> admins = new ArrayList<>();

    /**
     * Request code passed to the image picker and matched again in onActivityResult.
     */
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    /**
     * Only newly picked image Uris; these are the ones uploaded after submit.
     */
    List<Uri> selectedImages = new ArrayList<>();
    @BindView(R.id.attach_img_recycler_view)
    RecyclerView attachImgRecyclerView;
    /**
     * Everything shown in the thumbnail strip: server images with their real ids, plus new picks
     * with id 0.
     */
    List<SelectedImage> imageList = new ArrayList<SelectedImage>();
    Grievance grievance;
    ProgressDialog progressDialog;
    /**
     * Set in onCreate when an edit grievance extra is present; it chooses the edit request path,
     * prefill and the edit success message.
     */
    boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before any method that touches the views; the spinner setup below
        // relies on the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_grievances);
        context = this;
        ButterKnife.bind(this);
        // At this point categories and admins are still empty, so these calls only attach the
        // spinner listeners and show placeholder-only lists; they run again once form data
        // arrives.
        getMainCat();
        getConcern();
        getAdminList();
        AppUtils.setStatusBarGradient(this);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf");
        cityAutoComplete.setTypeface(typeface);
        hotelNameEt.setTypeface(typeface);
        notesEt.setTypeface(typeface);
        grievanceTitleEt.setTypeface(typeface);

        // Retrofit delivers this callback later on the main thread, so isEdit and grievance, set
        // below, are already in place when the response checks them.
        getFormData();
        setCityAutoComplete();
        setHotelAutoComplete();
        checkIsAdmin();

        // The extra key comes from a string resource, so the screen that starts this one must use
        // the same resource key.
        if (getIntent().getSerializableExtra(context.getResources().getString(R.string.edit_grievance_intent)) != null) {
            grievance = (Grievance) getIntent().getSerializableExtra(context.getResources().getString(R.string.edit_grievance_intent));
            if (grievance != null) isEdit = true;
        }

        // One dialog is shared by the add, edit and upload calls; it stays open across
        // add-then-upload and is cancelled only when that chain ends.
        progressDialog = ProgressDialogBuilder.build(this, getResources().getString(R.string.please_wait), getResources().getString(R.string.adding_data_msg));
    }

    /**
     * If no user details are stored, the spinner keeps the visibility it has in the layout.
     */
    private void checkIsAdmin() {
        UserDetails userDetails = DatabaseManager.getInstance(context).getUserDetails();
        if (userDetails != null) {
            if (userDetails.isAdmin()) {
                assignToSpinner.setVisibility(View.VISIBLE);
            } else
                assignToSpinner.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.back_btn)
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * The checks run in order and stop at the first failure, so only one error toast shows. The
     * hotel name is required only while its field is visible, which depends on the category
     * position.
     */
    @OnClick(R.id.submit_btn)
    public void onSubmit() {
        // Position 0 is the placeholder entry, so it means nothing has been chosen.
        if (mainCatSpinner.getSelectedItemPosition() == 0) AppUtils.displayAppToast(context, getResources().getString(R.string.select_main_cat_error));
        else
        if (concernSpinner.getSelectedItemPosition() == 0) AppUtils.displayAppToast(context, getResources().getString(R.string.select_main_sub_cat_error));
        else
        if (hotelNameEt.getVisibility() == View.VISIBLE && hotelNameEt.getText().toString().equals(""))
            AppUtils.displayAppToast(context, getResources().getString(R.string.hotel_name_error_msg));
        else
        if (notesEt.getText().toString().equals("")) AppUtils.displayAppToast(context, getResources().getString(R.string.notes_error_msg));
        else
        if (grievanceTitleEt.getText().toString().equals("")) AppUtils.displayAppToast(context, getResources().getString(R.string.title_error_msg));
        else
        {
            // An edit request has no assignee field; in edit mode the assign spinner is hidden in
            // setEditData.
            if (isEdit) {
                EditGrievanceRequest request = new EditGrievanceRequest();
                request.setId(grievance.getId());
                // Ids are found by looking up the visible label in the maps that were built
                // alongside each spinner's list.
                request.setCategoryId(categoriesHashMap.get(mainCatSpinner.getSelectedItem().toString()));
                request.setConcernId(concernHashMap.get(concernSpinner.getSelectedItem().toString()));
                // The city is matched by the exact text in the field. Text that is not a listed
                // city name finds no key, so the lookup returns null.
                request.setCityId(cityHashMap.get(cityAutoComplete.getText().toString()));
                request.setHotelName(hotelNameEt.getText().toString());
                request.setNote(notesEt.getText().toString());
                request.setTitle(grievanceTitleEt.getText().toString());
                editGrievance(request);
            }
            else {
                AddGrievanceRequest request = new AddGrievanceRequest();
                request.setCategoryId(categoriesHashMap.get(mainCatSpinner.getSelectedItem().toString()));
                request.setConcernId(concernHashMap.get(concernSpinner.getSelectedItem().toString()));
                request.setCityId(cityHashMap.get(cityAutoComplete.getText().toString()));
                request.setHotelName(hotelNameEt.getText().toString());
                request.setNote(notesEt.getText().toString());
                request.setTitle(grievanceTitleEt.getText().toString());
                // The placeholder maps to no admin, so a grievance left unassigned sends none.
                request.setAssignedToUserId(adminHashMap.get(assignToSpinner.getSelectedItem().toString()));
                addGrievance(request);
            }
        }

    }

    @OnClick(R.id.cancel_btn)
    public void onCancel() {
        onBackPressed();
    }

    /**
     * Each pick asks for one to three images, but results are appended to earlier picks, so the
     * total can go past three across several picks.
     */
    @OnClick(R.id.attach_image_btn)
    public void onPhotoSelect() {
        Config config = new Config();
        config.setSelectionMin(1);
        config.setSelectionLimit(3);
        config.setCameraBtnBackground(R.drawable.circluar_filled);
        // The config is set statically on the picker class, so it must be set before the picker
        // activity starts.
        ImagePickerActivity.setConfig(config);
        Intent intent = new Intent(this, ImagePickerActivity.class);
        startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers any pending sticky event of the subscribed types right away, so a
        // delete or network event posted while this screen was stopped is handled now.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop keeps events from reaching a stopped activity.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Sticky so a connection event posted before this screen registered is still delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNetworkConnected(NetworkConnectedEvent networkConnectedEvent) {
        // Form data is fetched again only if categories are still empty, meaning the first load
        // failed or returned none.
        if (categories.isEmpty()) getFormData();
        // Removing the sticky event keeps it from being delivered again on the next onStart.
        EventBus.getDefault().removeStickyEvent(networkConnectedEvent);
    }

    /**
     * Posted when a thumbnail is removed from the strip. Local picks carry id 0 and only need
     * removing from the lists.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteImage(DeleteGrievanceImgEvent deleteGrievanceImgEvent) {
        // Images already stored on the server have a non-zero id
        if (deleteGrievanceImgEvent.id != 0) {
            deleteGrievanceImg(deleteGrievanceImgEvent.id);
        }

        // Entries are matched by Uri. The loop breaks right after removing one, so iteration never
        // continues over the changed list.
        for (SelectedImage selectedImage : imageList) {
            if (selectedImage.getUri().equals(deleteGrievanceImgEvent.uri)) {
                imageList.remove(selectedImage);
                selectedImages.remove(deleteGrievanceImgEvent.uri);
                setImages();
                break;
            }
        }
        // Removing the sticky event keeps the same delete from replaying when the screen registers
        // again.
        EventBus.getDefault().removeStickyEvent(deleteGrievanceImgEvent);
    }

    /**
     * Rebuilds the city names and the name-to-id map from the current cities. City ids must be
     * numeric strings, or parseInt throws.
     */
    private void setCityAutoComplete() {
        cityList.clear();
        cityHashMap = new LinkedHashMap<>();
        for (City city: cities) {
            cityList.add(city.getName());
            cityHashMap.put(city.getName(), Integer.parseInt(city.getId()));
        }

        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.auto_complete_text, cityList);
        // A threshold of 1 shows suggestions after the first typed character.
        cityAutoComplete.setThreshold(1);
        cityAutoComplete.setAdapter(arrayAdapter);
    }

    /**
     * The adapter wraps whatever list object hotelNameList holds now; after form data replaces
     * that list, this method must be called again to show the new names.
     */
    private void setHotelAutoComplete() {
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.auto_complete_text, hotelNameList);
        hotelNameEt.setThreshold(1);
        hotelNameEt.setAdapter(arrayAdapter);
    }

    /**
     * The list and adapter are rebuilt only when categories are loaded. The listener is attached
     * on every call, so the first call from onCreate still wires category changes.
     */
    private void getMainCat() {
        if (categories != null && categories.size() > 0) {
            categoriesList.clear();
            categoriesHashMap = new LinkedHashMap<>();
            // The placeholder goes first so that spinner position 0 is never a real category and
            // each category sits at its list index plus one.
            categoriesList.add(getResources().getString(R.string.g_category_spinner_title));
            for (int i = 0; i < categories.size(); i++) {
                categoriesList.add(categories.get(i).getName());
                categoriesHashMap.put(categories.get(i).getName(), Integer.parseInt(categories.get(i).getId()));
            }
            initDropDownCategories(categoriesList);
        }

        // A category change rebuilds the dependent concern and admin lists and sets which optional
        // fields show. In edit mode it also reselects the saved concern, which can only happen
        // after the concern list for that category exists.
        mainCatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView selectedText = (TextView) view;
                // A placeholder selection is shown in a dimmer color and triggers no rebuild.
                if (position == 0) {
                    selectedText.setTextColor(getResources().getColor(R.color.white_200));
                }
                else {
                    // Positions are fixed by the server order of categories. Position 1 shows city
                    // and images, 2 shows hotel, city and images, 3 hides all three, and any other
                    // position leaves visibility as it was.
                    int selected = Integer.parseInt(String.valueOf(mainCatSpinner.getSelectedItemPosition()));
                    selectedText.setTextColor(getResources().getColor(R.color.white));
                    getConcern();
                    getAdminList();
                    if (selected == 2) {
                        hotelNameEt.setVisibility(View.VISIBLE);
                        cityAutoComplete.setVisibility(View.VISIBLE);
                        imagePanel.setVisibility(View.VISIBLE);
                    }
                    else if (selected == 3) {
                        hotelNameEt.setVisibility(View.GONE);
                        cityAutoComplete.setVisibility(View.GONE);
                        imagePanel.setVisibility(View.GONE);
                    }
                    else if (selected == 1) {
                        hotelNameEt.setVisibility(View.GONE);
                        cityAutoComplete.setVisibility(View.VISIBLE);
                        imagePanel.setVisibility(View.VISIBLE);
                    }

                    // The saved concern is matched by its display name; if no name matches, the
                    // selection stays at the placeholder.
                    if (isEdit) {
                        for (int i = 0; i < concernList.size(); i++) {
                            if (grievance.getConcern().equals(concernList.get(i))) {
                                concernSpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Keeps only the concerns of the category whose id matches the selected label's id. For
     * example, if the label maps to 5, only the category whose id string is "5" adds entries.
     */
    private void getConcern() {
        concernList.clear();
        concernHashMap = new LinkedHashMap<>();
        concernList.add(getResources().getString(R.string.g_concern_spinner_title));
        // With categories empty, which is the case during onCreate, the loop never runs, so the
        // null category map is never read.
        for (GrievanceCategory grievanceCategory : categories) {
            // The map holds an Integer and the category id is a String, so the id is converted
            // with String.valueOf before comparing.
            if (grievanceCategory.getId().equals(String.valueOf(categoriesHashMap.get(mainCatSpinner.getSelectedItem().toString())))) {
                for (int i = 0; i < grievanceCategory.getConcerns().size(); i++) {
                    concernList.add(grievanceCategory.getConcerns().get(i).getName());
                    concernHashMap.put(grievanceCategory.getConcerns().get(i).getName(), Integer.parseInt(grievanceCategory.getConcerns().get(i).getId()));
                }
            }
        }
        initDropDownConcern(concernList);

        // Only the text color changes here; the chosen concern is read again from the spinner at
        // submit time.
        concernSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView selectedText = (TextView) view;
                if (position == 0) {
                    selectedText.setTextColor(getResources().getColor(R.color.white_200));
                }
                else {
                    selectedText.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Same filter as the concern list, but applied to admins by their grievance category id.
     * Admins are keyed by first and last name joined with a space.
     */
    private void getAdminList() {
        adminList.clear();
        adminHashMap = new LinkedHashMap<>();
        adminList.add(getResources().getString(R.string.g_admin_spinner_title));
        for (GrievanceAdmin admin : admins) {
            if (admin.getGrievanceCategoryId().equals(String.valueOf(categoriesHashMap.get(mainCatSpinner.getSelectedItem().toString())))) {
                adminList.add(admin.getFirstName() + " " + admin.getLastName());
                // Two admins in the same category with the same full name share one key, so only
                // the later user id is kept.
                adminHashMap.put(admin.getFirstName() + " " + admin.getLastName(), Integer.parseInt(admin.getUserId()));
            }
        }
        initDropDownAdmins(adminList);

        // The placeholder keeps the layout's color; only a real choice turns black.
        assignToSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    TextView selectedText = (TextView) view;
                    selectedText.setTextColor(getResources().getColor(R.color.black));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Adapter for the category spinner. Row 0 is disabled so the placeholder can't be picked from
     * the dropdown.
     */
    private void initDropDownCategories(List<String> list) {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item_new, list) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) return false;
                else
                    return true;
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // The font is loaded from assets again for every dropdown row that is built.
                tv.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf"));
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_item_white);
        mainCatSpinner.setAdapter(spinnerArrayAdapter);
        // setTextAlignment exists only from API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mainCatSpinner.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        }
    }

    private void initDropDownConcern(List<String> list) {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item_new, list) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) return false;
                else
                    return true;
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf"));
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_item_white);
        concernSpinner.setAdapter(spinnerArrayAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            concernSpinner.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        }
    }

    /**
     * The assign spinner uses its own item layout and the platform dropdown row. Its placeholder
     * row is gray and disabled, and real names are shown in blue.
     */
    private void initDropDownAdmins(List<String> list) {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.add_grievance_main_cat_item, list) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) return false;
                else
                    return true;
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Rows are recycled, so the color is set on both branches to avoid a gray
                // placeholder color carrying over to a real row.
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.content_blue));
                }
                tv.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf"));
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        assignToSpinner.setAdapter(spinnerArrayAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            assignToSpinner.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        }
    }

    /**
     * Handles only the picker's result; any other request code or a cancelled pick is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_REQUEST_GET_IMAGES && resultCode == Activity.RESULT_OK) {
            // Each picker result is appended to selectedImages, and that list is what submit
            // uploads. imageList keeps every entry shown in the strip.
            List<Uri> pickedImages = data.getParcelableArrayListExtra("image_uris");

            // Each new Uri gets id 0, which is how onDeleteImage tells a local pick apart from a
            // server image.
            if (pickedImages != null && pickedImages.size() > 0) {
                this.selectedImages.addAll(pickedImages);
                for (Uri uri : pickedImages) {
                    SelectedImage selectedImage = new SelectedImage();
                    selectedImage.setId(0);
                    selectedImage.setUri(uri);
                    imageList.add(selectedImage);
                }
                setImages();
            }
        }
    }

    /**
     * Builds a new adapter over the shared imageList each time it is called, instead of notifying
     * the old one. The fresh view pool drops holders from the previous adapter.
     */
    private void setImages() {
        attachImgRecyclerView.setVisibility(View.VISIBLE);
        attachImgRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        // A reversed horizontal layout places item 0 at the far end, so newer items line up toward
        // the start side.
        attachImgRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        SelectedImagesAdapter selectedImagesAdapter = new SelectedImagesAdapter(this.context, this.imageList);
        attachImgRecyclerView.setAdapter(selectedImagesAdapter);
        // The scroll is skipped when the list is empty, since index -1 is not a valid position.
        if (!this.imageList.isEmpty()) attachImgRecyclerView.smoothScrollToPosition((this.imageList.size()-1));
    }

    /**
     * Fetches all form data in one call. On success it rebuilds every list and, in edit mode,
     * prefills the form; the methods it calls in turn depend on the categories being loaded.
     */
    private void getFormData() {
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        String accessToken = SharedPrefs.getAccessToken(context);
        apiInterface.getFormData(accessToken).enqueue(new Callback<GrievanceFormDataResponse>() {
            @Override
            public void onResponse(Call<GrievanceFormDataResponse> call, Response<GrievanceFormDataResponse> response) {
                // Both a body and a true status are needed; everything else, including a missing
                // body, goes to the error branch.
                if (response.body() != null && response.body().getStatus()) {
                    if (response.body().getData() != null) {
                        // Each list is replaced only when the server sent it, so a missing section
                        // keeps what was there before.
                        if (response.body().getData().getCategories() != null) categories = response.body().getData().getCategories();
                        if (response.body().getData().getCities() != null) cities = response.body().getData().getCities();
                        if (response.body().getData().getAdmins() != null) admins = response.body().getData().getAdmins();
                        if (response.body().getData().getHotelNames() != null) hotelNameList = response.body().getData().getHotelNames();
                        // getMainCat must run before setEditData, because setEditData finds the
                        // saved category by its index in categoriesList.
                        getMainCat();
                        setCityAutoComplete();
                        setHotelAutoComplete();
                        if (isEdit) setEditData();
                    }
                }
                else  {
                    // A null body gives no toast here, so the user sees nothing for that case.
                    if (response.body() != null && response.body().getError() != null) {
                        // This exact server message is treated as an expired session and logs the
                        // user out before the message is shown.
                        if (response.body().getError().getMessage().equals("Please Login")) new Logout(context);
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    }
                }
            }

            // Any transport failure, not only a lost connection, shows the same network message.
            @Override
            public void onFailure(Call<GrievanceFormDataResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Fills the form from the grievance passed in. Selecting the category fires the spinner
     * listener, which rebuilds the concern list and then selects the saved concern.
     */
    private void setEditData() {
        if (grievance != null) {
            grievanceTitleEt.setText(grievance.getTitle());

            // The category is matched by its display name against the loaded labels, so a name no
            // longer in the list leaves the placeholder selected.
            for (int i = 0; i < categoriesList.size(); i++) {
                if (grievance.getCategory().equals(categoriesList.get(i))) {
                    mainCatSpinner.setSelection(i);
                    break;
                }
            }

            // A null or empty location leaves the city field as it is.
            if (grievance.getLocation() != null && !grievance.getLocation().equals(""))
                cityAutoComplete.setText(grievance.getLocation());

            // This runs after checkIsAdmin, so in edit mode the spinner stays hidden even for
            // admins.
            assignToSpinner.setVisibility(View.GONE);

            // Server images go into imageList with their real ids but not into selectedImages, so
            // they are shown in the strip without being uploaded again.
            if (grievance.getImages() != null && grievance.getImages().size() > 0) {
                for (GrievanceImage image: grievance.getImages()) {
                    SelectedImage selectedImage = new SelectedImage();
                    selectedImage.setId(image.getId());
                    selectedImage.setUri(Uri.parse(image.getImage()));
                    imageList.add(selectedImage);
                }
                setImages();
            }

            if (grievance.getHotelName() != null && !grievance.getHotelName().equals("")) {
                hotelNameEt.setText(grievance.getHotelName());
            }

            notesEt.setText(grievance.getNote());
        }
    }

    /**
     * Sends the new grievance and, if images were picked, chains straight into the upload using
     * the id the server returns; the dialog stays open for that upload.
     */
    private void addGrievance(AddGrievanceRequest request) {
        progressDialog.show();
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        String accessToken = SharedPrefs.getAccessToken(context);
        apiInterface.addGrievance(accessToken, request).enqueue(new Callback<AddGrievanceResponse>() {
            @Override
            public void onResponse(Call<AddGrievanceResponse> call, Response<AddGrievanceResponse> response) {
                try {
                    // On a body with status true, the screen closes at once only when there is
                    // nothing to upload; otherwise uploadImages finishes it.
                    if (response.body() != null && response.body().getStatus()) {
                        if (selectedImages != null && selectedImages.size() > 0) {
                            uploadImages(selectedImages, response.body().getData().getId());
                        }
                        else {
                            AppUtils.displayAppToast(context, getResources().getString(R.string.grievance_added_msg));
                            finish();
                        }
                    }
                    else {
                        // A null body in this branch makes getError throw, and the catch below
                        // turns that into the generic failure toast.
                        if (response.body().getError() != null) {
                            if (response.body().getError().getMessage().equals("Please Login")) new Logout(context);
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        }
                        progressDialog.cancel();
                    }
                }
                catch (Exception e) {
                    // Any exception in handling, including a missing data object on success, ends
                    // in this generic message with the dialog closed.
                    AppUtils.displayAppToast(context, getResources().getString(R.string.signup_failure_msg));
                    progressDialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<AddGrievanceResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }

    /**
     * Same flow as adding, but with no images to upload it posts the updated grievance as a sticky
     * RefreshGrievanceDetails event before closing, so a listening screen can show the changes.
     */
    private void editGrievance(EditGrievanceRequest request) {
        progressDialog.show();
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        String accessToken = SharedPrefs.getAccessToken(context);
        apiInterface.editGrievance(accessToken, request).enqueue(new Callback<SingleGrievanceResponse>() {
            @Override
            public void onResponse(Call<SingleGrievanceResponse> call, Response<SingleGrievanceResponse> response) {
                try {
                    if (response.body() != null && response.body().getStatus()) {
                        // The upload uses the id from the edit response, not from the grievance
                        // that was passed in.
                        if (selectedImages != null && selectedImages.size() > 0) {
                            uploadImages(selectedImages, response.body().getData().getId());
                        }
                        else {
                            EventBus.getDefault().postSticky(new RefreshGrievanceDetails(response.body().getData()));
                            AppUtils.displayAppToast(context, getResources().getString(R.string.grievance_edited_msg));
                            finish();
                        }
                    }
                    else {
                        if (response.body().getError() != null) {
                            if (response.body().getError().getMessage().equals("Please Login")) new Logout(context);
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        }
                        progressDialog.cancel();
                    }
                }
                catch (Exception e) {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.signup_failure_msg));
                    progressDialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<SingleGrievanceResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }

    /**
     * Encodes every Uri in turn before sending one request for all of them. The local imageList
     * shadows the field and holds the encoded strings, not the thumbnail entries.
     */
    private void uploadImages(List<Uri> images, Integer grivanceId) {
        List<String> imageList = new ArrayList<>();
        for (Uri uri : images) {
            imageList.add(bitmapToBase64(decodeUriAsBitmap(uri)));
        }
        AddGrievanceImagesRequest grievanceImagesRequest = new AddGrievanceImagesRequest();
        grievanceImagesRequest.setGrievanceId(grivanceId);
        grievanceImagesRequest.setImages(imageList);

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        String accessToken = SharedPrefs.getAccessToken(context);
        apiInterface.uploadGrievanceImages(accessToken, grievanceImagesRequest).enqueue(new Callback<AddGrievanceResponse>() {
            @Override
            public void onResponse(Call<AddGrievanceResponse> call, Response<AddGrievanceResponse> response) {
                try {
                    // A successful upload always posts the refreshed grievance, for both add and
                    // edit; the toast wording depends on isEdit.
                    if (response.body() != null && response.body().getStatus()) {
                        EventBus.getDefault().postSticky(new RefreshGrievanceDetails(response.body().getData()));
                        if (!isEdit) AppUtils.displayAppToast(context, getResources().getString(R.string.grievance_added_msg));
                        else AppUtils.displayAppToast(context, getResources().getString(R.string.grievance_edited_msg));
                        finish();
                    }
                    else {
                        if (response.body().getError() != null) {
                            if (response.body().getError().getMessage().equals("Please Login")) new Logout(context);
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        }
                    }
                    // The dialog is cancelled after both success and server error; on success
                    // finish has already been called.
                    progressDialog.cancel();
                }
                catch (Exception e) {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.signup_failure_msg));
                    progressDialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<AddGrievanceResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }

    /**
     * Deletes one stored image by its server id. The result is only reported with a toast and a
     * refresh event; this screen's lists are already updated by onDeleteImage.
     */
    private void deleteGrievanceImg(int id) {
        DeleteGrievanceImageRequest request = new DeleteGrievanceImageRequest();
        request.setId(id);

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        String accessToken = SharedPrefs.getAccessToken(context);
        apiInterface.deleteGrievanceImg(accessToken, request).enqueue(new Callback<SingleGrievanceResponse>() {
            @Override
            public void onResponse(Call<SingleGrievanceResponse> call, Response<SingleGrievanceResponse> response) {
                try {
                    // The returned grievance, with the image removed, is posted so that a details
                    // screen can refresh its images.
                    if (response.body() != null && response.body().getStatus()) {
                        EventBus.getDefault().postSticky(new RefreshGrievanceDetails(response.body().getData()));
                        AppUtils.displayAppToast(context, getResources().getString(R.string.img_deleted));
                    } else {
                        // The progress dialog is not shown for deletes, so cancelling it here has
                        // no visible effect unless another request is running.
                        if (response.body().getError() != null) {
                            if (response.body().getError().getMessage().equals("Please Login")) new Logout(context);
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                            progressDialog.cancel();
                        } else {
                            AppUtils.displayAppToast(context, getResources().getString(R.string.signup_failure_msg));
                        }
                    }
                }
                catch (Exception e) {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.signup_failure_msg));
                    progressDialog.cancel();
                }

            }

            @Override
            public void onFailure(Call<SingleGrievanceResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }

    /**
     * Reads a file Uri through its path, so it expects a file-scheme Uri such as the picker
     * returns. The file is read twice: first for its size only, then to decode it at a reduced
     * size.
     */
    private Bitmap decodeUriAsBitmap(Uri uri){
        // The Uri path is used as a file path directly; a Uri with no file behind that path fails
        // when it is opened below.
        File file = new File(uri.getPath());
        Bitmap bitmap;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills in outWidth and outHeight without
            // loading any pixels.
            options.inJustDecodeBounds = true;
            FileInputStream boundsStream = new FileInputStream(file);
            BitmapFactory.decodeStream(boundsStream, null, options);
            boundsStream.close();

            // Halve the sample size while both sides stay at least REQUIRED_SIZE
            final int REQUIRED_SIZE = 300;
            int scale = 1;
            while (options.outWidth / scale / 2 >= REQUIRED_SIZE
                    && options.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            // Worked example: a 1300x1000 image passes once (650 and 500 are both at least 300)
            // and stops at scale 2 (325 and 250), so it decodes at about 650x500.
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = scale;
            FileInputStream imageStream = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(imageStream, null, options2);
            imageStream.close();
            return bitmap;

        } catch (IOException e) {

        }
        // Reached only when the file could not be opened or closed.
        return null;
    }

    /**
     * Compresses the bitmap to JPEG in memory and base64-encodes the bytes; a null bitmap, from a
     * failed decode, makes compress throw here.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        String image;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The quality setting is ignored for PNG but applies to JPEG, and 100 gives the largest
        // output for each image.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        // Each image is sent as a data-URI string. A JPEG quality of 100 keeps the most detail.
        image = "data:image/jpeg;base64,"+Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        return image;
    }

    /**
     * Clearing the translucent flag and adding the system bar background flag are both needed for
     * setStatusBarColor to take effect.
     */
    private void setupStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // These calls exist only from Lollipop, hence the second version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }
    }
}
