/*
 * Prepares the home tests' world: a stub backend loaded from home.json, a GPS fix and a log-in.
 * Before a test's own edit runs, every timestamp in the listed arrays is moved forward by the gap
 * between now and the instant the data was written for. Numeric values are treated as epoch
 * milliseconds and text values as local date-times. Lookup helpers find shown dialogs by text or
 * view id, list scheduled alarms and read text views. get() fetches a stub endpoint with the
 * logged-in user's access token, as the app would.
 */
package com.raltaria.nagapp.ui.home;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.stub.StubBackend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device and crew-system side of the home tests. The times in home.json are written for the
 * instant BASE (BASE_LOCAL where a date is text); the data is moved to the real present, as the crew system's entries move
 * with the days.
 */
final class HomeHost {

    /**
     * BASE is the epoch-millisecond instant that numeric times in home.json are written against,
     * and BASE_LOCAL is the same moment as local text.
     */
    static final long BASE = 1893499200000L;
    /**
     * backend is reassigned on each logIn, so tests read the stub of their latest log-in through
     * this field.
     */
    static StubBackend backend;
    private static final String BASE_LOCAL = "2030-01-01 12:00:00";
    /**
     * Every one of these arrays must be present in home.json, because iterating a missing one
     * fails.
     */
    private static final String[] LISTS = {"rosters", "weather_stations", "updates", "polls", "forums", "forum_comments", "news"};
    /**
     * Only these keys are moved in time; any other date field in the data stays as written.
     */
    private static final String[] TIMES = {"departure_at", "arrival_at", "report_time", "last_updated_at", "date", "end_date",
            "post_date", "created_at_timestamp"};

    private HomeHost() {
    }

    static StubBackend backend(Consumer<JsonObject> edit) {
        // The shift runs before the test's edit, so an edit sees present-day times and any time it
        // writes is kept as given.
        return AppHost.backend("src/test/resources/backend/home.json", data -> {
            toThePresent(data);
            edit.accept(data);
        });
    }

    /** Moves the data's times from BASE to now. */
    private static void toThePresent(JsonObject data) {
        try {
            long now = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd H:mm:ss", Locale.US);
            // The text shift is measured in the default time zone, since both the format and
            // BASE_LOCAL use local time.
            long localShift = now - format.parse(BASE_LOCAL).getTime();
            for (String list : LISTS) {
                for (JsonElement element : data.getAsJsonArray(list)) {
                    JsonObject entry = element.getAsJsonObject();
                    // Weather entries keep their times in a nested metar object, and only that
                    // object is read and updated.
                    if (entry.has("metar")) {
                        entry = entry.getAsJsonObject("metar");
                    }
                    for (String key : TIMES) {
                        // A missing key yields an empty string, which neither branch changes.
                        String value = entry.has(key) ? entry.get(key).getAsString() : "";
                        if (value.matches("\\d+")) {
                            // An all-digit value keeps its distance from BASE: a value one hour
                            // after BASE becomes now plus one hour.
                            entry.addProperty(key, String.valueOf(Long.parseLong(value) + now - BASE));
                        } else if (!value.isEmpty()) {
                            // A text value is parsed, moved by the same gap from BASE_LOCAL and
                            // written back in the same pattern, so a time one day after BASE_LOCAL
                            // ends up one day after now.
                            entry.addProperty(key, format.format(new Date(format.parse(value).getTime() + localShift)));
                        }
                    }
                }
            }
        } catch (ParseException e) {
            // A text time that does not fit the pattern fails setup instead of leaving a stale
            // date in the data.
            throw new IllegalStateException(e);
        }
    }

    /** A device that knows where it is (near Mumbai airport); the log-in grants what Home asks for. */
    static void device() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The fix is stamped with the current time rather than zero, with 10 metres of accuracy.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.1);
        fix.setLongitude(72.87);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        // Enabling the provider and setting its last known location lets a location lookup get
        // this fix at once, without waiting for updates.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    static HomeActivity logIn(String email) {
        // With a no-op edit, the stub data is home.json with its times moved to the present.
        return logIn(email, data -> { });
    }

    static HomeActivity logIn(String email, Consumer<JsonObject> edit) {
        backend = backend(edit);
        device();
        // The password matches the one used for every user in the home data.
        return (HomeActivity) AppHost.logIn(email, "secret123");
    }

    /** The shown dialog whose window holds this text. */
    static Dialog dialogWith(String text) {
        // getShownDialogs also lists dialogs that were dismissed later, so isShowing skips those;
        // the first match wins, and null means none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && textView(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The shown dialog that holds a view with this id. */
    static Dialog dialogHolding(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The first showing dialog that contains the id wins.
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        // These are the alarms that the app registered with the shadowed AlarmManager, which tests
        // inspect in place of firing them.
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static TextView textView(View view, String text) {
        // The search is depth-first and in child order, matching the whole text exactly, so a
        // partial or differently cased text is not found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the stub answers the app's token at this path, read as the app's own call would. */
    static JsonObject get(Context context, String path) {
        try {
            // The base URL property must end with a slash, since "api-v4/" is appended directly.
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("nagapp.base_url") + "api-v4/" + path).openConnection();
            // The token comes from the app's own preferences, so this reads as whichever user
            // logged in last.
            connection.setRequestProperty("access-token", SharedPrefs.getAccessToken(context));
            try (InputStream in = connection.getInputStream()) {
                // The body is read as UTF-8 and must be a JSON object, or getAsJsonObject throws.
                return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            // An HTTP error status also surfaces here, because getInputStream throws an
            // IOException for it.
            throw new IllegalStateException(e);
        }
    }
}
