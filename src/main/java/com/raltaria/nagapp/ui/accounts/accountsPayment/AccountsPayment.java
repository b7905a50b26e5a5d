/*
 * Runs a card payment for one account and reports the outcome to the server. onCreate reads the
 * amount from the "PayDetails" extra, multiplies it by 100 and opens the Razorpay checkout at
 * once. The library then calls back onPaymentSuccess or onPaymentError on this activity. Each
 * callback shows the matching panel and calls sendTransactionData, which posts the result together
 * with the "account_id" extra. The progress dialog built in onCreate is shared by that post, and
 * both Done buttons just close the screen.
 */
package com.raltaria.nagapp.ui.accounts.accountsPayment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.request.AccountPaymentRequest;
import com.raltaria.nagapp.core.api.response.AccountPaymentResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountsPayment extends AppCompatActivity implements PaymentResultListener {

    /**
     * Set to this activity in onCreate, and used for toasts, the access token and the logout
     * helper, including inside network callbacks.
     */
    Context context;
    /**
     * Amount passed to checkout, as a decimal string already multiplied by 100; it stays "0" when
     * the intent has no PayDetails extra.
     */
    String amount = "0";
    /**
     * Compared by exact string equality with the error description; a match closes the screen
     * without reporting anything to the server.
     */
    private static final String PAYMENT_CANCEL = "Payment Cancelled";
    ProgressDialog progressDialog;

    @BindView(R.id.success_panel)
    LinearLayout successPanel;
    @BindView(R.id.fail_panel)
    LinearLayout failPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts_payment);
        context = this;
        ButterKnife.bind(this);

        if (getIntent().getStringExtra("PayDetails") != null) {
            amount = getIntent().getStringExtra("PayDetails");
            // The extra must be a whole number in string form, or parseInt throws; e.g. "250"
            // becomes "25000". Values above 21474836 overflow int when multiplied.
            amount = String.valueOf(Integer.parseInt(amount) * 100);
        }
        // Built before checkout opens, so it exists by the time a payment callback calls
        // sendTransactionData.
        progressDialog = ProgressDialogBuilder.build(this, "", getResources().getString(R.string.please_wait));

        // Preloads checkout with the application context before startPayment opens it.
        Checkout.preload(getApplicationContext());
        startPayment();
        AppUtils.setStatusBarGradient(this);
    }

    @OnClick(R.id.submit_pay_s_btn1)
    public void onDoneFailClick() {
        finish();
    }

    @OnClick(R.id.submit_pay_s_btn)
    public void onDoneClick() {
        finish();
    }

    /**
     * Checkout passes the payment id, and that id becomes the transaction id sent to the server
     * with status 2.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        successPanel.setVisibility(View.VISIBLE);
        failPanel.setVisibility(View.INVISIBLE);
        sendTransactionData(true, razorpayPaymentId);
    }

    /**
     * Any description other than the exact cancel text counts as a failure: it is shown in a toast
     * and sent as the transaction id with status 0.
     */
    @Override
    public void onPaymentError(int i, String s) {
        if (s.equals(PAYMENT_CANCEL)) {
            finish();
        } else {
            failPanel.setVisibility(View.VISIBLE);
            successPanel.setVisibility(View.INVISIBLE);
            AppUtils.displayAppToast(context, s);
            sendTransactionData(false, s);
        }
    }

    /**
     * Builds checkout options with INR currency and the already-scaled amount, then opens checkout
     * over this activity. The result arrives later through the PaymentResultListener methods, not
     * as a return value.
     */
    public void startPayment() {
        final Activity activity = this;
        final Checkout co = new Checkout();
        co.setImage(R.mipmap.ic_launcher);
        try {
            JSONObject options = new JSONObject();
            options.put("name", "National Aviators Guild");
            options.put("currency", "INR");
            options.put("amount", amount);
            co.open(activity, options);
        } catch (Exception e) {

        }
    }

    /**
     * Posts the outcome with the access token from SharedPrefs; the account id falls back to 0
     * when the "account_id" extra is missing. The dialog shown here is cancelled on every response
     * path and on network failure.
     */
    private void sendTransactionData(boolean success, String transactionId) {
        progressDialog.show();
        AccountPaymentRequest accountPaymentRequest = new AccountPaymentRequest();
        accountPaymentRequest.setAccountId(getIntent().getIntExtra("account_id", 0));
        accountPaymentRequest.setNote("Account Payment");
        if (success)
            accountPaymentRequest.setStatus(2);
        else
            accountPaymentRequest.setStatus(0);
        accountPaymentRequest.setTransactionId(transactionId);

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<AccountPaymentResponse> call = apiInterface.makeAccountPayment(SharedPrefs.getAccessToken(context), accountPaymentRequest);
        call.enqueue(new Callback<AccountPaymentResponse>() {
            @Override
            public void onResponse(Call<AccountPaymentResponse> call, Response<AccountPaymentResponse> response) {
                try {
                    // A null body makes these calls throw; the catch then cancels the dialog and
                    // shows the generic error toast.
                    if (response.body().getStatus()) {
                        if (success)
                            AppUtils.displayAppToast(context, "Payment Successfully Done");
                        else
                            AppUtils.displayAppToast(context, "Payment failed");
                    } else if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        // Only this exact server message creates a Logout with the activity
                        // context; other errors just show their message.
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            Logout logout = new Logout(AccountsPayment.this.context);
                        }
                    } else {
                        AppUtils.displayAppToast(context, "Payment failed");
                    }
                    progressDialog.cancel();
                }catch (Exception e){
                    progressDialog.cancel();
                    AppUtils.displayAppToast(context, getResources().getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<AccountPaymentResponse> call, Throwable t) {
                try {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                    progressDialog.cancel();
                }catch (Exception e){

                }
            }
        });

    }

    /**
     * Clears the translucent-status flag on API 19 and up. On API 21 and up it also draws the
     * system bar background and sets the status bar to the home_bg_title colour.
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
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }
    }
}
