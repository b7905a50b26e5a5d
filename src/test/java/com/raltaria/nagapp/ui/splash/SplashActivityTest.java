package com.raltaria.nagapp.ui.splash;

import android.app.Activity;
import android.view.View;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
