/*
 * Shows the signed-in user's profile from the local database and lets the user edit it, change or
 * remove the profile photo, and log out. setData fills read-only labels and hides the editors,
 * while setupEditUI does the reverse and copies stored values into the editors; the isEdit flag
 * records which mode is showing. Spinner choices are kept as names in string lists and mapped back
 * to numeric ids through name-keyed maps. The chosen ids land in the selected* fields that
 * onUpdateClick sends. Photos come from the camera or gallery, pass through a square crop, and are
 * Base64-encoded and uploaded. After a successful update the returned user is stored locally, the
 * screen is redrawn and a sticky UpdateProfileEvent is posted.
 */
package com.raltaria.nagapp.ui.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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
import com.bumptech.glide.signature.StringSignature;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.City;
import com.raltaria.nagapp.core.api.model.UserDetails;
import com.raltaria.nagapp.core.api.request.ProfilePictureUpdateRequest;
import com.raltaria.nagapp.core.api.request.ProfileUpdateRequest;
import com.raltaria.nagapp.core.api.response.SignUpDataResponse;
import com.raltaria.nagapp.core.api.response.UpdateProfileResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBDesignation;
import com.raltaria.nagapp.core.db.models.DBFleet;
import com.raltaria.nagapp.core.db.models.DBStateCities;
import com.raltaria.nagapp.core.eventBus.UpdateProfileEvent;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;
import com.soundcloud.android.crop.Crop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the rank spinner's item listener; the state, city and fleet spinners get anonymous
 * listeners in setSpinnerListener instead.
 */
public class MyProfileActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; they must
     * differ from each other and from Crop.REQUEST_CROP, which is dispatched through the same
     * method.
     */
    private static final int PICK_FROM_CAMERA = 123;
    private static final int PICK_FROM_FILE = 124;
    /**
     * Display texts for the four spinners. Index 0 of each holds a title string that the adapters
     * disable, so real entries start at index 1, and each list is cleared before being refilled.
     */
    List<String> designationList = new ArrayList<>();
    List<String> stateList = new ArrayList<>();
    List<String> cityList = new ArrayList<>();
    List<String> fleetList = new ArrayList<>();
    /**
     * Each map is keyed by display name and holds the numeric id of that record, and lookups use
     * the spinner's selected text. Because the key is the name, two records sharing a name leave
     * only the later id in the map.
     */
    LinkedHashMap<String, Integer> desigHashMap, stateHashMap , cityHashMap , fleetHashMap;
    /**
     * Ids of the current designation, city and fleet choices. A value of 0 means nothing was
     * chosen; checkValidation rejects that for the designation, but onUpdateClick sends it as "0"
     * for city and fleet.
     */
    int selectedDesignation = 0;
    int selectedCity = 0;
    int selectedFleet = 0;
    Context context;
    Typeface typeface;
    @BindView(R.id.profile_iv)
    CircleImageView editProfileIv;
    @BindView(R.id.remove_profile_iv)
    ImageView removeProfile;
    @BindView(R.id.user_first_name_lbl)
    TextView firstNameLbl;
    @BindView(R.id.user_last_name_lbl)
    TextView lastNameLbl;
    @BindView(R.id.rank_lbl)
    TextView rankLbl;
    @BindView(R.id.contact_lbl)
    TextView contactLbl;
    @BindView(R.id.contact1_lbl)
    TextView contact1Lbl;
    @BindView(R.id.contact2_lbl)
    TextView contact2Lbl;
    @BindView(R.id.contact3_lbl)
    TextView contact3Lbl;
    @BindView(R.id.email_lbl)
    TextView emailLbl;
    @BindView(R.id.note_lbl)
    TextView noteLbl;
    @BindView(R.id.address_lbl)
    TextView addressLbl;
    @BindView(R.id.city_lbl)
    TextView cityLbl;
    @BindView(R.id.pin_lbl)
    TextView pinLbl;
    @BindView(R.id.fleet_lbl)
    TextView fleetLbl;
    @BindView(R.id.contact_no_txt)
    EditText contactNoTxt;
    @BindView(R.id.contact_no1_et)
    EditText contactNo1Txt;
    @BindView(R.id.contact_no2_et)
    EditText contactNo2Txt;
    @BindView(R.id.contact_no3_et)
    EditText contactNo3Txt;
    @BindView(R.id.last_name_txt)
    EditText lastNameTxt;
    @BindView(R.id.first_name_txt)
    EditText firstNameTxt;
    @BindView(R.id.add_note_txt)
    EditText addNoteTxt;
    @BindView(R.id.address_txt)
    EditText addressTxt;
    @BindView(R.id.pin_txt)
    EditText pinTxt;
    @BindView(R.id.rank_spinner)
    Spinner rankSpinner;
    @BindView(R.id.city_spinner)
    Spinner citySpinner;
    @BindView(R.id.fleet_spinner)
    Spinner fleetSpinner;
    @BindView(R.id.state_spinner)
    Spinner stateSpinner;
    @BindView(R.id.contact_no_panel)
    LinearLayout contactNoPanel;
    @BindView(R.id.contact1_no_panel)
    LinearLayout contactNo1Panel;
    @BindView(R.id.contact2_no_panel)
    LinearLayout contactNo2Panel;
    @BindView(R.id.contact3_no_panel)
    LinearLayout contactNo3Panel;
    @BindView(R.id.update_btn)
    TextView updateBtn;
    ProgressDialog progressDialog;
    AlertDialog.Builder builder;
    UserDetails userDetails;
    /**
     * True while the edit widgets are showing; setupEditUI sets it and setData clears it. The
     * dropdown initialisers read it to decide whether to preselect the user's stored state, city
     * or fleet.
     */
    boolean isEdit = false;
    /**
     * Sentinel that checkValidation returns when all checks pass; any other return value is an
     * error message to show.
     */
    private static String VALIDATE = "valid";
    /**
     * Content URI shared between the photo dialog and onActivityResult. The camera path points it
     * at the app's output file before launching, and the gallery path replaces it with the picked
     * image so the crop step knows its source.
     */
    private Uri mImageCaptureUri;
    /**
     * Rows loaded in getCities; the state listener and initDropDownStates search it by id to find
     * a state's cities and the user's current state.
     */
    List<DBStateCities> stateCitiesList = new ArrayList<>();
    List<DBFleet> fleetObjList = new ArrayList<>();
    /**
     * Base64 data URI of the last cropped photo, or empty after the user removes the picture;
     * profilePictureUpdateApiCall sends whatever it holds.
     */
    private String encodedProfilePic = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile_new);

        context = this;
        // Views must be bound before setSpinnerListener and setData, since both dereference the
        // @BindView fields.
        ButterKnife.bind(this);
        AppUtils.setStatusBarGradient(MyProfileActivity.this);
        setSpinnerListener();
        // setData must run before getCities and getFleets. It assigns the userDetails field that
        // initDropDownStates and initDropDownFleets read when choosing a preselection, and the
        // offline branch calls them right away.
        setData();

        // Online, the lookup lists are refreshed from the server and the spinners are filled in
        // its callback. Offline, only the stored states and fleets are loaded, and getDesignation
        // is reached only through the online callback.
        if(AppUtils.isNetworkAvailable(context)){
            getSignupData();
        }
        else{
            AppUtils.displayAppToast(context,getResources().getString(R.string.no_network_msg));
            getCities();
            getFleets();

        }

        setupFonts();
        // Built after the lookup request is queued; it is shown only by the two update calls,
        // which start from user clicks after onCreate has returned.
        progressDialog = ProgressDialogBuilder.build(MyProfileActivity.this, "", getResources().getString(R.string.please_wait));

    }

    @OnClick(R.id.back_iv)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.my_profile_edit_txt)
    public void onEditClick() {
        setupEditUI();
    }

    @OnClick(R.id.profile_iv)
    public void onImageClick() {
        // The avatar opens the photo picker only in edit mode; in read mode taps are ignored.
        if (isEdit) {
            showSelectPhotoPickerDialog(context);
        }
    }

    @OnClick(R.id.my_profile_logout_txt)
    public void onLogoutClick() {
        logoutConfirmation();
    }

    @OnClick(R.id.update_btn)
    public void onUpdateClick() {
        // checkValidation returns either VALIDATE or the first failing rule's message, so equality
        // with the sentinel decides between sending the request and showing a toast.
        String valid = checkValidation();
        if (valid.equals(VALIDATE)) {

            ProfileUpdateRequest profileUpdateRequest = new ProfileUpdateRequest();
            // Text fields are trimmed before sending, except the note, which is sent as typed.
            profileUpdateRequest.setFirstName(firstNameTxt.getText().toString().trim());
            profileUpdateRequest.setLastName(lastNameTxt.getText().toString().trim());
            profileUpdateRequest.setContactNumber(contactNoTxt.getText().toString().trim());
            profileUpdateRequest.setContactNumber1(contactNo1Txt.getText().toString().trim());
            profileUpdateRequest.setContactNumber2(contactNo2Txt.getText().toString().trim());
            profileUpdateRequest.setContactNumber3(contactNo3Txt.getText().toString().trim());
            // The id fields come from the spinner listeners, not from the widgets. For example, a
            // city that was never chosen leaves selectedCity at 0, which String.valueOf sends as
            // "0".
            profileUpdateRequest.setDesignationId(selectedDesignation);
            profileUpdateRequest.setAddress(addressTxt.getText().toString().trim());
            profileUpdateRequest.setPin(pinTxt.getText().toString().trim());
            profileUpdateRequest.setCity(String.valueOf(selectedCity));
            profileUpdateRequest.setFleet(String.valueOf(selectedFleet));
            profileUpdateRequest.setNote(addNoteTxt.getText().toString());

            if(AppUtils.isNetworkAvailable(context)){
                profileUpdateApiCall(profileUpdateRequest);
            }else{
                AppUtils.displayAppToast(context,getResources().getString(R.string.no_network_msg));

            }
        }
        else {
            AppUtils.displayAppToast(context, valid);
        }
    }



    /**
     * Rebuilds the state spinner from the states stored in the database, with the title at index 0
     * and each state name mapped to its parsed id. When nothing is stored, it does nothing and
     * leaves the previous list and map as they were. An id that is not a decimal integer makes
     * Integer.parseInt throw NumberFormatException.
     */
    private void getCities() {

        stateCitiesList = DatabaseManager.getInstance(context).getStateCities();

        if(stateCitiesList != null && stateCitiesList.size() > 0){

            for(DBStateCities stateCities : stateCitiesList){
                DatabaseManager.getInstance(context).addStateCities(stateCities);
            }

            stateList.clear();
            stateHashMap = new LinkedHashMap<>();
            stateList.add(getResources().getString(R.string.state_spinner_title));

            for(int i = 0; i< stateCitiesList.size();i++){
                stateList.add(stateCitiesList.get(i).getName());
                stateHashMap.put(stateCitiesList.get(i).getName(),Integer.parseInt(stateCitiesList.get(i).getId()));
            }

            initDropDownStates(stateList);

        }
    }

    /**
     * Installs an adapter whose first row is a disabled title. In read mode only, it then selects
     * the state that contains the user's stored city. A selection change reaches the state
     * listener from setSpinnerListener, which builds the city list.
     */
    private void initDropDownStates(List<String> states) {

        ArrayAdapter<String> stateAdapter =
                new ArrayAdapter<String>(this, R.layout.profile_spinner_item, states) {

                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        if (position == 0) {
                            // title item, not clickable
                            tv.setTextColor(getResources().getColor(R.color.content_blue));
                        } else {

                            tv.setTextColor(getResources().getColor(R.color.content_blue));

                        }

                        // The font is loaded from assets each time a dropdown row is drawn, and is
                        // also stored in the shared typeface field.
                        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf");
                        tv.setTypeface(typeface);

                        return view;

                    }

                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            // profile_spinner_item not clickable
                            return false;
                        } else {
                            return true;
                        }
                    }
                };
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(stateAdapter);
        // View.setTextAlignment exists from API 17, hence the version guard.
        if (Build.VERSION.SDK_INT >= 17) {
            stateSpinner.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }

        // Two passes: first map the city's stateId to a state name through stateCitiesList, then
        // find that name's index in the adapter list. With the title at 0, a match on the third
        // stored state selects index 3. If no id matches, the name stays empty and nothing is
        // selected.
        if(stateCitiesList.size() > 0 && userDetails.getCity() != null && !isEdit){
            String selectedStateName ="";
            for(int i = 0 ; i<stateCitiesList.size() ;i++){
                if(stateCitiesList.get(i).getId().equals(userDetails.getCity().getStateId())){
                    selectedStateName = stateCitiesList.get(i).getName();
                }
            }
            for( int i = 0 ;i<states.size();i++){
                if(states.get(i).equals(selectedStateName)){
                    stateSpinner.setSelection(i);
                }
            }
        }

    }

    /**
     * Same disabled-title adapter for cities, but the title is gray and centred and real rows are
     * black. Preselection by the stored city name happens only when isEdit is true, the opposite
     * condition from the state and fleet initialisers.
     */
    private void initDropDownCities(List<String> cities) {

        ArrayAdapter<String> cityAdapter =
                new ArrayAdapter<String>(this, R.layout.profile_spinner_item, cities) {

                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        if (position == 0) {
                            // profile_spinner_item not clickable and different styling
                            tv.setTextColor(Color.GRAY);
                            tv.setGravity(Gravity.CENTER);
                        } else {

                            tv.setTextColor(Color.BLACK);

                        }

                        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf");
                        tv.setTypeface(typeface);

                        return view;

                    }

                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            // profile_spinner_item not clickable
                            return false;
                        } else {
                            return true;
                        }
                    }
                };
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(cityAdapter);
        if (Build.VERSION.SDK_INT >= 17) {
            citySpinner.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }

        if (userDetails.getCity() != null && isEdit) {
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).equals(userDetails.getCity().getName())) {
                    citySpinner.setSelection(i);
                }
            }
        }
    }

    /**
     * Wires the state, city and fleet spinners; the rank spinner gets its listener later in
     * setupEditUI. Each listener ignores position 0, the disabled title.
     */
    private void setSpinnerListener() {
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a state rebuilds cityList and cityHashMap from that state's cities,
                // re-creates the city adapter and resets selectedCity to 0. A city picked under
                // the previous state is therefore dropped until the user chooses again.
                if(position != 0){

                    ((TextView) view).setTextColor(getResources().getColor(R.color.black));

                    cityList.clear();
                    cityHashMap = new LinkedHashMap<>();
                    cityList.add(getResources().getString(R.string.city_spinner_title));


                    for(DBStateCities stateCities :stateCitiesList){

                        // The selected name is mapped to its id through stateHashMap and compared
                        // as text. For example, a state stored with id "7" maps to Integer 7,
                        // which String.valueOf turns back into "7" to match getId().
                        if(stateCities.getId().equals(String.valueOf(stateHashMap.get(stateSpinner.getSelectedItem().toString())))){
                            for(int i =0;i<stateCities.getCities().size();i++){
                                // Elements of getCities() are cast to City, so the list must hold
                                // City objects or a ClassCastException is thrown.
                                cityList.add(((City) stateCities.getCities().get(i)).getName());
                                cityHashMap.put(((City) stateCities.getCities().get(i)).getName(),Integer.parseInt(((City) stateCities.getCities().get(i)).getId()));
                            }
                            initDropDownCities(cityList);
                            selectedCity = 0;
                        }

                    }


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any exception while reading the city id, such as unboxing null for a name
                // missing from cityHashMap, is swallowed, and selectedCity keeps its previous
                // value.
                try{
                    if(position != 0){

                        selectedCity = cityHashMap.get(citySpinner.getSelectedItem().toString());

                        ((TextView) view).setTextColor(getResources().getColor(R.color.black));

                    }
                }
                catch (Exception e){

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        fleetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position != 0){

                    // fleetHashMap is filled in the same pass that builds the adapter list in
                    // getFleets, so each non-title entry has a key here.
                    selectedFleet = fleetHashMap.get(fleetSpinner.getSelectedItem().toString());

                    ((TextView) view).setTextColor(getResources().getColor(R.color.black));

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Fleet counterpart of getCities: reads stored fleets, puts the title first, maps each name to
     * its parsed id and installs the adapter. An empty or null result leaves the current list as
     * it was.
     */
    private void getFleets() {

        fleetObjList = DatabaseManager.getInstance(context).getFleet();

        if(fleetObjList != null && fleetObjList.size() > 0){

            fleetList.clear();
            fleetHashMap = new LinkedHashMap<>();
            fleetList.add(getResources().getString(R.string.fleet_spinner_title));

            for(int i = 0; i< fleetObjList.size();i++){
                fleetList.add(fleetObjList.get(i).getName());
                fleetHashMap.put(fleetObjList.get(i).getName(),Integer.parseInt(fleetObjList.get(i).getId()));
            }

            initDropDownFleets(fleetList);

        }

    }

    /**
     * Same adapter scheme as the state spinner. In read mode it selects the entry whose text
     * equals the user's stored fleet name; with several equal names, the loop ends on the last
     * match.
     */
    private void initDropDownFleets(List<String> fleets) {

        ArrayAdapter<String> fleetAdapter =
                new ArrayAdapter<String>(this, R.layout.profile_spinner_item, fleets) {

                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        if (position == 0) {
                            // title item, not clickable
                            tv.setTextColor(getResources().getColor(R.color.content_blue));
                        } else {

                            tv.setTextColor(getResources().getColor(R.color.content_blue));

                        }

                        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf");
                        tv.setTypeface(typeface);

                        return view;

                    }

                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            // profile_spinner_item not clickable
                            return false;
                        } else {
                            return true;
                        }
                    }
                };
        fleetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fleetSpinner.setAdapter(fleetAdapter);
        if (Build.VERSION.SDK_INT >= 17) {
            fleetSpinner.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }

        if (userDetails.getFleet() != null && !isEdit) {
            for (int i = 0; i < fleets.size(); i++) {
                if (fleets.get(i).equals(userDetails.getFleet().getName())) {
                    fleetSpinner.setSelection(i);
                }
            }
        }
    }




    /**
     * Sends the edited fields with the stored access token and shows the progress dialog until
     * Retrofit calls back on the main thread. On success the returned user replaces the stored
     * one, and the screen returns to read mode with dropdowns rebuilt. A sticky UpdateProfileEvent
     * then lets subscribers refresh, including ones that register later.
     */
    private void profileUpdateApiCall(ProfileUpdateRequest profileUpdateRequest) {
        progressDialog.show();
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);

        Call<UpdateProfileResponse> callback = apiInterface.updateProfile(SharedPrefs.getAccessToken(context), profileUpdateRequest);
        callback.enqueue(new Callback<UpdateProfileResponse>() {
            @Override
            public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                // The dialog is cancelled before the body is inspected, so it closes on any
                // response, success or not.
                progressDialog.cancel();
                if(response.body() != null){
                    if (response.body().getStatus()) {
                        DatabaseManager.getInstance(context).addUser(response.body().getData());
                        setData();
                        // Rebuilt after setData, so preselection runs with isEdit false: states
                        // and fleets are reselected from the fresh user, cities are not.
                        initDropDownStates(stateList);
                        initDropDownCities(cityList);
                        initDropDownFleets(fleetList);
                        EventBus.getDefault().postSticky(new UpdateProfileEvent());
                    }else{
                        if(response.body().getError() != null){
                            AppUtils.displayAppToast(context,response.body().getError().getMessage());
                            // A server error whose message is exactly "Please Login" also ends the
                            // session through Logout after the toast; other messages only show the
                            // toast.
                            if(response.body().getError().getMessage().equals("Please Login")){
                                new Logout(context);
                            }
                        }
                        else{
                            AppUtils.displayAppToast(context,getResources().getString(R.string.signup_failure_msg));
                        }
                    }
                }else{
                    // A response without a body, which Retrofit gives for a non-2xx status, shows
                    // the generic failure message.
                    AppUtils.displayAppToast(context,getResources().getString(R.string.signup_failure_msg));
                }
            }

            @Override
            public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
                // Retrofit calls onFailure for transport errors and for responses it cannot
                // convert; in both cases the user sees the no-network message.
                AppUtils.displayAppToast(context,getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }

    /**
     * Uploads encodedProfilePic; an empty string is what the remove-photo action sends. Success is
     * handled exactly as in profileUpdateApiCall, but a response without a body only closes the
     * dialog and shows no message.
     */
    private void profilePictureUpdateApiCall() {

        ProfilePictureUpdateRequest profilePictureUpdateRequest = new ProfilePictureUpdateRequest();

        profilePictureUpdateRequest.setProfilePicture(encodedProfilePic);

        progressDialog.show();
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);

        Call<UpdateProfileResponse> callback = apiInterface.updateProfilePicture(SharedPrefs.getAccessToken(context), profilePictureUpdateRequest);
        callback.enqueue(new Callback<UpdateProfileResponse>() {
            @Override
            public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                progressDialog.cancel();
                if(response.body() != null){
                    if (response.body().getStatus()) {
                        DatabaseManager.getInstance(context).addUser(response.body().getData());
                        setData();
                        initDropDownStates(stateList);
                        initDropDownCities(cityList);
                        initDropDownFleets(fleetList);
                        EventBus.getDefault().postSticky(new UpdateProfileEvent());
                    }else{
                        if(response.body().getError() != null){
                            AppUtils.displayAppToast(context,response.body().getError().getMessage());
                            if(response.body().getError().getMessage().equals("Please Login")){
                                new Logout(context);
                            }
                        }
                        else{
                            AppUtils.displayAppToast(context,getResources().getString(R.string.signup_failure_msg));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
                AppUtils.displayAppToast(context,getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }

    /**
     * Switches to edit mode. It hides the read-only labels except the email label, shows the
     * editors and the remove-photo icon, and copies the stored user into the text fields. The user
     * is read again into a local variable that shadows the userDetails field, so the field keeps
     * what setData loaded.
     */
    private void setupEditUI() {
        isEdit = true;
        removeProfile.setVisibility(View.VISIBLE);
        firstNameLbl.setVisibility(View.GONE);
        lastNameLbl.setVisibility(View.GONE);
        rankLbl.setVisibility(View.GONE);
        contactLbl.setVisibility(View.GONE);
        contact1Lbl.setVisibility(View.GONE);
        contact2Lbl.setVisibility(View.GONE);
        contact3Lbl.setVisibility(View.GONE);
        noteLbl.setVisibility(View.GONE);
        addressLbl.setVisibility(View.GONE);
        cityLbl.setVisibility(View.GONE);
        pinLbl.setVisibility(View.GONE);
        fleetLbl.setVisibility(View.GONE);

        firstNameTxt.setVisibility(View.VISIBLE);
        lastNameTxt.setVisibility(View.VISIBLE);
        rankSpinner.setVisibility(View.VISIBLE);
        citySpinner.setVisibility(View.VISIBLE);
        fleetSpinner.setVisibility(View.VISIBLE);
        stateSpinner.setVisibility(View.VISIBLE);
        contactNoTxt.setVisibility(View.VISIBLE);
        contactNo1Txt.setVisibility(View.VISIBLE);
        contactNo2Txt.setVisibility(View.VISIBLE);
        contactNo3Txt.setVisibility(View.VISIBLE);
        contactNoPanel.setVisibility(View.VISIBLE);
        contactNo1Panel.setVisibility(View.VISIBLE);
        contactNo2Panel.setVisibility(View.VISIBLE);
        contactNo3Panel.setVisibility(View.VISIBLE);
        addNoteTxt.setVisibility(View.VISIBLE);
        updateBtn.setVisibility(View.VISIBLE);
        addressTxt.setVisibility(View.VISIBLE);
        pinTxt.setVisibility(View.VISIBLE);


        UserDetails userDetails = DatabaseManager.getInstance(context).getUserDetails();

        firstNameTxt.setText(userDetails.getFirstName());
        lastNameTxt.setText(userDetails.getLastName());
        contactNoTxt.setText(userDetails.getContactNo());
        addressTxt.setText(userDetails.getAddress());
        pinTxt.setText(userDetails.getPin());
        addNoteTxt.setText(userDetails.getNote());

        // Only non-empty extra numbers are copied; null or empty ones leave their fields
        // unchanged.
        if(userDetails.getContactNo1() != null && !userDetails.getContactNo1().equals("")){
            contactNo1Txt.setVisibility(View.VISIBLE);
            contactNo1Txt.setText(userDetails.getContactNo1());
        }
        if(userDetails.getContactNo2() != null && !userDetails.getContactNo2().equals("")){
            contactNo2Txt.setVisibility(View.VISIBLE);
            contactNo2Txt.setText(userDetails.getContactNo2());
        }
        if(userDetails.getContactNo3() != null && !userDetails.getContactNo3().equals("")){
            contactNo3Txt.setVisibility(View.VISIBLE);
            contactNo3Txt.setText(userDetails.getContactNo3());
        }

        // The rank listener is attached only here, so selectedDesignation is set only after edit
        // mode has been entered.
        rankSpinner.setOnItemSelectedListener(this);

        removeProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:{
                                // Confirming shows the placeholder locally, clears the encoding
                                // and sends the empty value at once. Any other button just closes
                                // the dialog.
                                editProfileIv.setImageDrawable(getResources().getDrawable(R.drawable.placeholder_memberavatar));
                                encodedProfilePic = "";
                                profilePictureUpdateApiCall();
                                break;
                            }
                            default:

                                break;
                        }
                    }
                };
                builder = new AlertDialog.Builder(context);

                builder.setMessage("Are you sure you want to remove profile picture?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();
            }
        });
    }

    /**
     * Formats a date in the given pattern and zone. A null date returns null, and a null or blank
     * zone id falls back to the device's default zone. For example, an instant at 00:00 UTC
     * formatted with "HH:mm" and zone "Asia/Kolkata" gives "05:30". TimeZone.getTimeZone treats an
     * unknown id as GMT, and SimpleDateFormat throws IllegalArgumentException for an invalid
     * pattern.
     */
    public static String formatDateToString(Date date, String format, String timeZoneId) {
        // null check
        if (date == null)
            return null;
        // create SimpleDateFormat object with input format
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // default system timezone if passed null or empty
        if (timeZoneId == null || "".equalsIgnoreCase(timeZoneId.trim())) {
            timeZoneId = Calendar.getInstance().getTimeZone().getID();
        }
        // set timezone to SimpleDateFormat
        sdf.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        // return Date in required format with timezone as String
        return sdf.format(date);
    }

    /**
     * Returns the screen to read mode from the stored user. It fills and shows the labels, hides
     * every editor and spinner, and loads the avatar. If no user is stored, only isEdit and the
     * remove icon change and the rest of the screen stays as it was.
     */
    private void setData() {
        isEdit = false;
        removeProfile.setVisibility(View.GONE);
        userDetails = DatabaseManager.getInstance(context).getUserDetails();
        if (userDetails != null) {
            firstNameLbl.setText(userDetails.getFirstName());
            lastNameLbl.setText(userDetails.getLastName());
            rankLbl.setText(userDetails.getDesignation());
            // Each contact label gets the "+91 " prefix, so a stored "9876543210" shows as "+91
            // 9876543210".
            contactLbl.setText("+91 " + userDetails.getContactNo());
            // Extra numbers are shown only when non-empty. The else branches hide the label, so a
            // number cleared by an update does not stay on screen.
            if(userDetails.getContactNo1() != null && !userDetails.getContactNo1().equals("")){
                contact1Lbl.setVisibility(View.VISIBLE);
                contact1Lbl.setText("+91 " + userDetails.getContactNo1());
            }else{
                contact1Lbl.setVisibility(View.GONE);
            }
            if(userDetails.getContactNo2() != null && !userDetails.getContactNo2().equals("")){
                contact2Lbl.setVisibility(View.VISIBLE);
                contact2Lbl.setText("+91 " + userDetails.getContactNo2());
            }else{
                contact2Lbl.setVisibility(View.GONE);
            }
            if(userDetails.getContactNo3() != null && !userDetails.getContactNo3().equals("")){
                contact3Lbl.setVisibility(View.VISIBLE);
                contact3Lbl.setText("+91 " + userDetails.getContactNo3());
            }else{
                contact3Lbl.setVisibility(View.GONE);
            }
            emailLbl.setText(userDetails.getEmail());
            noteLbl.setText(userDetails.getNote());
            addressLbl.setText(userDetails.getAddress());
            pinLbl.setText(userDetails.getPin());
            if(userDetails.getCity() != null){
                cityLbl.setText(userDetails.getCity().getName());
            }
            if(userDetails.getFleet() != null){
                fleetLbl.setText(userDetails.getFleet().getName());
            }

            firstNameLbl.setVisibility(View.VISIBLE);
            lastNameLbl.setVisibility(View.VISIBLE);
            rankLbl.setVisibility(View.VISIBLE);
            contactLbl.setVisibility(View.VISIBLE);
            addressLbl.setVisibility(View.VISIBLE);
            pinLbl.setVisibility(View.VISIBLE);
            cityLbl.setVisibility(View.VISIBLE);
            fleetLbl.setVisibility(View.VISIBLE);
            noteLbl.setVisibility(View.VISIBLE);

            firstNameTxt.setVisibility(View.GONE);
            lastNameTxt.setVisibility(View.GONE);
            rankSpinner.setVisibility(View.GONE);
            contactNoTxt.setVisibility(View.GONE);
            contactNo1Txt.setVisibility(View.GONE);
            contactNo2Txt.setVisibility(View.GONE);
            contactNo3Txt.setVisibility(View.GONE);
            contactNoPanel.setVisibility(View.GONE);
            contactNo1Panel.setVisibility(View.GONE);
            contactNo2Panel.setVisibility(View.GONE);
            contactNo3Panel.setVisibility(View.GONE);
            addNoteTxt.setVisibility(View.GONE);
            updateBtn.setVisibility(View.GONE);
            addressTxt.setVisibility(View.GONE);
            pinTxt.setVisibility(View.GONE);
            citySpinner.setVisibility(View.GONE);
            fleetSpinner.setVisibility(View.GONE);
            stateSpinner.setVisibility(View.GONE);

            // A null image leaves whatever the view already shows. DiskCacheStrategy.SOURCE caches
            // the downloaded original, and SIZE_ORIGINAL decodes at full size rather than at the
            // view's size.
            if (userDetails.getImage()!= null) {
                Glide.with(context.getApplicationContext()).load(userDetails.getImage())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.placeholder_memberavatar)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(editProfileIv);
            }

        }

    }

    /**
     * Rank spinner callback: it maps the selected designation name back to its id through
     * desigHashMap. The title at position 0 leaves selectedDesignation unchanged.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (position != 0) {

            selectedDesignation = desigHashMap.get(rankSpinner.getSelectedItem().toString());
            ((TextView) view).setTextColor(getResources().getColor(R.color.black));

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Initialize designation dropdown
     */
    private void initDropDownDesignation(List<String> designationList) {

        // Same gray, centred, disabled-title adapter as the city spinner.
        ArrayAdapter<String> nameAdapter =
                new ArrayAdapter<String>(this, R.layout.profile_spinner_item, designationList) {

                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        if (position == 0) {
                            // profile_spinner_item not clickable and different styling
                            tv.setTextColor(Color.GRAY);
                            tv.setGravity(Gravity.CENTER);
                        } else {

                            tv.setTextColor(Color.BLACK);

                        }

                        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf");
                        tv.setTypeface(typeface);

                        return view;

                    }

                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            // profile_spinner_item not clickable
                            return false;
                        } else {
                            return true;
                        }
                    }
                };
        nameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        rankSpinner.setAdapter(nameAdapter);
        if (Build.VERSION.SDK_INT >= 17) {
            rankSpinner.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }

        // indexOf returns -1 when the label text is not in the list and 0 only for the title, so
        // requiring a value above 0 selects a real designation. rankLbl holds the stored
        // designation name that setData put there.
        int designationPosition = designationList.indexOf(rankLbl.getText().toString());
        if (designationPosition > 0) {
            rankSpinner.setSelection(designationPosition);
        }
    }

    /**
     * get designation from DB and set to list
     */
    private void getDesignation() {
        // Rebuilds designationList and desigHashMap from the stored designations with the title
        // first. Unlike the city and fleet maps, the id is used as getId() returns it, without
        // parsing. An empty table yields a spinner holding only the title.
        List<DBDesignation> nameList = DatabaseManager.getInstance(context).getDesignationList();
        designationList.clear();
        desigHashMap = new LinkedHashMap<>();
        designationList.add(getResources().getString(R.string.spinner_title));
        for (int i = 0; i < nameList.size(); i++) {
            designationList.add(nameList.get(i).getName());
            desigHashMap.put(nameList.get(i).getName(), nameList.get(i).getId());
        }
        initDropDownDesignation(designationList);
    }

    /**
     * Shows a dialog to take a photo with the camera or pick one from the gallery
     *
     * @param context dialog context
     */
    public void showSelectPhotoPickerDialog(final Context context) {
        try {

            // A custom title-less dialog stretched to full width offers the camera and the
            // gallery; each choice launches its activity and then dismisses the dialog.
            final Dialog dialog = new Dialog(context);
            //setting custom layout to dialog
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.select_dailog_item);
            dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            TextView txtTakePhoto = (TextView) dialog.findViewById(R.id.lblTakeFrmCam);
            TextView txtGallery = (TextView) dialog.findViewById(R.id.lblTakeFrmGallry);
            //if button is clicked, close the custom dialog
            txtTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The capture target is a FileProvider content URI for the app's fixed output
                    // file. It is kept in the field so onActivityResult can crop it after the
                    // camera returns.
                    mImageCaptureUri = getFileDirectory();
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                    // The camera app needs write access to the content URI. From Lollipop the
                    // framework copies EXTRA_OUTPUT into ClipData for capture intents, so the flag
                    // alone applies. On Jelly Bean the URI is attached as ClipData explicitly, and
                    // older versions grant access to each package that can handle the intent.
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
                        intent.putExtra("return-data", true);
                        // A missing camera app raises ActivityNotFoundException, which is only
                        // logged; the dialog still closes.
                        startActivityForResult(intent, PICK_FROM_CAMERA);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    dialog.dismiss();
                }

            });

            txtGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The gallery pick goes through a chooser, and the picked content URI
                        // comes back in onActivityResult under PICK_FROM_FILE.
                        Intent intent = new Intent();

                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_PICK);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);

                        startActivityForResult(Intent.createChooser(intent, "Complete action using"), PICK_FROM_FILE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });

            dialog.show();


        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Get content URI of the file to save the captured image
     *
     * @return file provider URI
     */
    private Uri getFileDirectory() {
        // Wraps getOutputMediaFile in a content URI under the authority "<package>.provider". That
        // authority must match a FileProvider declared with a path covering the file, or
        // getUriForFile throws.
        return FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", getOutputMediaFile());
    }

    /**
     * Returns NAG_APP_PROFILE_IMAGE.jpg inside a "NAG" folder under the shared Pictures directory,
     * creating the folder if needed. It returns null if the folder cannot be created. The name
     * never changes, so each capture overwrites the previous file.
     */
    private static File getOutputMediaFile() {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "NAG"
        );
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("NAG", "Oops! Failed create "
                        + "NAG" + " directory");
                return null;
            }
        }

        // Create a media file name
        String fileName = File.separator + "NAG_APP_PROFILE_IMAGE.jpg";

        File mediaFile = new File(mediaStorageDir.getPath() + fileName);


        return mediaFile;
    }

    //make a temporary file to crop selected/ captured image
    private static File getTempOutputMediaFile() {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "NAG"
        );
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("NAG", "Oops! Failed create "
                        + "NAG" + " directory");
                return null;
            }
        }

        // Create a media file name
        String fileName = File.separator + "NAG_APP_PROFILE_IMAGE.jpg";

        // Resolves to the same path as getOutputMediaFile, so the crop output replaces the
        // captured photo, and onActivityResult reads the cropped result back from this path.
        File mediaFile = new File(mediaStorageDir.getPath() + fileName);


        return mediaFile;
    }


    /**
     * The bitmap is compressed as JPEG at quality 30, matching the image/jpeg type in the data
     * string. Base64.DEFAULT
     * wraps lines every 76 characters, so the result contains newlines.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
        // The data-URI prefix is part of the returned string and is sent as is; the remove action
        // sends an empty string instead.
        String encodedImage = "data:image/jpeg;base64," +
                Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Opens the URI through the content resolver and decodes it. It returns null when the URI
     * cannot be opened or the data is not a decodable image, and the stream is closed in finally
     * either way.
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
        super.onActivityResult(requestCode, resultCode, data);
        // Three request codes feed one pipeline. Camera and gallery results both start a square
        // crop capped at 300 by 300 pixels, and the crop result is decoded, shown and uploaded.
        if (requestCode == PICK_FROM_CAMERA) {
            // The camera wrote to mImageCaptureUri, so that URI is the crop source; a result other
            // than RESULT_OK does nothing.
            if (resultCode == MyProfileActivity.RESULT_OK) {

                // The crop writes into the fixed temp file, which is also the capture file, and it
                // is read back below under Crop.REQUEST_CROP.
                Uri outputUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", getTempOutputMediaFile());
                Crop.of(mImageCaptureUri, outputUri).asSquare().withMaxSize(300, 300).start(MyProfileActivity.this);

            }
        } else if (requestCode == PICK_FROM_FILE) {

            // The gallery branch checks for a returned URI instead of resultCode; without one
            // nothing happens.
            if ((data != null) && (data.getData() != null)) {
                mImageCaptureUri = data.getData();

                Uri outputUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", getTempOutputMediaFile());

                Crop.of(mImageCaptureUri, outputUri).asSquare().withMaxSize(300, 300).start(MyProfileActivity.this);
            }

        } else if (requestCode == Crop.REQUEST_CROP && resultCode == MyProfileActivity.RESULT_OK) {

            Bitmap bitmap = null;
            if (data != null) {

                // With extras present, the temp file is decoded first and an extras "data" bitmap
                // is the fallback; the view is then loaded from the file.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    try {
                        File mFile = getTempOutputMediaFile();
                        if (mFile != null) {
                            String filePath = mFile.getAbsolutePath();
                            // BitmapFactory.decodeFile returns null for a missing or undecodable
                            // file, which sends control to the fallback below.
                            bitmap = BitmapFactory.decodeFile(filePath);
                        }
                        if (bitmap == null) {
                            // The extras give a bitmap only if the crop activity put one under
                            // "data"; otherwise it stays null and the error toast follows.
                            bitmap = extras.getParcelable("data");
                        }
                        if (bitmap != null) {


                            // A random signature and no disk cache force Glide to reload. The
                            // cropped image always sits at the same path, so a cached copy for
                            // that path would otherwise be shown.
                            Glide.with(context.getApplicationContext()).load(mFile)
                                    .asBitmap()
                                    .signature(new StringSignature(UUID.randomUUID().toString()))
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.drawable.placeholder_memberavatar)
                                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .into(editProfileIv);

                            // The decoded bitmap, not the Glide-loaded image, is what gets encoded
                            // for upload.
                            encodedProfilePic = bitmapToBase64(bitmap);

                        } else {
                            // cropped image could not be read
                            AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));
                    }
                } else {
                    //Activity result extras (Bundle) are null
                    Uri imagePath = data.getData();
                    if (imagePath != null) {
                        bitmap = decodeUriAsBitmap(imagePath);
                        if (bitmap != null) {

                            Glide.with(context.getApplicationContext()).load(imagePath)
                                    .asBitmap()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .signature(new StringSignature(UUID.randomUUID().toString()))
                                    .placeholder(R.drawable.placeholder_memberavatar)
                                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .into(editProfileIv);
                            encodedProfilePic = bitmapToBase64(bitmap);
                        } else {
                            AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));
                        }

                    } else {
                        //File path contained in activity result is null
                        AppUtils.displayAppToast(context, context.getString(R.string.message_photo_read_error));
                    }
                }
            } else {
                //Activity result data is null
                try {
                    // With no result data at all, the fixed temp path is the only source.
                    File mFile = getTempOutputMediaFile();
                    if (mFile != null) {
                        String filePath = mFile.getAbsolutePath();
                        bitmap = BitmapFactory.decodeFile(filePath);
                    }
                    if (bitmap != null) {

                        Glide.with(context.getApplicationContext()).load(mFile)
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .signature(new StringSignature(UUID.randomUUID().toString()))
                                .placeholder(R.drawable.placeholder_memberavatar)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .into(editProfileIv);
                        encodedProfilePic = bitmapToBase64(bitmap);
                    } else {
                        AppUtils.displayAppToast(this, context.getString(R.string.message_photo_read_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.displayAppToast(this, context.getString(R.string.message_photo_read_error));
                }
            }

            // The picture is sent right after cropping, without waiting for the Update button.
            if(encodedProfilePic != null && !encodedProfilePic.equals("")){
                profilePictureUpdateApiCall();
            }

        }
    }


    /**
     * Fetches the lookup data the spinners need: designations, fleets, states with cities, and
     * settings. It stores each non-empty group in the database, then rebuilds the state, fleet and
     * designation spinners. No progress dialog is shown, and a response without a body or data
     * changes nothing.
     */
    private void getSignupData() {
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);

        Call<SignUpDataResponse> callback = apiInterface.getSignUpData();
        callback.enqueue(new Callback<SignUpDataResponse>() {
            @Override
            public void onResponse(Call<SignUpDataResponse> call, Response<SignUpDataResponse> response) {

                if(response.body() != null){

                    if (response.body().getStatus()) {
                        if(response.body().getData() != null){

                            DatabaseManager databaseManager = DatabaseManager.getInstance(context);

                            if(response.body().getData().getDesignations() != null && response.body().getData().getDesignations().size() > 0){

                                for(DBDesignation dbDesignation :response.body().getData().getDesignations()){
                                    databaseManager.addDesignation(dbDesignation);
                                }
                            }

                            if(response.body().getData().getFleets() != null && response.body().getData().getFleets().size() > 0){
                                for(DBFleet dbFleet :response.body().getData().getFleets()){
                                    databaseManager.addFleet(dbFleet);
                                }
                            }

                            if(response.body().getData().getStatesCities() != null && response.body().getData().getStatesCities().size() > 0){
                                for(DBStateCities dbStateCities :response.body().getData().getStatesCities()){
                                    databaseManager.addStateCities(dbStateCities);
                                }
                            }

                            if(response.body().getData().getSettings() != null){
                                // Settings are saved under the fixed id "1" whatever id the server
                                // sent.
                                response.body().getData().getSettings().setId("1");
                                databaseManager.addSetting(response.body().getData().getSettings());

                            }

                            // The spinners are read back from the database rather than built from
                            // the response.
                            getCities();
                            getFleets();
                            getDesignation();

                        }

                    }else{
                        if(response.body().getError() != null){
                            AppUtils.displayAppToast(context,response.body().getError().getMessage());
                            // Same session-expiry rule as the update calls: the message "Please
                            // Login" triggers Logout.
                            if(response.body().getError().getMessage().equals("Please Login")){
                                new Logout(context);
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<SignUpDataResponse> call, Throwable t) {
                AppUtils.displayAppToast(context,getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Asks for confirmation: only the positive button runs Logout, and "No" just closes the
     * dialog.
     */
    private void logoutConfirmation() {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        new Logout(context);
                        break;

                }
            }
        };

        builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure you want to logout ?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    /**
     * Checks run in a fixed order and return the first failure's message, so the user sees one
     * problem at a time. Names need at least 3 characters after trimming, the pin exactly 6 and
     * the main contact exactly 10. For example, a first name "Al" fails on length before the last
     * name is examined.
     */
    private String checkValidation() {

        if (firstNameTxt.getText().toString().trim().equals("")) {
            return getResources().getString(R.string.empty_first_name);
        }else if(firstNameTxt.getText().toString().trim().length() < 3){
            return getResources().getString(R.string.min_first_name_length);
        }else if (lastNameTxt.getText().toString().trim().equals("")) {
            return getResources().getString(R.string.empty_last_name);
        }else if (lastNameTxt.getText().toString().trim().length() < 3) {
                return getResources().getString(R.string.min_last_name_length);
        }else if(pinTxt.getText().toString().trim().length() != 6){
            return getResources().getString(R.string.pin_code_length_msg);
        } else if (contactNoTxt.getText().toString().trim().equals("")) {
            return getResources().getString(R.string.empty_contact_no);
        } else if (contactNoTxt.getText().toString().length() != 10) {
            return getResources().getString(R.string.contact_no_limit_msg);
        }  else if (selectedDesignation == 0) {
                return getResources().getString(R.string.designation_select_msg);
            }


        return VALIDATE;
    }

    /**
     * Applies the Lato font from assets to the editable text fields; the dropdown rows load the
     * same font themselves when they are drawn.
     */
    private void setupFonts(){
        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf");
        firstNameTxt.setTypeface(typeface);
        lastNameTxt.setTypeface(typeface);
        contactNoTxt.setTypeface(typeface);
        addNoteTxt.setTypeface(typeface);
        addressTxt.setTypeface(typeface);
        pinTxt.setTypeface(typeface);

    }
    /**
     * Makes the status bar opaque and coloured. The translucent flag is cleared from KitKat on.
     * From Lollipop the window is set to draw the bar background, which setStatusBarColor
     * requires, before the colour is applied.
     */
    private void setupStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }
    }


}
