/*
 * Drives the sign-in screen. onCreate stores the device's Android ID in SharedPrefs, starts a
 * ForceUpdateChecker and, when a network is available, prefetches sign-up reference data into
 * DatabaseManager. Submitting, by button or by the keyboard's Done action on the password field,
 * validates both fields and then posts a LoginRequest through Retrofit. On success the user record
 * is stored, the account's validated and paid flags pick the next screen, and the access token is
 * saved before sendFcmData sends the messaging token with it. The sign-up button opens
 * SignupActivity only once getSignupData has set getSignUpdata; otherwise it retries the fetch.
 */
package com.raltaria.nagapp.ui.login;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.request.LoginRequest;
import com.raltaria.nagapp.core.api.request.SendFcmRequest;
import com.raltaria.nagapp.core.api.response.CommonResponse;
import com.raltaria.nagapp.core.api.response.LoginResponse;
import com.raltaria.nagapp.core.api.response.SignUpDataResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBDesignation;
import com.raltaria.nagapp.core.db.models.DBFleet;
import com.raltaria.nagapp.core.db.models.DBStateCities;
import com.raltaria.nagapp.core.eventBus.UnPaidAccountEvent;
import com.raltaria.nagapp.ui.forgotPassword.ForgotPasswordActivity;
import com.raltaria.nagapp.ui.home.HomeActivity;
import com.raltaria.nagapp.ui.makePayment.PaymentActivity;
import com.raltaria.nagapp.ui.signup.SignupActivity;
import com.raltaria.nagapp.ui.verification.AwatingVerificationActivity;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.ForceUpdateChecker;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the password field's editor actions and ForceUpdateChecker's update callback itself, so
 * both arrive as methods of this activity.
 */
public class LoginActivity extends AppCompatActivity implements TextView.OnEditorActionListener, ForceUpdateChecker.OnUpdateNeededListener {

    /**
     * Set by ButterKnife.bind in onCreate, like txtPassword; both are null before that call.
     */
    @BindView(R.id.login_email)
    EditText txtEmail;
    @BindView(R.id.login_password)
    EditText txtPassword;
    /**
     * Loaded once in setupFonts and shared by both input fields.
     */
    Typeface typeface;
    /**
     * Set to this activity in onCreate; every Retrofit callback below uses it for toasts, prefs
     * and the database.
     */
    Context context;
    /**
     * Returned by checkValidation when both fields are filled; any other return value is a message
     * to show.
     */
    private static String VALIDATE="valid";
    boolean permissionGranted;
    /**
     * Built at the end of onCreate and shown only by loginApiCall; both login callbacks cancel it.
     */
    ProgressDialog progressDialog;
    /**
     * Becomes true once getSignupData stores any non-empty list or the settings object;
     * onSignUpClick reads it.
     */
    boolean getSignUpdata=false;

    AlertDialog.Builder builderUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Binding must come before anything touches txtEmail or txtPassword, including the
        // listener and font setup below.
        ButterKnife.bind(this);
        context=this;
        txtPassword.setOnEditorActionListener(this);
        setupFonts();
        // Stored before any login can start, because onSubmit reads the device ID back from
        // SharedPrefs into the request.
        getAndroidId();
        // If the checker reports an update, onUpdateNeeded puts a prompt over this screen.
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();

        // Prefetching here lets a later sign-up tap go straight to SignupActivity.
        if(AppUtils.isNetworkAvailable(context)){
            getSignupData();
        }else{
            AppUtils.displayAppToast(context,getResources().getString(R.string.no_network_msg));
        }
        // Clicks are handled only after onCreate returns, so the dialog exists before loginApiCall
        // can show it.
        progressDialog= ProgressDialogBuilder.build(this, getResources().getString(R.string.please_wait), getResources().getString(R.string.login_progress_msg));
    }

    /**
     * Reads Settings.Secure.ANDROID_ID, logs it under the Android-ID tag and saves it with
     * SharedPrefs.setDeviceId.
     */
    private void getAndroidId() {
        String  android_id= Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.d("Android-ID","Android_Id: "+android_id);
        SharedPrefs.setDeviceId(context,android_id);
    }

    /**
     * Validation runs first, so an empty field shows its toast and no network call is made.
     */
    @OnClick(R.id.login_btn)
    void onSubmit(){
        String validation= checkValidation();
        if(validation.equals(VALIDATE)){
            // Both values are trimmed before sending.
            LoginRequest loginRequest=new LoginRequest();
            loginRequest.setEmail(txtEmail.getText().toString().trim());
            loginRequest.setPassword(txtPassword.getText().toString().trim());
            loginRequest.setDeviceId(SharedPrefs.getDeviceId(context));

                if(AppUtils.isNetworkAvailable(context)) {
                    loginApiCall(loginRequest);
                }else {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                }
        }else{
            AppUtils.displayAppToast(context,validation);
        }
    }

    /**
     * Three cases: network and loaded data open SignupActivity and close this screen; network
     * without data retries getSignupData, so the user has to tap again after it succeeds; no
     * network shows a toast.
     */
    @OnClick(R.id.sign_up_btn)
    void onSignUpClick(){
        if(AppUtils.isNetworkAvailable(context)&&getSignUpdata) {
            startActivity(new Intent(this, SignupActivity.class));
            finish();
        }else if(AppUtils.isNetworkAvailable(context)){
            getSignupData();
        }else {
            AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
        }

    }

    @OnClick(R.id.forgot_password_btn)
    void onForgotPassBtn(){
        // This screen is not finished, so going back returns to it.
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only IME_ACTION_DONE submits and is consumed by returning true; other actions return
        // false and keep their default handling.
        if (i == EditorInfo.IME_ACTION_DONE) {
            onSubmit();
            return true;
        }
        return false;
    }

    private void loginApiCall(LoginRequest user) {
        progressDialog.show();
        APIInterface service = APIInterface.retrofit.create(APIInterface.class);
        Call<LoginResponse> call = service.loginRequest(user);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Cancelled before any branch, so the dialog closes whether the reply is accepted,
                // rejected or has no body.
                progressDialog.cancel();
                // Success needs a non-null body, a true status and non-null data; anything else
                // goes to the error toast branch.
                if (response.body() != null&&response.body().getStatus()&&response.body().getData() != null) {
                    if (response.body().getData()!= null &&response.body().getData()!= null ) {

                        // The returned user is saved before any screen change, so later screens
                        // can load it from DatabaseManager.
                        DatabaseManager.getInstance(context).addUser(response.body().getData());

                        if (response.body().getData().getUnPaidAccounts() != null && response.body().getData().getUnPaidAccounts().size() > 0) {
                            // Posted sticky, so a subscriber that registers after this post still
                            // receives the unpaid accounts.
                            EventBus.getDefault().postSticky(new UnPaidAccountEvent(response.body().getData().getUnPaidAccounts()));
                        }

                    }
                    // The validated and paid flags pick the destination: neither opens
                    // AwatingVerificationActivity with both stored statuses 0; validated but
                    // unpaid opens PaymentActivity with payment 0 and verification 1; both open
                    // HomeActivity with both set to 1. Paid but not validated matches no branch,
                    // so this screen stays open, yet the token and login status below are still
                    // saved.
                    if(!response.body().getData().isValidate() && !response.body().getData().isPaid()){
                        SharedPrefs.setPaymentStatus(context, 0);
                        SharedPrefs.setVerificationStatus(context,0);
                        Intent intent = new Intent(LoginActivity.this, AwatingVerificationActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (response.body().getData().isValidate() && !response.body().getData().isPaid()) {
                        SharedPrefs.setPaymentStatus(context, 0);
                        SharedPrefs.setVerificationStatus(context,1);
                        Intent intent = new Intent(LoginActivity.this, PaymentActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (response.body().getData().isValidate() && response.body().getData().isPaid()) {
                        // The roster login result is stored as 1 or 0 only on the fully active
                        // path.
                        if(response.body().getData().isRosterLoginSuccess()){
                            SharedPrefs.setRosterLoginStatus(context,1);
                        }else{
                            SharedPrefs.setRosterLoginStatus(context,0);
                        }
                        SharedPrefs.setPaymentStatus(context, 1);
                        SharedPrefs.setVerificationStatus(context,1);
                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                        // Uses the from_login string resource as the extra's key, with true as its
                        // value.
                        intent.putExtra(getResources().getString(R.string.from_login), true);
                        startActivity(intent);
                        finish();
                    }
                    // These lines run after startActivity and finish, which only schedule the
                    // change of screen. sendFcmData reads the access token back from SharedPrefs,
                    // so it must be saved first.
                    SharedPrefs.setAccessToken(context,response.body().getData().getAccessToken());
                    SharedPrefs.setLoginStatus(context,1);
                    // Reset to 0 on each successful login.
                    Logout.logOut=0;
                    sendFcmData();

                } else {
                    // The server's own error message is preferred; a null body or a missing error
                    // falls back to signup_failure_msg.
                    if (response.body() != null && response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    } else {
                        AppUtils.displayAppToast(context, getResources().getString(R.string.signup_failure_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Any transport failure is reported as a network problem.
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }

    /**
     * Sends the Firebase instance token and the stored device ID, using the access token just
     * saved. A reply is ignored; only a transport failure shows a toast.
     */
    private void sendFcmData() {
        SendFcmRequest sendFcmRequest=new SendFcmRequest();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        sendFcmRequest.setFcmToken(refreshedToken);
        sendFcmRequest.setDeviceToken(SharedPrefs.getDeviceId(context));
        APIInterface service = APIInterface.retrofit.create(APIInterface.class);
        Call<CommonResponse> call = service.sendFcmData(SharedPrefs.getAccessToken(context), sendFcmRequest);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                AppUtils.displayAppToast(context,getResources().getString(R.string.no_network_msg));
            }
        });

    }

    /**
     * Checks the email before the password and returns the first empty-field message, or VALIDATE.
     * The email is trimmed, so spaces alone count as empty; the password is not, so a password of
     * only spaces passes.
     */
    private String checkValidation() {
        String pwd=txtPassword.getText().toString();
        String email=txtEmail.getText().toString().trim();
        if(email.equals(""))
            return getResources().getString(R.string.login_empty_email_msg);
        else if(pwd.equals(""))
            return getResources().getString(R.string.login_empty_password_msg);
        else
            return VALIDATE;
    }

    private void setupFonts() {
        // The path is relative to the app's assets folder.
        typeface= Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf");
        txtEmail.setTypeface(typeface);
        txtPassword.setTypeface(typeface);
    }

    /**
     * When READ_PHONE_STATE is not granted, it asks for it through checkRunTimePermission and sets
     * permissionGranted false.
     */
    private void getDeviceID(){
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            checkRunTimePermission();
            permissionGranted=false;
            return;
        }

    }
    /**
     * On API 23 and later it requests READ_PHONE_STATE with code 100, which
     * onRequestPermissionsResult matches.
     */
    private void checkRunTimePermission(){
        String []permissionArray=new String[]{Manifest.permission.READ_PHONE_STATE};
        if((Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)){
            requestPermissions(permissionArray,100);
        }else{
            // Below Marshmallow permissions are granted at install time.
            permissionGranted=true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each result rewrites permissionGranted, so the last entry decides; with only
        // READ_PHONE_STATE requested, that entry is its result.
        if(requestCode==100){
            for(int i=0;i<grantResults.length;i++){
                if(grantResults[i]==PackageManager.PERMISSION_DENIED&&permissions[i].equals(Manifest.permission.READ_PHONE_STATE)){
                    permissionGranted=false;
                }else{
                    permissionGranted=true;
                }
            }
        }
    }
    /**
     * Fetches designations, fleets, state-city lists and a settings object and writes each one
     * into DatabaseManager. getSignUpdata becomes true when at least one non-empty list or the
     * settings object is stored, becomes false when the data block is null, and is left as it was
     * on any other reply.
     */
    private void getSignupData() {
        APIInterface service= APIInterface.retrofit.create(APIInterface.class);
        Call<SignUpDataResponse> call =service.getSignUpData();
        call.enqueue(new Callback<SignUpDataResponse>() {
            @Override
            public void onResponse(Call<SignUpDataResponse> call, Response<SignUpDataResponse> response) {
                if (response.body() != null&&response.body().getStatus()) {

                    if (response.body().getData() != null) {

                        DatabaseManager databaseManager = DatabaseManager.getInstance(context);
                        if (response.body().getData().getDesignations() != null && response.body().getData().getDesignations().size() > 0) {
                            for (DBDesignation designation : response.body().getData().getDesignations()) {
                                databaseManager.addDesignation(designation);
                            }
                            getSignUpdata=true;
                        }
                        if (response.body().getData().getFleets() != null && response.body().getData().getFleets().size() > 0) {
                            for (DBFleet fleet : response.body().getData().getFleets()) {
                                databaseManager.addFleet(fleet);
                            }
                            getSignUpdata=true;
                        }
                        if (response.body().getData().getStatesCities() != null && response.body().getData().getStatesCities().size() > 0) {
                            for (DBStateCities stateCities : response.body().getData().getStatesCities()) {
                                databaseManager.addStateCities(stateCities);
                            }
                            getSignUpdata=true;
                        }
                        if (response.body().getData().getSettings() != null) {
                            // Every fetch passes the same fixed ID, 1, to addSetting.
                            response.body().getData().getSettings().setId("1");
                            databaseManager.addSetting(response.body().getData().getSettings());
                            getSignUpdata=true;
                        }
                    }else {
                        getSignUpdata=false;
                    }


                } else {
                    if (response.body() != null && response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        // Only the exact message "Please Login" creates a Logout with this
                        // context; any other error is only shown.
                        if(response.body().getError().getMessage().equals("Please Login")){
                            Logout logout=new Logout(context);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SignUpDataResponse> call, Throwable t) {
                // A failure leaves getSignUpdata unchanged, so a later sign-up tap retries the
                // fetch.
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));

            }
        });
    }

    @Override
    public void onUpdateNeeded(final String updateUrl) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        redirectStore(updateUrl);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:

                        break;
                }
            }
        };
        builderUpdate = new AlertDialog.Builder(context);
        builderUpdate.setMessage("New version available, Please, update app to new version to continue " )
                .setPositiveButton("Update", dialogClickListener)
                .setNegativeButton("Later", dialogClickListener).show();
    }

    private void redirectStore(String updateUrl) {
        // Opens the URL with ACTION_VIEW in a new task, in whatever app handles it.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
