/*
 * Checks where AwatingVerificationActivity sends a member, as decided by the backend's answers.
 * The first test saves a log-in with one of two fixed tokens, starts Splash, follows it to the
 * waiting screen and returns the class of the screen started once that screen is finishing, then
 * checks the verification and payment flags left in SharedPrefs. The second logs a new member in,
 * sees the skip button refused by toast, then swaps in backend data marking that member validated,
 * sends Splash the "validation" extra and follows the path through VerificationSuccessActivity to
 * an enabled PaymentActivity.
 */
package com.raltaria.nagapp.ui.verification;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.home.HomeActivity;
import com.raltaria.nagapp.ui.login.EntryHost;
import com.raltaria.nagapp.ui.makePayment.PaymentActivity;
import com.raltaria.nagapp.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AwatingVerificationActivityTest {

    @Test
    public void checkOnOpenRoutesByTheServersState() {
        // Each account gets a fixed access token so afterCheck can save it as the log-in the app
        // resumes with.
        EntryHost.backend(data -> {
            EntryHost.member(data, "validated@example.com").addProperty("access_token", "token-v");
            EntryHost.member(data, "member@example.com").addProperty("access_token", "token-p");
        });

        assertEquals(VerificationSuccessActivity.class.getName(), afterCheck("token-v"));
        // Read after the first check only: the token-v route leaves verification at 1 and payment
        // at 0, and the token-p route then sets payment to 1.
        assertEquals(1, SharedPrefs.getVerificationStatus(RuntimeEnvironment.getApplication()));
        assertEquals(0, SharedPrefs.getPaymentStatus(RuntimeEnvironment.getApplication()));
        assertEquals(HomeActivity.class.getName(), afterCheck("token-p"));
        assertEquals(1, SharedPrefs.getPaymentStatus(RuntimeEnvironment.getApplication()));
    }

    /** Starts the app with a saved, unverified log-in; returns the screen that checkStatus opens. */
    private static String afterCheck(String token) {
        EntryHost.saved(RuntimeEnvironment.getApplication(), 0, 0, token);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.settle();
        Activity waiting = AppHost.open(shadowOf(splash).getNextStartedActivity());
        assertEquals(AwatingVerificationActivity.class, waiting.getClass());
        // The next started activity is read only once the waiting screen is finishing, so the
        // status answer has already arrived and been acted on.
        AppHost.waitUntil(waiting::isFinishing);
        return shadowOf(waiting).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void skipIsRefusedAndTheValidationNoticeRechecks() {
        AppHost.backend(EntryHost.DATA);
        Activity waiting = AppHost.logIn("new@example.com", "secret123");
        assertEquals(AwatingVerificationActivity.class, waiting.getClass());

        AppHost.tap(waiting, R.id.submit_await_btn);
        AppHost.waitUntil(() -> "Your account is not yet validated".equals(AppHost.toast()));
        AppHost.settle();
        // Waiting for the toast and then settling lets any reaction to the refusal run before
        // checking that the screen stayed open and payment stayed 0.
        assertFalse(waiting.isFinishing());
        assertEquals(0, SharedPrefs.getPaymentStatus(waiting));

        // The token the app got from log-in is copied into the new data, so the rebuilt backend
        // still accepts this session.
        String token = SharedPrefs.getAccessToken(waiting);
        EntryHost.backend(data -> {
            EntryHost.member(data, "new@example.com").addProperty("access_token", token);
            EntryHost.member(data, "new@example.com").addProperty("validated", true);
        });
        Intent notice = new Intent(waiting, SplashActivity.class).putExtra("key", "validation");
        // Only create() runs on this Splash; the waiting screen then finishing shows the notice
        // made it check the status again.
        Robolectric.buildActivity(SplashActivity.class, notice).create();
        AppHost.waitUntil(waiting::isFinishing);

        Activity verified = AppHost.open(shadowOf(waiting).getNextStartedActivity());
        assertEquals(VerificationSuccessActivity.class, verified.getClass());
        AppHost.tap(verified, R.id.submit_verify_btn);
        Activity payment = AppHost.open(shadowOf(verified).getNextStartedActivity());
        assertEquals(PaymentActivity.class, payment.getClass());
        assertEquals("₹1500.0", ((TextView) payment.findViewById(R.id.payment_msg2)).getText().toString());
        assertTrue(payment.findViewById(R.id.submit_pay_btn).isEnabled());
    }
}
