package com.raltaria.nagapp.utils;

import android.content.Context;
import android.content.Intent;

import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.login.LoginActivity;

/**
 * Creating one logs the member out: the stored data, the token and the login, verification,
 * payment and roster-login flags are cleared, and LoginActivity replaces the whole task.
 */
public class Logout {

    /**
     * 1 once a logout has run, so the other calls that fail with "Please Login" at the same time
     * do nothing. A successful login sets it back to 0.
     */
    public static int logOut = 0;

    public Logout(Context context) {
        if (logOut == 1) {
            return;
        }
        logOut = 1;
        DatabaseManager.getInstance(context).clearDatabase();
        SharedPrefs.setAccessToken(context, "");
        SharedPrefs.setLoginStatus(context, 0);
        SharedPrefs.setVerificationStatus(context, 0);
        SharedPrefs.setPaymentStatus(context, 0);
        SharedPrefs.setRosterLoginStatus(context, 0);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
