/*
 * Static helpers used across the app's screens and background code. They show toasts, check
 * connectivity, style the window, read screen size, hide the keyboard, label dates, and send the
 * chosen city to the server. They also turn the stored next flight into a roster row, schedule its
 * reminder alarms and a widget refresh at departure, ask widgets to redraw, and wipe local data.
 * The alarm helpers share fixed request codes, so each new scheduling replaces the PendingIntent
 * of the same kind instead of adding another.
 */
package com.raltaria.nagapp.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.request.SetLocationRequest;
import com.raltaria.nagapp.core.api.response.SetLocationResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBNextRoster;
import com.raltaria.nagapp.core.db.models.DBRoster;
import com.raltaria.nagapp.core.receiver.AlarmReceiver;
import com.raltaria.nagapp.core.widget.ExampleAppWidgetProvider;
import com.raltaria.nagapp.core.widget.RosterReportWidget;
import com.raltaria.nagapp.core.widget.TodayRosterWidget;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUtils {

    /**
     * Roster type that getRosterObject gives every converted next flight.
     */
    private static final String FLIGHT_DUTY_DAY = "0";
    /**
     * Each alarm kind has its own request code. The AlarmReceiver intents differ only in their
     * extras, which do not make PendingIntents distinct, so the request code is what keeps the
     * three reminders from replacing one another.
     */
    private static final int REQUEST_GET_READY = 1;
    private static final int REQUEST_PICK_UP = 2;
    private static final int REQUEST_DEPARTURE = 3;
    private static final int REQUEST_NEXT_ROSTER_REFRESH = 4;

    public static void displayAppToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and that counts as
        // offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The app's status bar colour over the home background, with a transparent navigation bar.
     * Does nothing below API 21.
     */
    @TargetApi(21)
    public static void setStatusBarGradient(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.status_bar));
            window.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.home_bg));
        }
    }

    public static int getScreenWidth(Context context) {
        // Size in pixels, taken from the display metrics of the given context's resources.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies the window token, so any view attached to the window that holds
        // the keyboard works.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * For example "Today 09:30 PM", "Yesterday 09:30 PM", or "05 Mar 2019, 09:30 PM" for other
     * days.
     */
    public static String getFormattedDate(long time) {
        DateTime dateTime = new DateTime(time);
        // The count is in calendar days. For example, 23:50 yesterday with now at 00:10 gives 1,
        // so it reads "Yesterday". A future time gives a negative count and falls through to the
        // full date.
        long days = dateTime.getDateDiff(time, true);
        if (days == 0) {
            return "Today " + dateTime.getReadableTime12Format();
        } else if (days == 1) {
            return "Yesterday " + dateTime.getReadableTime12Format();
        }
        return dateTime.getDateAndTimeReadable();
    }

    /**
     * Sends the app city stored with SharedPrefs.setAppLocationId to the server.
     */
    public static void setLocation(final Context context) {
        SetLocationRequest request = new SetLocationRequest();
        request.setLocationId(SharedPrefs.getAppLocationId(context));
        // The response is ignored; only a transport failure gives feedback, as the no-network
        // toast.
        APIInterface.retrofit.create(APIInterface.class).setLocation(SharedPrefs.getAccessToken(context), request)
                .enqueue(new Callback<SetLocationResponse>() {
                    @Override
                    public void onResponse(Call<SetLocationResponse> call, Response<SetLocationResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<SetLocationResponse> call, Throwable t) {
                        displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
                    }
                });
    }

    /**
     * The next flight as a flight-duty roster row.
     */
    public static DBRoster getRosterObject(DBNextRoster nextRoster) {
        // Copies the next flight field by field. DBNextRoster supplies no type, so the flight-duty
        // type is set here instead.
        DBRoster roster = new DBRoster();
        roster.setRostersId(nextRoster.getRostersId());
        roster.setType(FLIGHT_DUTY_DAY);
        roster.setFlightNumber(nextRoster.getFlightNumber());
        roster.setDepartureAt(nextRoster.getDepartureAt());
        roster.setArrivalAt(nextRoster.getArrivalAt());
        roster.setReportTime(nextRoster.getReportTime());
        roster.setFlyingHours(nextRoster.getFlyingHours());
        roster.setDepartureStationId(nextRoster.getDepartureStationId());
        roster.setDepartureStationName(nextRoster.getDepartureStationName());
        roster.setDepartureStationOffset(nextRoster.getDepartureStationOffset());
        roster.setDepartureStationTimezone(nextRoster.getDepartureStationTimezone());
        roster.setArrivalStationId(nextRoster.getArrivalStationId());
        roster.setArrivalStationName(nextRoster.getArrivalStationName());
        roster.setArrivalStationOffset(nextRoster.getArrivalStationOffset());
        roster.setArrivalStationTimezone(nextRoster.getArrivalStationTimezone());
        roster.setUserId(nextRoster.getUserId());
        roster.setFirstName(nextRoster.getFirstName());
        roster.setLastName(nextRoster.getLastName());
        roster.setEmail(nextRoster.getEmail());
        roster.setImage(nextRoster.getImage());
        roster.setCrews(nextRoster.getCrews());
        roster.setHotel(nextRoster.getHotel());
        roster.setOtherHotels(nextRoster.getOtherHotels());
        roster.setNote(nextRoster.getNote());
        roster.setOut_of_india(nextRoster.isOut_of_india());
        return roster;
    }

    /**
     * Sets the get-ready, pick-up and departure reminders of the next flight to AlarmReceiver,
     * replacing the earlier ones. Get-ready and pick-up come the stored numbers of minutes before
     * the report time (the departure when there is none), the departure reminder its minutes
     * before departure. A reminder whose time has passed is cancelled instead.
     */
    public static void setAlarms(Context context, DBNextRoster nextRoster) {
        // The roster settings dialog passes the stored next flight, which may be absent.
        if (nextRoster == null) {
            return;
        }
        // Times are epoch milliseconds held as strings, and departure must parse as a long.
        long departure = Long.parseLong(nextRoster.getDepartureAt());
        // A null or blank report time falls back to departure, so get-ready and pick-up are then
        // counted back from departure.
        long start = nextRoster.getReportTime() != null && !nextRoster.getReportTime().trim().equals("")
                ? Long.parseLong(nextRoster.getReportTime()) : departure;
        String flight = nextRoster.getFlightNumber() + " (" + nextRoster.getDepartureStationName() + " - "
                + nextRoster.getArrivalStationName() + ")";
        // The departure time in the message is always shown in India time, whatever the device's
        // zone.
        String time = new DateTime(departure).getIndianTime().getReadableTime12Format();
        // Example: a report time of 10:00 with a get-ready setting of 90 gives an alarm at 08:30.
        // The 60000L multiplier keeps the minutes-to-milliseconds product in long.
        setAlarm(context, REQUEST_GET_READY, start - SharedPrefs.getGetReadyTime(context) * 60000L,
                "Get ready", "Get ready for flight " + flight + ", departing at " + time + ".");
        setAlarm(context, REQUEST_PICK_UP, start - SharedPrefs.getPickUpTime(context) * 60000L,
                "Pick up", "Pick-up time for flight " + flight + ", departing at " + time + ".");
        setAlarm(context, REQUEST_DEPARTURE, departure - SharedPrefs.getDepartureTime(context) * 60000L,
                "Departure", "Flight " + flight + " departs at " + time + ".");
    }

    private static void setAlarm(Context context, int requestCode, long time, String title, String message) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra(AlarmReceiver.EXTRA_TITLE, title);
        intent.putExtra(AlarmReceiver.EXTRA_MESSAGE, message);
        // With the same request code and an equal intent, FLAG_UPDATE_CURRENT reuses the existing
        // PendingIntent and swaps in the new title and message, so setting it again replaces the
        // earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling when the time has passed removes any earlier alarm of this kind, rather than
        // letting it fire now.
        if (time > System.currentTimeMillis()) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * At the stored next flight's departure, sends the next-flight widget an update, whose
     * service then fetches the flight after it. Nothing is set without a stored next flight.
     */
    public static void setNextRosterRefreshTime(Context context) {
        // Reads the stored next flight instead of taking it as a parameter; a missing row or
        // missing departure schedules nothing.
        DBNextRoster nextRoster = DatabaseManager.getInstance(context).getNextRoster();
        if (nextRoster == null || nextRoster.getDepartureAt() == null) {
            return;
        }
        Intent intent = new Intent(context, ExampleAppWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // Passes the ids of every placed instance of the widget, so all of them refresh.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, ExampleAppWidgetProvider.class)));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Reusing the same request code replaces any earlier refresh alarm, so only one is ever
        // pending.
        alarmManager.set(AlarmManager.RTC_WAKEUP, Long.parseLong(nextRoster.getDepartureAt()),
                PendingIntent.getBroadcast(context, REQUEST_NEXT_ROSTER_REFRESH, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Asks the three home-screen widgets to redraw from the stored data.
     */
    public static void updateAppWidget(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Each provider gets its own broadcast carrying only its own widget ids.
        for (Class<?> provider : new Class<?>[]{ExampleAppWidgetProvider.class, TodayRosterWidget.class, RosterReportWidget.class}) {
            Intent intent = new Intent(context, provider);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetManager.getAppWidgetIds(new ComponentName(context, provider)));
            context.sendBroadcast(intent);
        }
    }

    /**
     * Deletes everything in the app's data directory (databases, preferences, files, caches)
     * except the native libraries.
     */
    public static void clearApplicationData(Context context) {
        File dataDir = new File(context.getApplicationInfo().dataDir);
        // The "lib" entry is skipped so the native libraries stay in place.
        for (String name : dataDir.list()) {
            if (!name.equals("lib")) {
                delete(new File(dataDir, name));
            }
        }
    }

    /**
     * Deletes children before their parent, because File.delete fails on a directory that is not
     * empty.
     */
    private static void delete(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                delete(child);
            }
        }
        file.delete();
    }
}
