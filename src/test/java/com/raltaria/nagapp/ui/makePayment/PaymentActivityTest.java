/*
 * Takes a validated member from the payment screen through checkout and both payment callbacks to
 * the success screen and home. It also checks that a missing fee keeps paying off. The test calls
 * the callbacks directly on the activity, and after each one it compares the server's check-status
 * answer with the flags the app saved.
 */
package com.raltaria.nagapp.ui.makePayment;

import android.app.Activity;
import android.content.Intent;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.home.HomeActivity;
import com.raltaria.nagapp.ui.login.EntryHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Test
    public void checkoutThenPaymentCallbacksThenHome() {
        AppHost.backend(EntryHost.DATA);
        PaymentActivity payment = (PaymentActivity) AppHost.logIn("validated@example.com", "secret123");

        AppHost.tap(payment, R.id.submit_pay_btn);
        AppHost.settle();
        Intent checkout = shadowOf(payment).getNextStartedActivity();
        // Tapping pay starts the payment library's checkout screen; the test only reads that
        // intent and never runs the screen.
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());

        // After a cancelled payment the server's paid flag stays false and the screen stays open.
        payment.onPaymentError(0, "Payment Cancelled");
        AppHost.waitUntil(() -> "Payment failed".equals(AppHost.toast()));
        assertEquals("true false", EntryHost.serverStatus(payment));
        assertFalse(payment.isFinishing());

        payment.onPaymentSuccess("pay_0001");
        // The screen finishes after a successful payment, so the test waits for that before
        // reading the server's flags.
        AppHost.waitUntil(payment::isFinishing);
        assertEquals("Payment Successfully Done", AppHost.toast());
        assertEquals("true true", EntryHost.serverStatus(payment));
        Activity paid = AppHost.open(shadowOf(payment).getNextStartedActivity());
        assertEquals(PaymentSuccessActivity.class, paid.getClass());
        assertEquals(1, SharedPrefs.getPaymentStatus(paid));
        assertEquals(1, SharedPrefs.getVerificationStatus(paid));
        AppHost.tap(paid, R.id.submit_pay_s_btn);
        assertEquals(HomeActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noFeeKeepsThePayButtonOff() {
        // With the fee removed from the data before log-in, the screen has no amount, and the pay
        // button stays disabled.
        EntryHost.backend(data -> data.remove("fee"));
        Activity payment = AppHost.logIn("validated@example.com", "secret123");

        assertEquals(PaymentActivity.class, payment.getClass());
        assertFalse(payment.findViewById(R.id.submit_pay_btn).isEnabled());
    }
}
