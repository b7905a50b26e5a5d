/*
 * Confirmation screen shown after the backend accepts a successful payment. On creation it binds
 * its views, applies two Lato typefaces from the assets and sets the login, payment and
 * verification flags in SharedPrefs to 1. Its button opens HomeActivity and closes this screen.
 */
package com.raltaria.nagapp.ui.makePayment;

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
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.home.HomeActivity;
import com.raltaria.nagapp.utils.AppUtils;

public class PaymentSuccessActivity extends AppCompatActivity {

    @BindView(R.id.pay_s_msg1)
    TextView payMsg1Lbl;

    @BindView(R.id.pay_s_msg2)
    TextView payMsg2Lbl;

    @BindView(R.id.submit_pay_s_btn)
    TextView paySBtn;

    Context context;
    Typeface typeface;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success_new);
        ButterKnife.bind(this);
        context = this;
        AppUtils.setStatusBarGradient(this);
        setupFonts();

        // The flags are written on creation, so they are stored even if the user leaves without
        // pressing the button.
        SharedPrefs.setLoginStatus(context,1);
        SharedPrefs.setPaymentStatus(context,1);
        SharedPrefs.setVerificationStatus(context,1);



    }


    @OnClick(R.id.submit_pay_s_btn)
    void onSubmit(){
        Intent i = new Intent(this, HomeActivity.class);
        startActivity(i);
        // Finishing removes this screen, so Back from the home screen does not return to it.
        finish();
    }

    private void setupStatusBar(){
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

    private void setupFonts(){
        // createFromAsset throws if the font file is missing under assets/Fonts; Regular is used
        // for the first message and the button.
        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf");
        payMsg1Lbl.setTypeface(typeface);
        paySBtn.setTypeface(typeface);

        // The typeface field is reused here, so after setup it holds the Light face.
        typeface = Typeface.createFromAsset(getAssets(), "Fonts/Lato-Light.ttf");
        payMsg2Lbl.setTypeface(typeface);
    }


}
