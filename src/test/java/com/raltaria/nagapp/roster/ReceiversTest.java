/*
 * Drives the app's background parts the way the system would, then checks their effects through
 * Robolectric shadows. Alarms are found by the title extra in their saved intents and fired by
 * sending their PendingIntents. Notifications are read back as lists of titles or texts. Each test
 * first loads the roster data and logs the member in, because the alarm times it expects come from
 * the stored next roster.
 */
package com.raltaria.nagapp.roster;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.receiver.AlarmReceiver;
import com.raltaria.nagapp.core.services.UpdateLocationService;
import com.raltaria.nagapp.core.widget.ExampleAppWidgetProvider;
import com.raltaria.nagapp.stub.StubBackend;
import com.raltaria.nagapp.stub.StubPeek;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reminders and the background parts, run by the host's broadcasts and service starts. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    /**
     * The departure alarm must fire the set number of minutes before the next roster's departure.
     * For example, 30 minutes puts it 1,800,000 ms earlier. Firing it must post a "Departure"
     * notification. The post-BA broadcast then needs the 60-minute setting turned on to post "Post
     * BA" and schedule its follow-up alarm.
     */
    @Test
    public void remindersAndPostBaCheckNotify() throws Exception {
        Activity home = RosterData.home();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        String next = DatabaseManager.getInstance(home).getNextRoster().getDepartureAt();
        ShadowAlarmManager.ScheduledAlarm departure = alarm(alarms, "Departure");
        assertEquals(Long.parseLong(next) - SharedPrefs.getDepartureTime(home) * 60_000L, departure.triggerAtTime);
        departure.operation.send();
        AppHost.settle();
        assertTrue(titles(home).contains("Departure"));

        SharedPrefs.set60BASetting(home, 1);
        home.sendBroadcast(new Intent(home, AlarmReceiver.class).putExtra(AlarmReceiver.EXTRA_POST_BA, true));
        AppHost.settle();
        assertTrue(titles(home).contains("Post BA"));
        alarm(alarms, "Post BA").operation.send();
        AppHost.settle();
        assertTrue(texts(home).stream().anyMatch(text -> text.startsWith("60 minutes have passed")));
    }

    /**
     * Every alarm is cancelled and the recorded broadcasts are cleared first. After that, only
     * what the time-change handler does is seen: a widget update aimed at
     * ExampleAppWidgetProvider, and an alarm set exactly at the next departure.
     */
    @Test
    public void timeChangeRedrawsWidgetsAndSetsTheNextRefresh() {
        Activity home = RosterData.home();
        AlarmManager alarmManager = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        // Cancelling through the real AlarmManager removes the alarms from the shadow's schedule,
        // so peekNextScheduledAlarm later returns one set by the handler.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            alarmManager.cancel(alarm.operation);
        }
        shadowOf(home.getApplication()).clearBroadcastIntents();
        home.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        AppHost.settle();
        assertTrue(shadowOf(home.getApplication()).getBroadcastIntents().stream().anyMatch(intent ->
                AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction()) && intent.getComponent() != null
                        && intent.getComponent().getClassName().equals(ExampleAppWidgetProvider.class.getName())));
        ShadowAlarmManager.ScheduledAlarm refresh = shadowOf(alarmManager).peekNextScheduledAlarm();
        assertEquals(Long.parseLong(DatabaseManager.getInstance(home).getNextRoster().getDepartureAt()), refresh.triggerAtTime);
    }

    /**
     * Uses the fix 19.0896, 72.8656. The latitude must reach the stub backend's member record as
     * text, and the longitude must be stored in SharedPrefs.
     */
    @Test
    public void locationServiceSendsTheMembersPosition() {
        Activity login = RosterData.logIn();
        StubBackend backend = RosterData.backend;
        // The permission is granted and GPS enabled before the service is created, since the
        // service starts listening when it is created.
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) login.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.buildService(UpdateLocationService.class).create();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.0896);
        fix.setLongitude(72.8656);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        // The upload happens off the main thread, so the test polls the backend until the field
        // appears.
        AppHost.waitUntil(() -> StubPeek.member(backend, RosterData.MEMBER).has("latitude"));
        assertEquals("19.0896", StubPeek.member(backend, RosterData.MEMBER).get("latitude").getAsString());
        assertEquals("72.8656", SharedPrefs.getUserLongitude(login));
    }

    /**
     * Returns the first scheduled alarm whose saved intent carries this title. If none does, it
     * fails the test with the title in the message.
     */
    private static ShadowAlarmManager.ScheduledAlarm alarm(ShadowAlarmManager alarms, String title) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (title.equals(intent.getStringExtra(AlarmReceiver.EXTRA_TITLE))) {
                return alarm;
            }
        }
        throw new AssertionError("No alarm " + title);
    }

    private static List<String> titles(Context context) {
        List<String> titles = new ArrayList<>();
        for (Notification notification : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // String.valueOf turns a notification without a title into "null", so contains()
            // simply fails to match it.
            titles.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        return titles;
    }

    private static List<String> texts(Context context) {
        List<String> texts = new ArrayList<>();
        for (Notification notification : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            texts.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        return texts;
    }
}
