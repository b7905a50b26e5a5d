/*
 * Collects a roster employee number and password, checks them locally, and sends them through the
 * Retrofit APIInterface together with the access token stored in SharedPrefs. The login button and
 * the keyboard's Done action on the password field both lead to onSubmit, which validates the
 * input, checks for a network and then calls rosterLoginApiCall. On success the roster login flag
 * is saved and HomeActivity replaces this screen. Otherwise the server's error message is shown as
 * a toast. onCreate must bind the views and build the progress dialog before any submit, because
 * the submit path and the callbacks use both.
 */
package com.raltaria.nagapp.ui.rosterLogin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.request.RosterLoginRequest;
import com.raltaria.nagapp.core.api.response.RosterLoginResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.home.HomeActivity;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RosterLoginActivity extends AppCompatActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.roster_login_emp_no)
    EditText txtRosterUsername;

    @BindView(R.id.roster_login_password)
    EditText txtRosterPassword;

    @BindView(R.id.roster_login_coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Holds this activity. The network check, the toasts, the SharedPrefs calls and the Retrofit
     * callbacks all use it as their Context.
     */
    Context context;
    Typeface typeface;
    /**
     * checkValidation returns this sentinel when both fields pass. Any other return value is a
     * user-facing error message that onSubmit shows in the Snackbar.
     */
    private static String VALIDATE = "valid";

    /**
     * Built once in onCreate and reused for every request. It is shown before the call is enqueued
     * and cancelled in each callback branch.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roster_login);

        // Binding must happen before the listener and font setup below, because both dereference
        // the bound EditTexts.
        ButterKnife.bind(this);

        context = RosterLoginActivity.this;

        // Sends the password field's IME actions to onEditorAction, so pressing Done submits the
        // same way the button does.
        txtRosterPassword.setOnEditorActionListener(this);

        setupFonts();

        AppUtils.setStatusBarGradient(this);

        progressDialog = ProgressDialogBuilder.build(this, getResources().getString(R.string.please_wait), getResources().getString(R.string.roster_data_fetching_msg));
    }

    @OnClick(R.id.roster_login_btn)
    void onSubmit() {
        // Example: an empty username returns the empty-username string, which does not equal
        // VALIDATE. The Snackbar shows that string and no request is built.
        String validationMessage = checkValidation();
        if (validationMessage.equals(VALIDATE)) {
            RosterLoginRequest rosterLoginRequest = new RosterLoginRequest();
            // Both values are trimmed before sending, so " 1234 " is sent as "1234".
            rosterLoginRequest.setRosterUsername(txtRosterUsername.getText().toString().trim());
            rosterLoginRequest.setRosterPassword(txtRosterPassword.getText().toString().trim());

            // The request object is built first but is sent only when a network is available. When
            // offline, only a toast appears and no progress dialog is shown.
            if (AppUtils.isNetworkAvailable(context)) {
                rosterLoginApiCall(rosterLoginRequest);
            } else {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }

        } else {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, validationMessage, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        onBackPressed();
    }

    // for actionDone
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event2) {
        // Only IME_ACTION_DONE is consumed. Returning false for any other action leaves it to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSubmit();
            return true;
        }
        return false;
    }


    private void rosterLoginApiCall(RosterLoginRequest rosterLoginRequest) {

        // The dialog is shown before the asynchronous call, so progress stays visible until a
        // callback cancels it.
        progressDialog.show();
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<RosterLoginResponse> call = apiInterface.rosterLoginRequest(SharedPrefs.getAccessToken(context), rosterLoginRequest);
        call.enqueue(new Callback<RosterLoginResponse>() {

            @Override
            public void onResponse(Call<RosterLoginResponse> call, Response<RosterLoginResponse> response) {

                // Success needs a non-null body with status true; the progress dialog is cancelled
                // on every path.
                if (response.body() != null && response.body().getStatus()) {
                    progressDialog.cancel();
                    // Stores 1 as the roster login status before opening HomeActivity. finish()
                    // removes this screen, so Back from home does not return here.
                    SharedPrefs.setRosterLoginStatus(context, 1);
                    Intent intent = new Intent(RosterLoginActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    progressDialog.cancel();
                    // A failed response whose body is null, such as a non-2xx HTTP status in
                    // Retrofit, only cancels the dialog and shows nothing.
                    if (response.body() != null && response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        // The message is matched exactly and is case-sensitive. Any other error
                        // text only produces the toast.
                        if(response.body().getError().getMessage().equals("Please Login")){
                            new Logout(context);
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<RosterLoginResponse> call, Throwable t) {
                // Every transport failure, not only a lack of connectivity, shows the no-network
                // message.
                progressDialog.cancel();
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    private String checkValidation() {
        // The username is compared after trimming, so a value of only spaces counts as empty. The
        // password is compared as typed.
        if (txtRosterUsername.getText().toString().trim().equals("")) {
            return getResources().getString(R.string.roster_login_empty_username_msg);
        } else if (txtRosterPassword.getText().toString().equals("")) {
            return getResources().getString(R.string.roster_login_empty_password_msg);
        } else {
            return VALIDATE;
        }
    }

    private void setupFonts() {
        // The same Typeface instance is applied to both input fields.
        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Montserrat-SemiBold.otf");
        txtRosterUsername.setTypeface(typeface);
        txtRosterPassword.setTypeface(typeface);
    }

    private void setupStatusBar() {
        Window window = getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
    }
}
