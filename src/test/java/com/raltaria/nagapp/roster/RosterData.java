package com.raltaria.nagapp.roster;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.stub.StubBackend;
import com.raltaria.nagapp.ui.splash.SplashActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The roster test data, written for 15 Jan 2025 (IST), moved to today: the first flight departs
 * today, the second tomorrow, the leave is the day after; the one written for 10 Feb departs
 * on the tenth of next month.
 */
final class RosterData {

    static final String MEMBER = "member@example.com";
    /** The stub that the data was last loaded into. */
    static StubBackend backend;
    private static final ZoneId IST = ZoneId.of("Asia/Kolkata");
    private static final LocalDate WRITTEN_FOR = LocalDate.of(2025, 1, 15);

    private RosterData() {
    }

    static StubBackend load() {
        // Forgets the sticky events that earlier tests left on the app-wide bus.
        EventBus.getDefault().removeAllStickyEvents();
        try {
            JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(
                    Paths.get("src/test/resources/backend/roster.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            LocalDate today = LocalDate.now(IST);
            for (JsonElement element : data.getAsJsonArray("rosters")) {
                JsonObject entry = element.getAsJsonObject();
                // An entry written for the next month goes to the same day of today's next month.
                LocalDate day = Instant.ofEpochMilli(entry.get("departure_at").getAsLong()).atZone(IST).toLocalDate();
                LocalDate moved = day.getMonth() == WRITTEN_FOR.getMonth() ? today.plusDays(day.getDayOfMonth() - WRITTEN_FOR.getDayOfMonth())
                        : today.withDayOfMonth(1).plusMonths(1).plusDays(day.getDayOfMonth() - 1);
                long shift = ChronoUnit.DAYS.between(day, moved) * 86_400_000L;
                for (String key : new String[]{"report_time", "departure_at", "arrival_at"}) {
                    if (entry.has(key)) {
                        entry.addProperty(key, String.valueOf(entry.get(key).getAsLong() + shift));
                    }
                }
            }
            File file = File.createTempFile("roster", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), new Gson().toJson(data).getBytes(StandardCharsets.UTF_8));
            backend = AppHost.backend(file.getPath());
            return backend;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }


    /** Lets the main thread's clock run, a second at a time, until the condition holds (thirty seconds at most). */
    static void tickUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            org.junit.Assert.assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Taps the view and lets the main thread run what the tap posted. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The laid-out rows of this list. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A TextView anywhere under this view whose text contains the given text, or null. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Starts the app and logs the member in; returns the log-in screen once it has started Home,
     * for the screens that nothing in the app starts (the host starts them).
     */
    /** Taps the item with this title in the popup menu on show. */
    static void menuItem(String title) {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            String[] names = (String[]) global.getClass().getMethod("getViewRootNames").invoke(global);
            for (int i = names.length - 1; i >= 0; i--) {
                TextView item = find((View) global.getClass().getMethod("getRootView", String.class).invoke(global, names[i]), title);
                if (item != null) {
                    View row = item;
                    while (!(row.getParent() instanceof ListView)) {
                        row = (View) row.getParent();
                    }
                    ListView list = (ListView) row.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    AppHost.settle();
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new AssertionError("No menu item " + title);
    }

    /** Starts the app and logs the member in; returns Home, on its first tab. */
    static Activity home() {
        load();
        return AppHost.logIn(MEMBER, "secret123");
    }

    static Activity logIn() {
        load();
        Activity login = AppHost.start(SplashActivity.class);
        ((EditText) login.findViewById(R.id.login_email)).setText(MEMBER);
        ((EditText) login.findViewById(R.id.login_password)).setText("secret123");
        click(login.findViewById(R.id.login_btn));
        AppHost.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
        return login;
    }
}
