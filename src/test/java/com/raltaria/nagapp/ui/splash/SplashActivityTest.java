/*
 * Checks where the splash screen sends the user. A fresh install lands on login, with its email,
 * password and button showing. A saved login goes to the screen that its verification and payment
 * flags call for.
 */
package com.raltaria.nagapp.ui.splash;

import android.app.Activity;
import android.view.View;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.home.HomeActivity;
import com.raltaria.nagapp.ui.login.EntryHost;
import com.raltaria.nagapp.ui.login.LoginActivity;
import com.raltaria.nagapp.ui.makePayment.PaymentActivity;
import com.raltaria.nagapp.ui.verification.AwatingVerificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void freshInstallStartsAtLogIn() {
        Activity shown = AppHost.start(SplashActivity.class);

        assertEquals(LoginActivity.class, shown.getClass());
        assertTrue(shown.findViewById(R.id.login_email).isShown());
        assertTrue(shown.findViewById(R.id.login_password).isShown());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.login_btn).getVisibility());
    }

    @Test
    public void savedLogInStartsAtItsGate() {
        // The flags are given as (verification, payment): 0,0 leads to the verification-waiting
        // screen, 1,0 to payment and 1,1 to home.
        assertEquals(AwatingVerificationActivity.class.getName(), nextScreen(0, 0));
        assertEquals(PaymentActivity.class.getName(), nextScreen(1, 0));
        assertEquals(HomeActivity.class.getName(), nextScreen(1, 1));
    }

    /**
     * Saves a login with the given flags and token before building the splash, so the splash finds
     * them on start. The splash must finish itself, and the class name of the activity it started
     * is returned.
     */
    private static String nextScreen(int verification, int payment) {
        EntryHost.saved(RuntimeEnvironment.getApplication(), verification, payment, "saved-token");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.settle();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
