package com.raltaria.nagapp.ui.travels;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.home.HomeActivity;
import com.raltaria.nagapp.ui.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the offers and travel tests share: log in, take a position fix, pick a drawer entry,
 * read what a screen shows.
 */
public final class TravelHost {

    public static final String MEMBER = "member@example.com";
    public static final String ADMIN = "admin@example.com";

    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private TravelHost() {
    }

    /** Logs in with the travel data, gives Home a position fix, and opens the drawer entry with this menu id. */
    public static Activity drawer(String email, int menuId) {
        AppHost.backend("src/test/resources/backend/travel.json");
        HomeActivity home = logIn(email);
        Location fix = new Location("gps");
        fix.setLatitude(19.0896);
        fix.setLongitude(72.8656);
        home.onLocationChanged(fix);
        ListView menu = home.findViewById(R.id.menu_list);
        for (int i = 0; i < HomeActivity.menuListModelList.size(); i++) {
            if (HomeActivity.menuListModelList.get(i).getId() == menuId) {
                menu.performItemClick(null, i, i);
            }
        }
        return next(home);
    }

    /**
     * Logs in as AppHost.logIn does, but passes over the intents Home sends to other apps (the
     * system's settings and the like), which no activity of the app answers.
     */
    public static HomeActivity logIn(String email) {
        Activity login = AppHost.start(SplashActivity.class);
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText("secret123");
        login.findViewById(R.id.login_btn).performClick();
        AppHost.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity current = login;
        for (int i = 0; i < 10 && !(current instanceof HomeActivity); i++) {
            AppHost.settle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = AppHost.open(next);
            }
        }
        return (HomeActivity) current;
    }

    /** The texts of the shown TextViews under this view, in layout order. */
    public static List<String> texts(View view) {
        if (view instanceof RecyclerView) {
            rows((RecyclerView) view);
        }
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Lays the list out and returns its row views. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The row of this list that shows the text. */
    public static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + list);
    }

    /** Opens the screen of the app that this one started (intents to other apps and libraries are passed over). */
    public static Activity next(Activity current) {
        AppHost.settle();
        Intent app = null;
        for (Intent next; (next = shadowOf(current).getNextStartedActivity()) != null; ) {
            if (app == null && next.getComponent() != null && next.getComponent().getClassName().startsWith("com.raltaria.nagapp.")) {
                app = next;
            }
        }
        if (!opened.isEmpty() && opened.get(opened.size() - 1).get() == current) {
            opened.get(opened.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(activityClass(app), app).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Leaves the top screen that next opened, as the back key does, and shows again the one below. */
    public static void back() {
        opened.remove(opened.size() - 1).pause().stop().destroy();
        if (!opened.isEmpty()) {
            opened.get(opened.size() - 1).restart().resume();
        }
        AppHost.settle();
    }

    /** Leaves every screen that next opened (a test's end), so none of them hears later tests' events. */
    public static void closeAll() {
        if (!opened.isEmpty()) {
            opened.remove(opened.size() - 1).pause().stop().destroy();
        }
        while (!opened.isEmpty()) {
            opened.remove(opened.size() - 1).destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
