/*
 * Runs the sign-up screen. It fills the designation, state, city and fleet spinners from the local
 * database, checks the form fields in a fixed order, and posts a SignupRequest through Retrofit.
 * On success it stores the returned user and access token, opens the awaiting-verification screen,
 * and then sends the Firebase token with that access token. Spinner listeners write the chosen ids
 * into shared fields that onSubmit later reads. The device id is read once permission is granted
 * and kept in SharedPrefs, and the request reads it from there at submit time.
 */
package com.raltaria.nagapp.ui.signup;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.request.SendFcmRequest;
import com.raltaria.nagapp.core.api.request.SignupRequest;
import com.raltaria.nagapp.core.api.response.CommonResponse;
import com.raltaria.nagapp.core.api.response.SignUpResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBDesignation;
import com.raltaria.nagapp.core.db.models.DBFleet;
import com.raltaria.nagapp.core.db.models.DBStateCities;
import com.raltaria.nagapp.ui.AppInfo.AppInfoActivity;
import com.raltaria.nagapp.ui.login.LoginActivity;
import com.raltaria.nagapp.ui.verification.AwatingVerificationActivity;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for three things: the date picker callback, the Done key on the
 * password field, and item selection on the designation spinner.
 */
public class SignupActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, TextView.OnEditorActionListener, AdapterView.OnItemSelectedListener {
    @BindView(R.id.first_name_txt)
    EditText txtFirstName;
    @BindView(R.id.last_name_txt)
    EditText txtLastName;
    @BindView(R.id.emp_no_txt)
    EditText txtEmpNo;
    @BindView(R.id.pilot_lic_no_txt)
    EditText txtPilotLicNo;
    @BindView(R.id.date_of_join_txt)
    TextView txtDateOfJoin;
    @BindView(R.id.email_txt)
    EditText txtEmail;
    @BindView(R.id.password_txt)
    EditText txtPassword;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.already_acc_lbl)
    TextView alreadyAcc;
    @BindView(R.id.title_name)
    TextView lblTitle;
    @BindView(R.id.terms_lbl)
    TextView termsLbl;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.spinner)
    Spinner spinner;

    @BindView(R.id.contact_no)
    EditText txtContactNo;
    @BindView(R.id.address_txt)
    EditText addressTxt;
    @BindView(R.id.pin_code_txt)
    EditText pinTxt;
    @BindView(R.id.state_spinner)
    Spinner stateSpinner;
    @BindView(R.id.city_spinner)
    Spinner citySpinner;
    @BindView(R.id.fleet_spinner)
    Spinner fleetSpinner;

    private boolean phoneValidate;
    /**
     * Each map goes from a display name to its id. If two entries share a name, the later put
     * overwrites the earlier, so the later id wins.
     */
    LinkedHashMap<String, Integer> desigHashMap, stateHashMap, cityHashMap, fleetHashMap;
    Context context;
    /**
     * Starts at the value setDate derives from the current time and is replaced by onDateSet. It
     * is sent as the join date and compared against Date.getTime() in isdateValid.
     */
    public long selectedDate;
    /**
     * Zero means nothing is chosen yet. checkValidation rejects a zero designation or a zero city,
     * but it does not check the fleet.
     */
    int selectedDesignation = 0, selectedCity = 0, selectedFleet = 0;
    /**
     * Each list holds a title string at index 0 followed by the names, so spinner position 0 is
     * the title row. Any later position maps through the matching hash map to an id.
     */
    List<String> designationList = new ArrayList<>();
    List<String> stateList = new ArrayList<>();
    List<String> cityList = new ArrayList<>();
    List<String> fleetList = new ArrayList<>();

    /**
     * Sentinel returned by checkValidation when every check passes. onSubmit compares the result
     * against it with equals.
     */
    private static String VALIDATE = "valid";
    ProgressDialog progressDialog;
    /**
     * Holds the last contact number passed to validatePhone. The focus listener compares against
     * it so an unchanged number is not validated twice.
     */
    String phoneNo = "";

    Typeface typeface;
    /**
     * Keeps every state together with its nested cities. The state spinner listener rescans this
     * list to rebuild the city choices.
     */
    List<DBStateCities> stateCitiesList = new ArrayList<>();
    List<DBFleet> fleetObjList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_new);
        ButterKnife.bind(this);
        context = this;
        txtPassword.setOnEditorActionListener(this);
        setupFonts();
        AppUtils.setStatusBarGradient(this);
        // Seeds selectedDate with the current time, so the date picker opens on today.
        setDate();
        // The lists are loaded and the adapters set before the listeners are attached in
        // setSpinnerListener.
        getDesignation();
        getCities();
        getFleets();
        spinner.setOnItemSelectedListener(this);
        setSpinnerListener();
        getDeviceID();

        // Validation runs only when the field loses focus and is not empty. The first branch
        // covers the first entry. The second branch covers any later change, so leaving the field
        // with the same text again does nothing.
        txtContactNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (phoneNo.equals("") && !hasFocus && !txtContactNo.getText().toString().equals("")) {
                    validatePhone(txtContactNo.getText().toString());
                    phoneNo = txtContactNo.getText().toString();
                } else if (!hasFocus && !txtContactNo.getText().toString().equals(phoneNo) && !txtContactNo.getText().toString().equals("")) {
                    validatePhone(txtContactNo.getText().toString());
                    phoneNo = txtContactNo.getText().toString();
                }
            }
        });
        // The dialog is built once here and reused by signupApiCall, which shows it and cancels it
        // on each call.
        progressDialog = ProgressDialogBuilder.build(SignupActivity.this, "", getResources().getString(R.string.please_wait));
    }

    /**
     * Builds the fleet spinner from the database. If the result is null or empty, the list, the
     * map and the adapter are all left untouched.
     */
    private void getFleets() {
        fleetObjList = DatabaseManager.getInstance(context).getFleet();
        if (fleetObjList != null && fleetObjList.size() > 0) {
            fleetList.clear();
            fleetHashMap = new LinkedHashMap<>();
            fleetList.add(getResources().getString(R.string.fleet_spinner_title));
            for (int i = 0; i < fleetObjList.size(); i++) {
                fleetList.add(fleetObjList.get(i).getName());
                // Every fleet id must parse as an int; Integer.parseInt throws on anything else.
                fleetHashMap.put(fleetObjList.get(i).getName(), Integer.parseInt(fleetObjList.get(i).getId()));
            }
            initDropDownFleets(fleetList);
        }
    }

    /**
     * Sets the fleet spinner adapter with white text. Each drop-down row is given the Lato font.
     */
    private void initDropDownFleets(List<String> list) {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, R.layout.simple_spinner_item_text_white, list) {
            // Every row stays selectable, including the title row at position 0. The listeners
            // treat a choice of 0 as no choice.
            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // The font is loaded from assets for each drop-down row, and the shared typeface
                // field is overwritten each time.
                typeface = Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf");
                tv.setTypeface(typeface);
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_item_white);
        fleetSpinner.setAdapter(spinnerArrayAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            fleetSpinner.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        }
    }

    /**
     * Reads the states with their cities from the database and fills the state spinner, using the
     * same title-plus-names layout and the same name-to-id map as the other spinners.
     */
    private void getCities() {
        stateCitiesList = DatabaseManager.getInstance(context).getStateCities();
        if (stateCitiesList != null && stateCitiesList.size() > 0) {
            for (DBStateCities stateCities : stateCitiesList) {
                // Each loaded record is passed back to addStateCities before the spinner list is
                // built.
                DatabaseManager.getInstance(context).addStateCities(stateCities);
            }
            stateList.clear();
            stateHashMap = new LinkedHashMap<>();
            stateList.add(getResources().getString(R.string.state_spinner_title));
            for (int i = 0; i < stateCitiesList.size(); i++) {
                stateList.add(stateCitiesList.get(i).getName());
                stateHashMap.put(stateCitiesList.get(i).getName(), Integer.parseInt(stateCitiesList.get(i).getId()));
            }
            initDropDownStates(stateList);
        }
    }

    private void initDropDownStates(List<String> list) {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, R.layout.simple_spinner_item_text_white, list) {
            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                typeface = Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf");
                tv.setTypeface(typeface);
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_item_white);
        stateSpinner.setAdapter(spinnerArrayAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            stateSpinner.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        }
    }

    /**
     * Starts the city spinner with only its title row. Cities appear only after a state is picked.
     */
    private void setSpinnerListener() {
        cityList.clear();
        cityHashMap = new LinkedHashMap<>();
        cityList.add(getResources().getString(R.string.city_spinner_title));
        initDropDownCities(cityList);

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view;
                // Position 0 is the title row. It is shown in white_200 and leaves the city list
                // as it is.
                if (position != 0) {
                    tv.setTextColor(getResources().getColor(R.color.white));
                    cityList.clear();
                    cityHashMap = new LinkedHashMap<>();
                    cityList.add(getResources().getString(R.string.city_spinner_title));
                    for (DBStateCities sc : stateCitiesList) {
                        // The state's stored id string is matched against the map value turned
                        // back into a string, so a state id of "12" matches the map entry 12.
                        if (sc.getId().equals(String.valueOf(stateHashMap.get(stateSpinner.getSelectedItem().toString())))) {
                            for (int i = 0; i < sc.getCities().size(); i++) {
                                cityList.add(sc.getCities().get(i).getName());
                                cityHashMap.put(sc.getCities().get(i).getName(), Integer.parseInt(sc.getCities().get(i).getId()));
                            }
                            initDropDownCities(cityList);
                            // Resets the city to 0 when the state changes, so a city from the
                            // previous state cannot be submitted. The user has to pick a city
                            // again.
                            selectedCity = 0;
                        }
                    }
                } else {
                    tv.setTextColor(getResources().getColor(R.color.white_200));
                }
            }

            public void onNothingSelected(AdapterView<?> adapter) {
            }
        });


        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view;
                if (position != 0) {
                    // Looks up the id by the displayed name. This relies on cityHashMap having
                    // been rebuilt for the current state.
                    selectedCity = cityHashMap.get(citySpinner.getSelectedItem().toString());
                    tv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.white_200));
                }
            }

            public void onNothingSelected(AdapterView<?> adapter) {
            }
        });

        fleetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view;
                if (position != 0) {
                    // Works the same way as the city lookup, but fleetHashMap is filled only if
                    // getFleets found fleets.
                    selectedFleet = fleetHashMap.get(fleetSpinner.getSelectedItem().toString());
                    tv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.white_200));
                }
            }

            public void onNothingSelected(AdapterView<?> adapter) {
            }
        });
    }

    private void initDropDownCities(List<String> list) {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, R.layout.simple_spinner_item_text_white, list) {
            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                typeface = Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf");
                tv.setTypeface(typeface);
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_item_white);
        citySpinner.setAdapter(spinnerArrayAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            citySpinner.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        }
    }

    /**
     * Fills the designation spinner. These ids are stored as they come, without being parsed from
     * strings.
     */
    private void getDesignation() {
        List<DBDesignation> dbDesignationList = DatabaseManager.getInstance(context).getDesignationList();
        if (dbDesignationList != null && dbDesignationList.size() > 0) {
            designationList.clear();
            desigHashMap = new LinkedHashMap<>();
            designationList.add(getResources().getString(R.string.spinner_title));
            for (int i = 0; i < dbDesignationList.size(); i++) {
                designationList.add(dbDesignationList.get(i).getName());
                desigHashMap.put(dbDesignationList.get(i).getName(), dbDesignationList.get(i).getId());
            }
            initDropDownDesignation(designationList);
        }
    }

    private void initDropDownDesignation(List<String> list) {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, R.layout.simple_spinner_item_text_white, list) {
            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                typeface = Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf");
                tv.setTypeface(typeface);
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_item_white);
        spinner.setAdapter(spinnerArrayAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            spinner.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        }
    }

    /**
     * Runs checkValidation, which returns either the first failing message or VALIDATE. On success
     * it builds the request, and it calls the API only if the network is available. Otherwise the
     * message appears in a Snackbar on the coordinator layout.
     */
    @OnClick(R.id.submit_btn)
    void onSubmit() {
        String validationMessage = checkValidation();
        if (validationMessage.equals(VALIDATE)) {
            SignupRequest signupRequest = new SignupRequest();
            signupRequest.setFirstName(txtFirstName.getText().toString().trim());
            signupRequest.setLastName(txtLastName.getText().toString().trim());
            signupRequest.setEmpNo(txtEmpNo.getText().toString().trim());
            signupRequest.setPilotLicenseNo(txtPilotLicNo.getText().toString().trim());
            // The join date is sent as the decimal string of the selectedDate long.
            signupRequest.setDoj(String.valueOf(selectedDate));
            signupRequest.setContactNo(txtContactNo.getText().toString().trim());
            signupRequest.setEmail(txtEmail.getText().toString().trim());
            signupRequest.setDesignation(selectedDesignation);
            signupRequest.setPassword(txtPassword.getText().toString().trim());
            // The confirmation field is filled from the same password field, because the form has
            // a single password input.
            signupRequest.setPasswordConfirmation(txtPassword.getText().toString().trim());
            signupRequest.setAddress(addressTxt.getText().toString().trim());
            signupRequest.setPin(pinTxt.getText().toString().trim());
            signupRequest.setCity(String.valueOf(selectedCity));
            signupRequest.setFleet(String.valueOf(selectedFleet));
            // The device id comes from SharedPrefs, where getDeviceID stores it once permission is
            // granted.
            signupRequest.setDeviceId(SharedPrefs.getDeviceId(context));

            if (AppUtils.isNetworkAvailable(context))
                signupApiCall(signupRequest);
            else
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
        } else {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, validationMessage, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * Opens the login screen and finishes this activity, so going back from login does not return
     * to the form.
     */
    @OnClick(R.id.already_acc_lbl)
    void onLoginPageClick() {
        Intent i = new Intent(SignupActivity.this, LoginActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * The back button and the system back key both go to the login screen rather than simply
     * closing.
     */
    @OnClick(R.id.back_btn)
    void onBackClick() {
        onLoginPageClick();
    }

    /**
     * This opens on top of the form without finishing it, so going back returns to the entered
     * data.
     */
    @OnClick(R.id.info_btn)
    void onInfoClick() {
        Intent i = new Intent(this, AppInfoActivity.class);
        startActivity(i);
    }


    /**
     * Opens the terms page in any app that handles ACTION_VIEW for a web address.
     */
    @OnClick(R.id.terms_lbl)
    void onTermsClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/terms-and-conditions"));
        startActivity(intent);
    }

    @OnClick(R.id.privacy_lbl)
    void onPrivacyClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/privacy-policy"));
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        onLoginPageClick();
    }

    /**
     * Pressing Done on the password keyboard submits the form the same way as the button.
     * Returning true consumes the action, and any other action is left to the default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSubmit();
            return true;
        }
        return false;
    }

    /**
     * Shows the progress dialog and sends the request asynchronously. Both callbacks cancel the
     * dialog.
     */
    private void signupApiCall(SignupRequest signupRequest) {
        progressDialog.show();
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<SignUpResponse> call = apiInterface.signupRequest(signupRequest);
        call.enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                progressDialog.cancel();
                // Success requires a body whose status is true. Otherwise the server's error
                // message is shown if there is one, and a generic failure message if there is not.
                if (response.body() != null && response.body().getStatus()) {
                    if (response.body().getData() != null && response.body().getData() != null) {
                        DatabaseManager.getInstance(context).addUser(response.body().getData());
                    }
                    // Marks the login status as 1 before leaving, even though the next screen is
                    // the awaiting-verification screen.
                    SharedPrefs.setLoginStatus(context, 1);
                    // The access token has to be stored before sendFcmData, because that call
                    // reads it back from SharedPrefs for the header.
                    if (response.body().getData() != null && response.body().getData().getAccessToken() != null) {
                        SharedPrefs.setAccessToken(context, response.body().getData().getAccessToken());
                    }

                    AppUtils.displayAppToast(context, getResources().getString(R.string.signup_success_msg));
                    Intent intent = new Intent(SignupActivity.this, AwatingVerificationActivity.class);
                    startActivity(intent);
                    finish();
                    // Called after finish(). The Firebase request is already queued by then, and
                    // its result is not used to change any screen.
                    sendFcmData();
                } else if (response.body() != null && response.body().getError() != null) {
                    AppUtils.displayAppToast(context, response.body().getError().getMessage());
                } else
                    AppUtils.displayAppToast(context, getResources().getString(R.string.signup_failure_msg));
            }

            // A transport failure, such as no connection or a timeout, shows the no-network
            // message.
            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }

    /**
     * Builds a DateTime from selectedDate to get the year, month and day that the spinner picker
     * opens on. The picker reports back through onDateSet.
     */
    @OnClick(R.id.date_of_join_txt)
    void onJoinDateSelect() {
        DateTime dateTime = new DateTime(selectedDate);
        Date date = new Date();
        date.setTime(selectedDate);
        dateTime.setDate(date);

        new SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback(this)
                .spinnerTheme(R.style.NumberPickerStyle)
                .defaultDate(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay())
                .build()
                .show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month counts from zero, so 1 is added. For example, monthOfYear 0 and day 5
        // give year-1-5. DateTime parses that string and turns it into the long stored in
        // selectedDate.
        String selectedDateString = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        DateTime dateTime = new DateTime();
        dateTime.setDate(selectedDateString);
        selectedDate = dateTime.getDateTime();
        txtDateOfJoin.setText(dateTime.getReadableDateForDateFilter());
    }

    /**********  Method to find Device's IMEI number **************/
    private void getDeviceID() {
        // If READ_PHONE_STATE is not granted yet, this only asks for it. The id is stored later,
        // when onRequestPermissionsResult calls this method again after a grant.
        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(SignupActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            checkRunTimePermission();
            permissionGranted = false;
        } else {
            SharedPrefs.setDeviceId(context, tManager.getDeviceId());
        }
    }
    /**
     * Records whether the phone-state permission is held. It is set in getDeviceID,
     * checkRunTimePermission and onRequestPermissionsResult.
     */
    boolean permissionGranted;

    /**
     * Request code 100 must match the code checked in onRequestPermissionsResult.
     */
    private void checkRunTimePermission() {
        String[] permissionArrays = new String[]{Manifest.permission.READ_PHONE_STATE};
        // Below API 23, permissions are granted at install time, so no runtime request is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissionArrays, 100);
        } else {
            permissionGranted = true;
        }
    }

    /**
     * Handles only request code 100. Each result is checked one by one, and there is a single
     * permission in the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        if (requestCode == 100) {
            for (int i = 0; i < grantResults.length; i++) {
                // A result of -1 is PackageManager.PERMISSION_DENIED, which leads to a toast
                // asking the user to allow it.
                if (grantResults[i] == -1 && permission[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                    AppUtils.displayAppToast(context, "Please allow permission");
                    permissionGranted = false;
                } else {
                    permissionGranted = true;
                    // Calls getDeviceID again now that permission is held, so the device id gets
                    // stored in SharedPrefs.
                    getDeviceID();
                }
            }
        }
    }

    /**
     * The checks run top to bottom and the first failure returns its message. Most text fields are
     * trimmed first. VALIDATE is returned only if every check passes.
     */
    private String checkValidation() {
        if (txtFirstName.getText().toString().trim().equals("")) {
            return getResources().getString(R.string.empty_first_name);
        } else if (txtFirstName.getText().toString().trim().length() < 3) {
            return getResources().getString(R.string.min_first_name_length);
        } else if (txtLastName.getText().toString().trim().equals("")) {
            return getResources().getString(R.string.empty_last_name);
        } else if (txtLastName.getText().toString().trim().length() < 3) {
            return getResources().getString(R.string.min_last_name_length);
        } else if (txtEmpNo.getText().toString().trim().equals("")) {
            return getResources().getString(R.string.empty_emp_no);
        } else if (txtPilotLicNo.getText().toString().trim().equals("")) {
            return getResources().getString(R.string.empty_pilot_lic_no);
        } else if (txtDateOfJoin.getText().toString().trim().equals("")) {
            return getResources().getString(R.string.empty_join_date);
        } else if (txtContactNo.getText().toString().trim().equals("")) {
            return getResources().getString(R.string.empty_contact_no);
        } else if (txtContactNo.getText().toString().length() != 10) {
            return getResources().getString(R.string.contact_no_limit_msg);
        } else if (pinTxt.getText().toString().length() > 6) {
            return getResources().getString(R.string.pin_code_length_msg);
        } else if (selectedDesignation == 0) {
            return getResources().getString(R.string.designation_select_msg);
        } else if (selectedCity == 0) {
            return getResources().getString(R.string.city_select_msg);
        } else if (txtEmail.getText().toString().trim().equals("")) {
            return getResources().getString(R.string.empty_email);
        } else if (!isEmailValid(txtEmail.getText().toString().trim())) {
            return getResources().getString(R.string.email_format_validation);
        } else if (txtPassword.getText().toString().trim().equals("")) {
            return getResources().getString(R.string.empty_password);
        } else if (txtPassword.getText().toString().trim().length() < 8) {
            return getResources().getString(R.string.min_password_length);
        } else if (addressTxt.getText().toString().trim().equals("")) {
            return getResources().getString(R.string.empty_address);
        } else if (pinTxt.getText().toString().trim().equals("")) {
            return getResources().getString(R.string.empty_pin);
        } else if (!isdateValid())
            return getResources().getString(R.string.joining_date_error_msg);
        // Reached only when no earlier branch has returned a message.
        return VALIDATE;
    }

    public static boolean isEmailValid(String email) {
        String regExpn = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        CharSequence inputStr = email;
        Pattern pattern = Pattern.compile(regExpn, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.matches();
    }

    /**
     * Returns false only when selectedDate is later than the current time. Today and any past date
     * pass.
     */
    public boolean isdateValid() {
        Date date = new Date();
        if (selectedDate > date.getTime())
            return false;
        else
            return true;
    }

    /**
     * Sends the Firebase messaging token and the stored device id. It is authorised with the
     * access token saved just before it by signupApiCall.
     */
    private void sendFcmData() {
        SendFcmRequest sendFcmRequest = new SendFcmRequest();
        // The token may still be null if Firebase has not produced one yet. In that case it is
        // sent as returned.
        sendFcmRequest.setFcmToken(FirebaseInstanceId.getInstance().getToken());
        sendFcmRequest.setDeviceToken(SharedPrefs.getDeviceId(context));
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<CommonResponse> call = apiInterface.sendFcmData(SharedPrefs.getAccessToken(context), sendFcmRequest);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * On API 19 and up it clears the translucent status flag. On API 21 and up it lets the window
     * draw the bar background and sets the status bar colour to white.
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
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Loads Lato-Regular from assets and applies it to every form field, the submit button and the
     * labels.
     */
    private void setupFonts() {
        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf");
        txtFirstName.setTypeface(typeface);
        txtLastName.setTypeface(typeface);
        txtEmpNo.setTypeface(typeface);
        txtPilotLicNo.setTypeface(typeface);
        txtDateOfJoin.setTypeface(typeface);
        txtEmail.setTypeface(typeface);
        txtPassword.setTypeface(typeface);
        submitBtn.setTypeface(typeface);
        alreadyAcc.setTypeface(typeface);
        txtContactNo.setTypeface(typeface);
        addressTxt.setTypeface(typeface);
        pinTxt.setTypeface(typeface);
        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf");
        termsLbl.setTypeface(typeface);
    }

    /**
     * Converts the current calendar time through DateTime to get the starting value of
     * selectedDate.
     */
    private void setDate() {
        Calendar cal = Calendar.getInstance();
        DateTime dateTime = new DateTime(cal.getTimeInMillis());
        selectedDate = dateTime.getDateTime();
    }


    /**
     * Handles the designation spinner only. Any position above 0 stores the mapped id and shows
     * the text in white, while the title row is shown in white_200.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TextView tv = (TextView) view;
        if (position != 0) {
            // Looks up the id by display name in desigHashMap, which getDesignation filled from
            // the same list shown in the spinner.
            selectedDesignation = desigHashMap.get(spinner.getSelectedItem().toString());
            tv.setTextColor(getResources().getColor(R.color.white));
        } else {
            tv.setTextColor(getResources().getColor(R.color.white_200));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private void validatePhone(String phoneNo) {
    }

}
