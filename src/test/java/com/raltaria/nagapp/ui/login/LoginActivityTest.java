/*
 * Drives the log-in flow against a stub backend and checks where each kind of member lands: a new
 * member on the awaiting-verification screen, a validated one on payment, a paid one on home. Most
 * landings are checked twice, through the flags saved on the device with SharedPrefs and through
 * the server's own check-status answer from EntryHost.serverStatus, so the app and the stub must
 * agree. Other tests cover the form's empty-field checks, a wrong password, a saved token the
 * server no longer knows, and the remote-config update prompt.
 */
package com.raltaria.nagapp.ui.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.home.HomeActivity;
import com.raltaria.nagapp.ui.makePayment.PaymentActivity;
import com.raltaria.nagapp.ui.splash.SplashActivity;
import com.raltaria.nagapp.ui.verification.AwatingVerificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void backend() {
        // Runs before each test, so every test starts from the entry data and not from what an
        // earlier test left in the stub.
        AppHost.backend(EntryHost.DATA);
    }

    @Test
    public void newMemberWaitsForVerification() {
        // logIn ends on whichever screen the app opens after the log-in; for a member not yet
        // validated that is the waiting screen.
        Activity shown = AppHost.logIn("new@example.com", "secret123");

        assertEquals(AwatingVerificationActivity.class, shown.getClass());
        assertEquals("new@example.com", DatabaseManager.getInstance(shown).getUserDetails().getEmail());
        assertEquals(1, SharedPrefs.getLoginStatus(shown));
        assertEquals(0, SharedPrefs.getVerificationStatus(shown));
        // The check-status answer reads as "validated paid", so "false false" means the stub holds
        // neither flag for this member.
        assertEquals("false false", EntryHost.serverStatus(shown));
    }

    @Test
    public void validatedMemberIsSentToPaymentAndPaidMemberHome() {
        Activity payment = AppHost.logIn("validated@example.com", "secret123");
        assertEquals(PaymentActivity.class, payment.getClass());
        assertEquals(1, SharedPrefs.getVerificationStatus(payment));
        assertEquals(0, SharedPrefs.getPaymentStatus(payment));

        // With the saved log-in cleared, splash shows the log-in form, so the paid member is typed
        // in by hand and the test can read the intent the form starts.
        SharedPrefs.clearAll(payment);
        Activity login = AppHost.start(SplashActivity.class);
        ((EditText) login.findViewById(R.id.login_email)).setText("member@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret123");
        AppHost.tap(login, R.id.login_btn);
        // The log-in answer arrives asynchronously, so the test waits for the form to finish
        // before reading what it started.
        AppHost.waitUntil(login::isFinishing);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home learns that it was opened from log-in through a boolean extra keyed by the
        // from_login string.
        assertTrue(home.getBooleanExtra(login.getString(R.string.from_login), false));
        assertEquals(1, SharedPrefs.getPaymentStatus(login));
        assertEquals(1, SharedPrefs.getRosterLoginStatus(login));
        assertEquals("true true", EntryHost.serverStatus(login));
    }

    @Test
    public void emptyFieldsSendNothingAndWrongPasswordShowsTheServerError() {
        Activity login = AppHost.start(SplashActivity.class);
        AppHost.tap(login, R.id.login_btn);
        // With both fields empty, the email check comes first and its message is the one shown.
        assertEquals(login.getString(R.string.login_empty_email_msg), AppHost.toast());
        ((EditText) login.findViewById(R.id.login_email)).setText("new@example.com");
        AppHost.tap(login, R.id.login_btn);
        assertEquals(login.getString(R.string.login_empty_password_msg), AppHost.toast());
        // No dialog has been shown, so neither empty-field tap started a request.
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) login.findViewById(R.id.login_password)).setText("wrong-one");
        AppHost.tap(login, R.id.login_btn);
        // The wrong-password message is the stub's error text shown as a toast; the test waits
        // because the answer is asynchronous.
        AppHost.waitUntil(() -> "Invalid email or password".equals(AppHost.toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed log-in leaves the login status at 0.
        assertEquals(0, SharedPrefs.getLoginStatus(login));
    }

    @Test
    public void unknownTokenLogsOut() {
        Activity waiting = AppHost.logIn("new@example.com", "secret123");
        // Reloading the data after the log-in means the stub no longer knows the token it issued,
        // so splash's status check fails on it.
        AppHost.backend(EntryHost.DATA);

        Activity shown = AppHost.start(SplashActivity.class);

        assertEquals(LoginActivity.class, shown.getClass());
        assertEquals("Please Login", AppHost.toast());
        // Log-out empties the token, resets the login status and drops the stored user; reading
        // them through the old waiting screen shows the storage is shared across screens.
        assertEquals("", SharedPrefs.getAccessToken(waiting));
        assertEquals(0, SharedPrefs.getLoginStatus(waiting));
        assertNull(DatabaseManager.getInstance(waiting).getUserDetails());
    }

    @Test
    public void updatePromptOnlyWhenRequired() {
        AppHost.start(SplashActivity.class);
        // With nothing published in remote config, splash shows no update dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Map<String, Object> published = new HashMap<>();
        published.put("force_update_required", true);
        published.put("force_update_current_version", "2.0.31");
        published.put("force_update_store_url", "https://store.example/nagapp");
        // The values are set as remote-config defaults, which the app reads when no fetched values
        // override them.
        FirebaseRemoteConfig.getInstance().setDefaults(published);
        Activity login = AppHost.start(LoginActivity.class);

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The positive button opens the store URL from remote config as the data of the started
        // intent.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals("https://store.example/nagapp", store.getDataString());
    }
}
