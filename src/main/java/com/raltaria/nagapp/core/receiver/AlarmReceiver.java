/*
 * Turns alarm broadcasts into high-priority notifications that open the app at the splash screen.
 * A broadcast flagged EXTRA_POST_BA uses fixed text and may first chain the 60-minute reminder as
 * a new alarm back to this same receiver. Any other broadcast takes its title and text from the
 * extras. Both post-BA settings are read from SharedPrefs on each broadcast, so a change applies
 * from the next alarm.
 */
package com.raltaria.nagapp.core.receiver;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.splash.SplashActivity;

/**
 * Shows the roster reminders as notifications: the daily post-BA check that HomeActivity sets for
 * 30 minutes after the day's report time (shown while the 30-minute post-BA setting is on; with the
 * 60-minute setting on it also sets a second reminder 30 minutes later), and each reminder that
 * AppUtils.setAlarms sets with EXTRA_TITLE and EXTRA_MESSAGE.
 */
public class AlarmReceiver extends BroadcastReceiver {

    public static final String EXTRA_POST_BA = "ALARM_CHECK_FOR_DAILY_POST_BA";
    public static final String EXTRA_TITLE = "alarm_title";
    public static final String EXTRA_MESSAGE = "alarm_message";

    private static final String CHANNEL_ID = "nag_roster_reminders";
    /**
     * Fixed request code for the chained 60-minute alarm; with FLAG_UPDATE_CURRENT a repeat yields
     * the same PendingIntent, so setting it again replaces the pending alarm instead of adding a
     * second one.
     */
    private static final int REQUEST_POST_BA_60 = 124;
    private static final String POST_BA_TITLE = "Post BA";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title;
        String message;
        if (intent.getBooleanExtra(EXTRA_POST_BA, false)) {
            if (SharedPrefs.get60BASetting(context) == 1) {
                Intent later = new Intent(context, AlarmReceiver.class)
                        .putExtra(EXTRA_TITLE, POST_BA_TITLE)
                        .putExtra(EXTRA_MESSAGE, "60 minutes have passed since your report time. Please complete your post-BA check.");
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // 30 * 60000L is 1,800,000 ms; counted from this 30-minute alarm, it fires 60
                // minutes after report time.
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 30 * 60000L,
                        PendingIntent.getBroadcast(context, REQUEST_POST_BA_60, later, PendingIntent.FLAG_UPDATE_CURRENT));
            }
            // Checked after the chaining step, so the 60-minute reminder is still set when the
            // 30-minute setting is off; only this broadcast's own notification is skipped.
            if (SharedPrefs.get30BASetting(context) == 0) {
                return;
            }
            // Both post-BA reminders use this title, so they share one notification id and the
            // 60-minute one replaces the 30-minute one if it is still shown.
            title = POST_BA_TITLE;
            message = "30 minutes have passed since your report time. Please complete your post-BA check.";
        } else {
            title = intent.getStringExtra(EXTRA_TITLE);
            message = intent.getStringExtra(EXTRA_MESSAGE);
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Roster reminders", NotificationManager.IMPORTANCE_HIGH));
        }
        PendingIntent openApp = PendingIntent.getActivity(context, 0,
                new Intent(context, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // One slot per kind of reminder, so a repeated reminder replaces its earlier notification.
        manager.notify(title.hashCode(), new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo_splash)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build());
    }
}
