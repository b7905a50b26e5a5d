/*
 * Shows the sign-up fee stored in the local settings, opens a Razorpay checkout for it and reports
 * the outcome to the backend. onCreate loads the stored user and the fee, and the pay button is
 * enabled only when the fee is above zero. A click with the network up builds checkout options
 * from the amount field. The checkout result comes back through onPaymentSuccess or
 * onPaymentError, and both pass it to sendTransactionData, which posts a SignUpPaymentRequest with
 * the stored access token. The shared progressDialog is shown before each network call and
 * cancelled in its callbacks.
 */
package com.raltaria.nagapp.ui.makePayment;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.UserDetails;
import com.raltaria.nagapp.core.api.request.SignUpPaymentRequest;
import com.raltaria.nagapp.core.api.response.CommonResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBSetting;
import com.raltaria.nagapp.ui.home.HomeActivity;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing PaymentResultListener lets checkout.open(this, ...) deliver its result back to this
 * activity.
 */
public class PaymentActivity extends AppCompatActivity implements PaymentResultListener {

    @BindView(R.id.payment_msg1)
    TextView lblMsg;

    @BindView(R.id.payment_msg2)
    TextView rupees;

    @BindView(R.id.submit_pay_btn)
    TextView payBtn;

    Context context;
    Typeface typeface;

    long orderId;


    /**
     * Fee in rupees; it stays 0 when no positive setting exists, and the pay button is then
     * disabled.
     */
    float amount = 0;
    private static String KEY_PAYMENT_ID = "paymentId=";
    private static String KEY_REPLACEMENT = "orderId=";
    private static String KEY_SUCCESS = "success";
    ProgressDialog progressDialog;
    private static String PURPOSE = "EFC Payment";

    UserDetails userDetails;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_new);
        ButterKnife.bind(this);
        context = this;
        getUserData();
        // Runs after ButterKnife.bind and context = this, because it reads the database through
        // context and writes to the bound rupees and payBtn views.
        getPaymentAmount();

        AppUtils.setStatusBarGradient(this);
        // Must be built before any click or callback calls show() or cancel() on it.
        progressDialog = ProgressDialogBuilder.build(this,"",getResources().getString(R.string.please_wait));
    }

    private void getPaymentAmount(){
        DBSetting dbSetting = DatabaseManager.getInstance(context).getSetting();
        // A null setting or an amount of 0 or less disables the button; a stored 500.0 shows the
        // rupee string followed by "500.0", since String.valueOf prints the float with its
        // decimal.
        if (dbSetting != null && dbSetting.getAmount() > 0) {
            amount = dbSetting.getAmount();
            rupees.setText(getResources().getString(R.string.rupee) + String.valueOf(amount));
            payBtn.setEnabled(true);
        }else{
            payBtn.setEnabled(false);
        }

    }


    @OnClick(R.id.submit_pay_btn)
    void onSubmit(){
        // When offline only a toast is shown, and no checkout is opened.
        if (AppUtils.isNetworkAvailable(context)) {
            startPayment();
        }else{
            AppUtils.displayAppToast(context,getResources().getString(R.string.no_network_msg));
        }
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

    private void getUserData() {
        // A lookup failure is shown as a toast and leaves userDetails null.
        try {
            userDetails = DatabaseManager.getInstance(context).getUserDetails();
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    private void skipPayment(){
        // Posts a skip request with the access token; on a true status it opens HomeActivity, sets
        // the login, payment and verification flags to 1 and finishes.
        progressDialog.show();

        APIInterface retrofitInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<CommonResponse> call = retrofitInterface.skipPayment(SharedPrefs.getAccessToken(context));
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressDialog.cancel();
                // A null body or a false status falls through to the error branch.
                if (response.body() != null && response.body().getStatus()) {
                    Intent intent = new Intent(PaymentActivity.this, HomeActivity.class);
                    startActivity(intent);
                    SharedPrefs.setLoginStatus(context,1);
                    SharedPrefs.setPaymentStatus(context,1);
                    SharedPrefs.setVerificationStatus(context,1);
                    finish();
                }else{
                    if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                AppUtils.displayAppToast(context,getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }



    @Override
    public void onPaymentSuccess(String s) {
        // The string from the checkout is sent unchanged as the transaction id, with success
        // status.
        sendTransactionData(true,s);
    }

    @Override
    public void onPaymentError(int i, String s) {
        // Only the message string is forwarded as the transaction id; the error code i is not
        // sent.
        sendTransactionData(false,s);
    }

    public void startPayment() {
        final Checkout checkout = new Checkout();
        checkout.setImage(R.mipmap.ic_launcher);

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Example Flying Club");
            options.put("description", "Order #123456");
            options.put("currency", "INR");

            // amount is sent in paise
            float total = amount;
            // A fee of 499.5 becomes 49950.0 here, and that float is what goes into the options.
            total = total * 100;
            options.put("amount", total);

            // Opens the checkout over this activity; the outcome arrives later in onPaymentSuccess
            // or onPaymentError.
            checkout.open(this, options);
        } catch (Exception e) {

        }
    }


    private void sendTransactionData(final boolean success, String transactionId){
        progressDialog.show();
        SignUpPaymentRequest request = new SignUpPaymentRequest();
        request.setNote("Sign up Payment");
        if (success) {
            // The backend receives 2 for a successful checkout and 0 for a failed one.
            request.setStatus(2);
        }else{
            request.setStatus(0);
        }
        request.setTransactionId(transactionId);

        APIInterface retrofitInterface = APIInterface.retrofit.create(APIInterface.class);
        // The access token from SharedPrefs goes as the first argument, next to the request body.
        Call<CommonResponse> call = retrofitInterface.makeSignUpPayment(SharedPrefs.getAccessToken(context),request);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    // A true status with a success opens the success screen and finishes, so Back
                    // does not return here; a true status with a failure only shows a toast and
                    // stays on this screen.
                    if (response.body().getStatus()) {
                        if (success) {
                            AppUtils.displayAppToast(context, "Payment Successfully Done");
                            Intent intent = new Intent(PaymentActivity.this, PaymentSuccessActivity.class);
                            PaymentActivity.this.startActivity(intent);
                            finish();
                        } else {
                            AppUtils.displayAppToast(context, "Payment failed");
                        }
                    } else if( response.body().getError() != null ) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        // Only the exact server message "Please Login" triggers a Logout.
                        if(response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }else{
                        AppUtils.displayAppToast(context, "Payment failed");
                    }
                    // The dialog is cancelled after whichever branch ran.
                    progressDialog.cancel();
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                try {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                    progressDialog.cancel();
                }catch (Exception e){

                }
            }
        });
    }

    @OnClick(R.id.submit_await_btn)
    void onSkipPayment(){
    }

}
