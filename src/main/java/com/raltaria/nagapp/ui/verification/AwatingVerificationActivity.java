/*
 * Shows the waiting-for-verification screen and sends the user onward once the server reports the
 * account's validated and paid flags. On creation it asks the status endpoint for these flags if
 * the network is up, and a sticky "validation" notification event arriving while the activity is
 * started asks again. checkStatus copies the flags into SharedPrefs and either opens the home
 * screen or the verification-success screen, finishing this one, or stays put. The button instead
 * calls the skip-payment endpoint and, on success, marks login, payment and verification as done
 * and goes home. Both requests are authenticated with the access token read from SharedPrefs.
 */
package com.raltaria.nagapp.ui.verification;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.response.CheckStatusResponse;
import com.raltaria.nagapp.core.api.response.CommonResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.NotificationReceivedEvent;
import com.raltaria.nagapp.ui.home.HomeActivity;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AwatingVerificationActivity extends AppCompatActivity {

    /**
     * Reused holder for whichever typeface setupFonts is applying at the moment, so after
     * setupFonts it holds only the last one loaded.
     */
    Typeface typeface;
    @BindView(R.id.title)
    TextView lblTitle;
    @BindView(R.id.await_msg)
    TextView msg;
    @BindView(R.id.submit_await_btn)
    TextView okayBtn;
    /**
     * Shown and cancelled only by skipPayment; checkStatus runs without any visible progress
     * indicator.
     */
    ProgressDialog progressDialog;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awating_verification_new);
        ButterKnife.bind(this);
        // Kept so the anonymous Retrofit callbacks can hand this activity to the helpers as their
        // context.
        context = this;
        AppUtils.setStatusBarGradient(AwatingVerificationActivity.this);
        setupFonts();
        //checking the network availability
        if (AppUtils.isNetworkAvailable(context)) {

            //checking the verification and payment status
            checkStatus();
        } else {
            AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
        }
        //initialising the progress dialog
        progressDialog = ProgressDialogBuilder.build(this, "", getResources().getString(R.string.please_wait));
    }


    @OnClick(R.id.submit_await_btn)
    void onSubmit() {
        //skipping the payment and calling the api to go directly to the home screen
        skipPayment();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering for a sticky event means one posted while the activity was stopped is
        // delivered right after this call, on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop keeps events from reaching an activity that is no
        // longer visible.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    //eventBus
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNotificationReceivedEvent(NotificationReceivedEvent event) {
        // Events with any other key are ignored here and stay in the sticky store.
        if (event.data.getKey().equals("validation")) {
            checkStatus();
            // Removing the sticky event stops it from being delivered again on the next onStart,
            // which would send another status request.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    private void skipPayment() {
        // The dialog stays up until one of the two callbacks cancels it.
        progressDialog.show();
        APIInterface.retrofit.create(APIInterface.class).skipPayment(SharedPrefs.getAccessToken(context)).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressDialog.cancel();
                // A response with no parsed body, as with an HTTP error, matches neither branch,
                // so only the dialog is closed and nothing is shown.
                if (response.body() != null && response.body().getStatus()) {
                    Intent i = new Intent(AwatingVerificationActivity.this, HomeActivity.class);
                    startActivity(i);
                    // All three stored flags are set to 1 so the rest of the app treats the user
                    // as logged in, paid and verified.
                    SharedPrefs.setLoginStatus(context, 1);
                    SharedPrefs.setPaymentStatus(context, 1);
                    SharedPrefs.setVerificationStatus(context, 1);
                    finish();
                } else if (response.body() != null && response.body().getError() != null) {
                    AppUtils.displayAppToast(context, response.body().getError().getMessage());
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Any transport failure, not only a missing connection, shows the same no-network
                // message.
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });

    }

    /**
     * Runs from onCreate and again for each "validation" event, so it can be called several times
     * in one session.
     */
    private void checkStatus() {
        APIInterface.retrofit.create(APIInterface.class).checkStatus(SharedPrefs.getAccessToken(context)).enqueue(new Callback<CheckStatusResponse>() {
            @Override
            public void onResponse(Call<CheckStatusResponse> call, Response<CheckStatusResponse> response) {
                if (response.body() != null && response.body().getStatus()) {
                    if (response.body().getData() != null) {
                        // Decision table on validated/paid: true/true stores 1/1 and goes home;
                        // true/false stores 1/0 and opens VerificationSuccessActivity; false/false
                        // stores 0/0 and stays. false/true matches no branch, so nothing is stored
                        // and the screen stays.
                        if (response.body().getData().getValidated() && response.body().getData().getPaid()) {
                            SharedPrefs.setVerificationStatus(context, 1);
                            SharedPrefs.setPaymentStatus(context, 1);
                            //sending to home screen
                            Intent i = new Intent(AwatingVerificationActivity.this, HomeActivity.class);
                            startActivity(i);
                            finish();
                        } else if (response.body().getData().getValidated() && !response.body().getData().getPaid()) {
                            SharedPrefs.setVerificationStatus(context, 1);
                            SharedPrefs.setPaymentStatus(context, 0);
                            Intent i = new Intent(AwatingVerificationActivity.this, VerificationSuccessActivity.class);
                            startActivity(i);
                            finish();
                        } else if (!response.body().getData().getValidated() && !response.body().getData().getPaid()) {
                            // No navigation here, so the user keeps waiting on this screen.
                            SharedPrefs.setVerificationStatus(context, 0);
                            SharedPrefs.setPaymentStatus(context, 0);
                        }

                    }
                } else if (response.body() != null && response.body().getError() != null) {
                    AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    // Only this exact message text triggers Logout; any other error text just
                    // shows the toast.
                    if (response.body().getError().getMessage().equals("Please Login")) {
                        new Logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckStatusResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }


    private void setupStatusBar() {
        Window window = getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // finally change the color
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Loads a bold, a light and a regular typeface from assets and applies them to the title,
     * message and button in that order; it must run after ButterKnife.bind because it dereferences
     * the bound views.
     */
    private void setupFonts() {
        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Montserrat-Bold.otf");
        lblTitle.setTypeface(typeface);
        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Montserrat-Light.otf");
        msg.setTypeface(typeface);
        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Montserrat-Regular.otf");
        okayBtn.setTypeface(typeface);
    }
}
