/*
 * Shows the screen for a verified account, reached from the awaiting screen when the server
 * reports validated but unpaid. onCreate sets the layout, binds the views, applies the status bar
 * gradient and fonts, and builds a progress dialog. The only button opens PaymentActivity and
 * finishes this screen.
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
import com.raltaria.nagapp.core.api.response.CommonResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.home.HomeActivity;
import com.raltaria.nagapp.ui.makePayment.PaymentActivity;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerificationSuccessActivity extends AppCompatActivity {

    Typeface typeface;
    @BindView(R.id.title)
    TextView lblTitle;
    @BindView(R.id.verification_msg1)
    TextView msg1;
    @BindView(R.id.verification_msg2)
    TextView msg2;
    @BindView(R.id.submit_verify_btn)
    TextView okayBtn;
    /**
     * Built in onCreate after the views are bound; the button path never shows it.
     */
    ProgressDialog progressDialog;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_success_new);
        ButterKnife.bind(this);
        // Kept so the anonymous Retrofit callback can pass this activity to helpers as its
        // context.
        context = this;
        AppUtils.setStatusBarGradient(VerificationSuccessActivity.this);
        setupFonts();
        // Empty title string, so the dialog shows only the please-wait message.
        progressDialog = ProgressDialogBuilder.build(this, "", getResources().getString(R.string.please_wait));
    }


    @OnClick(R.id.submit_verify_btn)
    void onSubmit() {
        // Moves on to payment without any server call; the stored payment flag is left as the
        // awaiting screen set it, 0.
        Intent i = new Intent(VerificationSuccessActivity.this, PaymentActivity.class);
        startActivity(i);
        // Finishing removes this screen from the back stack, so pressing back in PaymentActivity
        // does not return here.
        finish();
    }

    private void skipPayment() {
        progressDialog.show();
        APIInterface.retrofit.create(APIInterface.class).skipPayment(SharedPrefs.getAccessToken(context)).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressDialog.cancel();
                if (response.body() != null && response.body().getStatus()) {
                    Intent i = new Intent(VerificationSuccessActivity.this, HomeActivity.class);
                    startActivity(i);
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
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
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
     * Uses bold for the title, light for both messages and regular for the button; it needs the
     * views bound first, so it must run after ButterKnife.bind.
     */
    private void setupFonts() {
        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Montserrat-Bold.otf");
        lblTitle.setTypeface(typeface);
        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Montserrat-Light.otf");
        msg1.setTypeface(typeface);
        msg2.setTypeface(typeface);
        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Montserrat-Regular.otf");
        okayBtn.setTypeface(typeface);
    }
}
