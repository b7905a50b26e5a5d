/*
 * Runs a three-step password reset on one screen: the user enters an email, then a verification
 * code, then a new password twice, and each submit posts the matching request to the server. The
 * currentAction string is the shared state. onSubmit validates input for the current stage and
 * sends its request, each request's success callback advances currentAction and swaps which inputs
 * are visible, and onBackPressed steps it back one stage. The email typed in the first step is
 * kept in a field and reused for the code and reset requests. Pressing Done on the email, code or
 * re-entered password field acts like tapping submit.
 */
package com.raltaria.nagapp.ui.forgotPassword;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.request.ForgotPassRequest;
import com.raltaria.nagapp.core.api.request.ResetPassRequest;
import com.raltaria.nagapp.core.api.request.SendCodeRequest;
import com.raltaria.nagapp.core.api.response.CommonResponse;
import com.raltaria.nagapp.ui.login.LoginActivity;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;

import retrofit2.Call;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity implements TextView.OnEditorActionListener {

    /**
     * These three strings name the stages, and currentAction is only ever assigned one of them and
     * compared with equals, so the values must stay distinct.
     */
    private static String ACTION_SEND_EMAIL = "email";
    private static String ACTION_SEND_CODE = "code";
    private static String ACTION_SEND_NEW_PASS = "newPass";
    @BindView(R.id.title_name)
    TextView title;
    @BindView(R.id.forgot_pass_email_txt)
    EditText txtForgetPass_email;
    @BindView(R.id.code_verify_txt)
    EditText txtCodeVerify;
    @BindView(R.id.new_pass_txt)
    EditText txtNewPass;
    @BindView(R.id.re_enter_new_pass)
    EditText txtReNewPass;
    @BindView(R.id.submit_btn)
    TextView btnSubmit;
    Typeface typeface;
    Context context;
    /**
     * Set on each email submit, before the response arrives, and sent with the later code and
     * reset requests; the code and password steps never change it.
     */
    String email;
    /**
     * Starts at the email stage, so a fresh screen applies the email step's validation and back
     * handling.
     */
    String currentAction = ACTION_SEND_EMAIL;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.roster_login_coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.new_pass_panel)
    LinearLayout newPassPanel;
    /**
     * Returned by checkValidation when input passes; any other return value is a user-facing error
     * message.
     */
    private static String VALIDATE = "valid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_new);

        ButterKnife.bind(this);
        context = this;

        // Only these three fields submit on Done; the first new-password field has no editor
        // listener.
        txtForgetPass_email.setOnEditorActionListener(this);
        txtCodeVerify.setOnEditorActionListener(this);
        txtReNewPass.setOnEditorActionListener(this);

        // setupFonts reads the bound fields, so it must run after ButterKnife.bind.
        setupFonts();
        AppUtils.setStatusBarGradient(this);
    }

    /**
     * Routes the back icon through onBackPressed, so it steps back a stage instead of always
     * closing the screen.
     */
    @OnClick(R.id.iv_back)
    void onBackClick() {
        onBackPressed();
    }

    /**
     * Checks run in order: network, then validation for the current stage, then dispatch by
     * currentAction; if either check fails, a message is shown and nothing is sent. For example,
     * at the code stage with "1234" typed, validation returns the length message and it appears in
     * a Snackbar.
     */
    @OnClick(R.id.submit_btn)
    void onSubmit() {

        if (AppUtils.isNetworkAvailable(context)) {

            String validationStatus = checkValidation();
            if (validationStatus.equals(VALIDATE)) {

                if (currentAction.equals(ACTION_SEND_EMAIL)) {

                    ForgotPassRequest forgotPassRequest = new ForgotPassRequest();
                    forgotPassRequest.setEmail(txtForgetPass_email.getText().toString().trim());
                    sendEmail(forgotPassRequest);
                    // The saved email is the same trimmed text as the request's, whether or not
                    // the server later accepts it.
                    email = txtForgetPass_email.getText().toString().trim();

                } else if (currentAction.equals(ACTION_SEND_CODE)) {

                    SendCodeRequest sendCodeRequest = new SendCodeRequest();
                    // Uses the email saved at the first step, because the email field is hidden
                    // from this stage on.
                    sendCodeRequest.setEmail(email);
                    sendCodeRequest.setCode(txtCodeVerify.getText().toString().trim());
                    sendCode(sendCodeRequest);

                } else if (currentAction.equals(ACTION_SEND_NEW_PASS)) {

                    ResetPassRequest resetPassRequest = new ResetPassRequest();
                    resetPassRequest.setEmail(email);
                    resetPassRequest.setPassword(txtNewPass.getText().toString().trim());
                    sendNewPassword(resetPassRequest);
                }

            } else {
                Snackbar.make(coordinatorLayout, validationStatus, Snackbar.LENGTH_LONG).show();
            }

        } else {
            AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
        }
    }

    /**
     * Posts the email asynchronously. On a true status the screen moves to the code stage, showing
     * only the code field and a title that ends with the email in bold. Any exception thrown while
     * handling the response ends in the generic failure toast instead of propagating.
     */
    private void sendEmail(ForgotPassRequest forgotPassRequest) {

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<CommonResponse> call = apiInterface.sendEmail(forgotPassRequest);
        call.enqueue(new retrofit2.Callback<CommonResponse>() {

            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if (response.body() != null && response.body().getStatus()) {

                        currentAction = ACTION_SEND_CODE;
                        txtCodeVerify.setVisibility(View.VISIBLE);
                        txtForgetPass_email.setVisibility(View.GONE);
                        newPassPanel.setVisibility(View.GONE);
                        // Html.fromHtml renders the bold tags; the field's raw text is inserted,
                        // not the trimmed saved email.
                        title1.setText(Html.fromHtml(getResources().getString(R.string.f_p_code_verify_msg) + " <b>" + txtForgetPass_email.getText().toString() + "</b>"));

                    } else if (response.body().getError() != null) {

                        AppUtils.displayAppToast(context, response.body().getError().getMessage());


                        // An error message of exactly "Please Login" also constructs a Logout with
                        // this context.
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            Logout logout = new Logout(context);
                        }

                    }
                } catch (Exception e) {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.signup_failure_msg));
                }

            }

            // Transport failures land here, not server errors, and all of them are reported as no
            // network.
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });

    }

    /**
     * On a true status this moves to the new-password stage: both single fields are hidden, the
     * panel with the two password inputs is shown and the title changes. A server error is toasted
     * and the stage stays the same, so the user can retry the code.
     */
    private void sendCode(SendCodeRequest sendCodeRequest) {

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<CommonResponse> call = apiInterface.sendVerificationCode(sendCodeRequest);
        call.enqueue(new retrofit2.Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                if (response.body() != null && response.body().getStatus()) {

                    currentAction = ACTION_SEND_NEW_PASS;
                    txtCodeVerify.setVisibility(View.GONE);
                    txtForgetPass_email.setVisibility(View.GONE);
                    newPassPanel.setVisibility(View.VISIBLE);
                    title1.setText(getResources().getString(R.string.reset_new_password_msg));

                } else if (response.body() != null && response.body().getError() != null) {

                    AppUtils.displayAppToast(context, response.body().getError().getMessage());

                    if (response.body().getError().getMessage().equals("Please Login")) {
                        Logout logout = new Logout(context);
                    }

                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * On success this toasts the server's data message, opens LoginActivity and finishes this
     * activity, so back from the login screen does not return to the reset flow.
     */
    private void sendNewPassword(ResetPassRequest resetPassRequest) {

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<CommonResponse> call = apiInterface.resetPassword(resetPassRequest);
        call.enqueue(new retrofit2.Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.body() != null && response.body().getStatus()) {

                    AppUtils.displayAppToast(context, response.body().getData().getMessage());
                    Intent intent = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();

                } else if (response.body() != null && response.body().getError() != null) {
                    AppUtils.displayAppToast(context, response.body().getError().getMessage());

                    if (response.body().getError().getMessage().equals("Please Login")) {
                        Logout logout = new Logout(context);
                    }

                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Returns VALIDATE or the message of the first failing rule for the current stage, with every
     * check on trimmed text. The email only has to be non-empty. The code must be at least 5
     * characters, so "1234" fails and "12345" passes. Both passwords must be non-empty and equal
     * after trimming, so "abc " matches "abc".
     */
    private String checkValidation() {

        if (currentAction.equals(ACTION_SEND_EMAIL)) {

            if (txtForgetPass_email.getText().toString().trim().equals("")) {
                return getResources().getString(R.string.empty_email);
            } else {
                return VALIDATE;
            }

        } else if (currentAction.equals(ACTION_SEND_CODE)) {

            if (txtCodeVerify.getText().toString().trim().equals("")) {
                return getResources().getString(R.string.empty_code_msg);
            } else if (txtCodeVerify.getText().toString().trim().length() < 5) {
                return getResources().getString(R.string.verification_code_length_msg);
            } else {
                return VALIDATE;
            }

        } else if (currentAction.equals(ACTION_SEND_NEW_PASS)) {

            if (txtNewPass.getText().toString().trim().equals("")) {
                return getResources().getString(R.string.empty_new_pass);
            } else if (txtReNewPass.getText().toString().trim().equals("")) {
                return getResources().getString(R.string.empty_new_re_enter_pass);
            } else if (!(txtReNewPass.getText().toString().trim().equals(txtNewPass.getText().toString().trim()))) {
                return getResources().getString(R.string.password_not_match_msg);
            } else {
                return VALIDATE;
            }

        } else return VALIDATE;
    }


    /**
     * Applies the asset font only to the four input fields, not to the titles or the button.
     */
    private void setupFonts() {
        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Montserrat-SemiBold.otf");
        txtCodeVerify.setTypeface(typeface);
        txtForgetPass_email.setTypeface(typeface);
        txtNewPass.setTypeface(typeface);
        txtReNewPass.setTypeface(typeface);
    }

    /**
     * Steps back one stage instead of leaving, restoring the visibility and title of the earlier
     * stage; only at the email stage does it close the activity. Going back from the password
     * stage shows the code prompt without the appended email.
     */
    @Override
    public void onBackPressed() {

        if (currentAction.equals(ACTION_SEND_EMAIL)) {

            super.onBackPressed();

        } else if (currentAction.equals(ACTION_SEND_CODE)) {

            currentAction = ACTION_SEND_EMAIL;
            txtCodeVerify.setVisibility(View.GONE);
            txtForgetPass_email.setVisibility(View.VISIBLE);
            newPassPanel.setVisibility(View.GONE);
            title1.setText(getResources().getString(R.string.f_p_title1));

        } else if (currentAction.equals(ACTION_SEND_NEW_PASS)) {

            currentAction = ACTION_SEND_CODE;
            txtCodeVerify.setVisibility(View.VISIBLE);
            txtForgetPass_email.setVisibility(View.GONE);
            newPassPanel.setVisibility(View.GONE);
            title1.setText(getResources().getString(R.string.f_p_code_verify_msg));

        }
    }

    private void setupStatusBar() {

        Window window = getWindow();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }

    }

    /**
     * Only IME_ACTION_DONE is consumed; returning false for other actions lets the default editor
     * handling run.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSubmit();
            return true;
        }

        return false;
    }

}
