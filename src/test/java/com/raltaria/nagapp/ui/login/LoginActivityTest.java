package com.raltaria.nagapp.ui.login;

import android.app.Activity;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.ui.verification.AwatingVerificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void backend() {
        AppHost.backend("src/test/resources/backend/entry.json");
    }

    @Test
    public void newMemberWaitsForVerification() {
        Activity shown = AppHost.logIn("new@example.com", "secret123");

        assertEquals(AwatingVerificationActivity.class, shown.getClass());
    }
}
