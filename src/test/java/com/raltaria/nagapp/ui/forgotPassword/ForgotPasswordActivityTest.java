/*
 * Walks the password reset screen through its three steps on one activity: email, emailed code,
 * and new password twice. Each step's empty-field check is read from a snackbar. The code is taken
 * from the mail text that AppHost.console collects while the email is submitted. Server answers
 * arrive later, so the test waits on the next field, a toast, or isFinishing. Finally it logs in
 * with the new password to show the reset took effect.
 */
package com.raltaria.nagapp.ui.forgotPassword;

import android.app.Activity;
import android.widget.EditText;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.login.EntryHost;
import com.raltaria.nagapp.ui.login.LoginActivity;
import com.raltaria.nagapp.ui.splash.SplashActivity;
import com.raltaria.nagapp.ui.verification.AwatingVerificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @Before
    public void backend() {
        AppHost.backend(EntryHost.DATA);
    }

    @Test
    public void resetInThreeStepsThenLogInWithTheNewPassword() {
        Activity login = AppHost.start(SplashActivity.class);
        AppHost.tap(login, R.id.forgot_password_btn);
        // The forgot-password screen is opened from the intent the login screen started, rather
        // than launched directly.
        Activity reset = AppHost.open(shadowOf(login).getNextStartedActivity());

        submit(reset);
        assertEquals(reset.getString(R.string.empty_email), AppHost.snackbar(reset));
        type(reset, R.id.forgot_pass_email_txt, "new@example.com");
        // The submit and the wait for the code field run inside console, so the returned text
        // includes what was printed while the mail was sent.
        String mail = AppHost.console(() -> {
            submit(reset);
            AppHost.waitUntil(() -> reset.findViewById(R.id.code_verify_txt).isShown());
        });
        Matcher code = Pattern.compile("Mail to new@example.com: your verification code is (\\d{5})").matcher(mail);
        assertTrue(mail, code.find());

        // Clears the code field explicitly so the empty-code check is exercised.
        type(reset, R.id.code_verify_txt, "");
        submit(reset);
        assertEquals(reset.getString(R.string.empty_code_msg), AppHost.snackbar(reset));
        type(reset, R.id.code_verify_txt, "00000");
        submit(reset);
        // A wrong code is rejected by the server with a toast, so the test waits for it instead of
        // asserting straight away.
        AppHost.waitUntil(() -> "Invalid verification code".equals(AppHost.toast()));
        type(reset, R.id.code_verify_txt, code.group(1));
        submit(reset);
        AppHost.waitUntil(() -> reset.findViewById(R.id.new_pass_panel).isShown());

        submit(reset);
        assertEquals(reset.getString(R.string.empty_new_pass), AppHost.snackbar(reset));
        type(reset, R.id.new_pass_txt, "newsecret9");
        // The two new passwords differ only in the last character, and that is enough for the
        // mismatch check to refuse them.
        type(reset, R.id.re_enter_new_pass, "newsecret8");
        submit(reset);
        assertEquals(reset.getString(R.string.password_not_match_msg), AppHost.snackbar(reset));
        type(reset, R.id.re_enter_new_pass, "newsecret9");
        submit(reset);
        AppHost.waitUntil(reset::isFinishing);
        assertEquals("Your password has been reset", AppHost.toast());
        // After a successful reset, the screen finishes and starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());

        // Logging in with the new password reaches AwatingVerificationActivity instead of failing,
        // so the server stored the new password.
        assertEquals(AwatingVerificationActivity.class, AppHost.logIn("new@example.com", "newsecret9").getClass());
    }

    private static void submit(Activity reset) {
        AppHost.tap(reset, R.id.submit_btn);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
