/*
 * Reads the launch intent once in onCreate and posts sticky events that stay on the bus for the
 * next screen. After a fixed delay it opens the screen chosen from three SharedPrefs flags and
 * closes itself. The delayed start is cancelled if the splash is destroyed first.
 */
package com.raltaria.nagapp.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.NotificationReceivedEvent;
import com.raltaria.nagapp.core.eventBus.OpenDetailsFromWidget;
import com.raltaria.nagapp.core.models.NotificationData;
import com.raltaria.nagapp.ui.home.HomeActivity;
import com.raltaria.nagapp.ui.login.LoginActivity;
import com.raltaria.nagapp.ui.makePayment.PaymentActivity;
import com.raltaria.nagapp.ui.verification.AwatingVerificationActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The launcher. Hands a tapped notification's data or a widget tap on as sticky events, then opens
 * the screen that the saved login, verification and payment flags lead to.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Delay before moving on, in milliseconds: 1.5 seconds.
     */
    private static final int SPLASH_DELAY = 1500;

    /**
     * Set when the app was opened from a notification; HomeActivity acts on the notification's
     * event only while it is true, then resets it.
     */
    public static boolean fromNotify;

    Context context;

    /**
     * Created on the main thread, so the delayed start runs there; onDestroy clears it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;

        Intent intent = getIntent();
        // Only intents carrying a "key" extra are treated as notification taps; the other ids may
        // be null when that kind has none.
        if (intent.getStringExtra("key") != null) {
            NotificationData data = new NotificationData();
            data.setKey(intent.getStringExtra("key"));
            data.setForumId(intent.getStringExtra(getString(R.string.forum_id_intent)));
            data.setGrievanceId(intent.getStringExtra(getString(R.string.grievance_notify_intent)));
            data.setGrievanceType(intent.getStringExtra(getString(R.string.grievance_notify_type_intent)));
            // Set before the post, so the flag is already true when a subscriber reads the event.
            fromNotify = true;
            EventBus.getDefault().postSticky(new NotificationReceivedEvent(data));
        }
        // A widget tap passes its roster id and departure time on in the same sticky way.
        if (intent.getBooleanExtra(getString(R.string.from_widget), false)) {
            EventBus.getDefault().postSticky(new OpenDetailsFromWidget(
                    intent.getStringExtra(getString(R.string.rosterid)),
                    intent.getStringExtra(getString(R.string.deparcture_at))));
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(context, getNextScreen()));
                // Finished so that back from the next screen leaves the app instead of returning
                // here.
                finish();
            }
        }, SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash within 1.5 s drops the pending start, so no screen opens behind the
        // user.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private Class<?> getNextScreen() {
        // Checked in order and the first zero wins: a logged-in member with verification 1 and
        // payment 0 goes to PaymentActivity.
        if (SharedPrefs.getLoginStatus(context) == 0) {
            return LoginActivity.class;
        } else if (SharedPrefs.getVerificationStatus(context) == 0) {
            return AwatingVerificationActivity.class;
        } else if (SharedPrefs.getPaymentStatus(context) == 0) {
            return PaymentActivity.class;
        }
        return HomeActivity.class;
    }
}
