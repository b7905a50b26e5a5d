/*
 * Exercises the home-screen widgets through Robolectric's widget-manager shadow. Each test seeds
 * the stored next roster or the stub backend's data, creates a widget instance, runs the service
 * that refreshes it and reads the inflated views. The next-flight tests make the stored flight
 * departed or unknown and poll until the database holds a departure again. The roster test taps a
 * period label, replays the resulting broadcast into a new provider, reads its remote views by
 * reflection and then asks each list service's factory for its rows.
 */
package com.raltaria.nagapp.roster;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

import com.google.gson.JsonArray;
import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.models.DBNextRoster;
import com.raltaria.nagapp.core.services.UpdateRosterReportWidgetService;
import com.raltaria.nagapp.core.services.UpdateTodayRosterWidgetService;
import com.raltaria.nagapp.core.services.UpdateWidgetService;
import com.raltaria.nagapp.core.widget.ExampleAppWidgetProvider;
import com.raltaria.nagapp.core.widget.RosterReportWidget;
import com.raltaria.nagapp.core.widget.TodayRosterWidget;
import com.raltaria.nagapp.stub.StubPeek;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.raltaria.nagapp.roster.RosterData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen widgets, updated by the host as the launcher would. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void nextFlightWidgetFetchesTheFlightAfterADepartedOne() {
        Activity home = RosterData.home();
        DatabaseManager db = DatabaseManager.getInstance(home);
        DBNextRoster next = db.getNextRoster();
        // The original departure is kept so that the later poll can tell when the refresh has
        // stored this flight's real departure again.
        String departure = next.getDepartureAt();
        // The stored next flight has departed by the time the widget refreshes.
        next.setDepartureAt(String.valueOf(System.currentTimeMillis() - 60_000));
        // The table is cleared before the add, so it holds only the altered row.
        db.clearNextPreRosterTable();
        db.addNextRoster(next);

        AppWidgetManager manager = AppWidgetManager.getInstance(home);
        int widget = shadowOf(manager).createWidget(ExampleAppWidgetProvider.class, R.layout.widget1);
        Intent start;
        // Started-service intents are taken in order and others are skipped until the one for
        // UpdateWidgetService comes up.
        do {
            start = shadowOf(home.getApplication()).getNextStartedService();
        } while (!start.getComponent().getClassName().equals(UpdateWidgetService.class.getName()));
        // The service is only created, with the intent the widget started it with; its refresh is
        // awaited next.
        Robolectric.buildService(UpdateWidgetService.class, start).create();
        // The departure matches the saved value again only once the refresh has fetched the flight
        // afresh.
        RosterData.tickUntil(() -> departure.equals(db.getNextRoster().getDepartureAt()));
        AppHost.settle();
        View view = shadowOf(manager).getViewFor(widget);
        assertEquals(next.getFlightNumber(), text(view, R.id.flight_no_lbl));
        assertTrue(text(view, R.id.next_flight_lbl).endsWith(home.getString(R.string.next_flight_time_left)));
    }

    @Test
    public void nextFlightWidgetSaysItIsFetchingWhileNoFlightIsKnown() {
        Activity home = RosterData.home();
        DatabaseManager db = DatabaseManager.getInstance(home);
        DBNextRoster next = db.getNextRoster();
        // A null departure is how the stored roster says that no next flight is known.
        next.setDepartureAt(null);
        db.clearNextPreRosterTable();
        db.addNextRoster(next);
        // The server knows no flight either.
        JsonArray rosters = StubPeek.data(RosterData.backend).getAsJsonArray("rosters");
        StubPeek.data(RosterData.backend).add("rosters", new JsonArray());

        AppWidgetManager manager = AppWidgetManager.getInstance(home);
        int widget = shadowOf(manager).createWidget(ExampleAppWidgetProvider.class, R.layout.widget1);
        // Here the service is built without an intent.
        Robolectric.buildService(UpdateWidgetService.class).create();
        // A hidden next-roster panel marks the widget's no-flight state, and its label is checked
        // next.
        RosterData.tickUntil(() -> shadowOf(manager).getViewFor(widget).findViewById(R.id.next_roster_panel).getVisibility() == View.GONE);
        assertEquals(home.getString(R.string.fetching_data_lbl), text(shadowOf(manager).getViewFor(widget), R.id.next_flight_lbl));
        // Once the server knows the flight again, the widget stops asking.
        StubPeek.data(RosterData.backend).add("rosters", rosters);
        // The test ends once a fetch has stored a departure again.
        RosterData.tickUntil(() -> db.getNextRoster().getDepartureAt() != null);
    }

    @Test
    public void rosterWidgetsListStoredEntriesAndSwitchDutyHours() throws ReflectiveOperationException {
        Activity home = RosterData.home();
        AppWidgetManager manager = AppWidgetManager.getInstance(home);
        int today = shadowOf(manager).createWidget(TodayRosterWidget.class, R.layout.today_roster_widget_layout);
        View view = shadowOf(manager).getViewFor(today);
        assertTrue(text(view, R.id.total_hrs_lbl).endsWith(home.getString(R.string.hrs_lbl)));
        // The two labels start with different colours, which marks the selected period, so swapped
        // colours later show the switch.
        int week = ((TextView) view.findViewById(R.id.this_week_lbl)).getCurrentTextColor();
        int month = ((TextView) view.findViewById(R.id.this_month_lbl)).getCurrentTextColor();
        assertNotEquals(week, month);
        RosterData.click(view.findViewById(R.id.this_month_lbl));
        // The tap's broadcast reaches the provider, whose views the launcher shows for every
        // instance (Robolectric draws no update sent by component, so the host applies them).
        List<Intent> sent = shadowOf(home.getApplication()).getBroadcastIntents();
        TodayRosterWidget provider = new TodayRosterWidget();
        // The last broadcast sent is taken as the tap's.
        provider.onReceive(home, sent.get(sent.size() - 1));
        // The provider's remoteViews field is private, so reflection reads it, and applying the
        // views into a FrameLayout inflates them for the checks.
        Field views = TodayRosterWidget.class.getDeclaredField("remoteViews");
        views.setAccessible(true);
        view = ((RemoteViews) views.get(provider)).apply(home, new FrameLayout(home));
        // Each label now has the colour the other one had, so the selected period moved from week
        // to month.
        assertEquals(week, ((TextView) view.findViewById(R.id.this_month_lbl)).getCurrentTextColor());
        assertEquals(month, ((TextView) view.findViewById(R.id.this_week_lbl)).getCurrentTextColor());

        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(UpdateTodayRosterWidgetService.class).onGetViewFactory(new Intent());
        // onCreate runs before getCount and getViewAt, so the factory has loaded the stored
        // entries.
        rows.onCreate();
        assertEquals(1, rows.getCount());
        assertTrue(text(rows.getViewAt(0).apply(home, new FrameLayout(home)), R.id.flight_no_lbl).startsWith("6E 201/ "));

        // A report widget instance is created before its list service is asked for rows.
        shadowOf(manager).createWidget(RosterReportWidget.class, R.layout.report_roster_widget_layout);
        rows = Robolectric.setupService(UpdateRosterReportWidgetService.class).onGetViewFactory(new Intent());
        rows.onCreate();
        assertTrue(rows.getCount() >= 1);
        assertEquals("Mumbai", text(rows.getViewAt(0).apply(home, new FrameLayout(home)), R.id.departure_lbl));
    }
}
