/*
 * Checks the roster tab's month calendar, its entry list, and the options in its overflow menu.
 * The calendar marks days that have entries with a stroked background, and tapping a cell lists
 * that day's entries. A swipe on a row is fed straight to the row's touch listener. The options
 * test registers DeviceCalendar so the calendar export writes to its in-memory events. Every test
 * begins on the roster tab after a fresh data load and log-in.
 */
package com.raltaria.nagapp.roster;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBDutyCalculation;
import com.raltaria.nagapp.core.db.models.DBRoster;
import com.raltaria.nagapp.ui.departures.DeparctureStartActivity;
import com.raltaria.nagapp.ui.rosterReport.RosterReportActivity;
import com.stacktips.view.CustomCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import static com.raltaria.nagapp.roster.RosterData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The roster tab and its options. */
@RunWith(RobolectricTestRunner.class)
public class RosterTabTest {

    /**
     * Tomorrow, which has a flight, must be stroked. Tomorrow plus four days, which has no entry,
     * must not be. Both checks run only while those days fall in the shown month.
     */
    @Test
    public void calendarMarksDaysAndListsTheirEntries() {
        Activity home = rosterTab();
        View root = home.getWindow().getDecorView();
        CustomCalendarView calendar = home.findViewById(R.id.calendar_view);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        if (day.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
            TextView tomorrow = cell(calendar, day);
            assertTrue(shadowOf((GradientDrawable) tomorrow.getBackground()).getStrokeWidth() > 0);
            day.add(Calendar.DAY_OF_MONTH, 4);
            if (day.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
                assertTrue(shadowOf((GradientDrawable) cell(calendar, day).getBackground()).getStrokeWidth() <= 0);
            }
            RosterData.click(tomorrow);
            RecyclerView list = home.findViewById(R.id.recycler_roster);
            assertEquals("6E 202", text(RosterData.row(list, 0), R.id.flight_no_lbl));

            // A right-to-left swipe from x 900 to 100 must leave 6E 201, today's flight, as the
            // first row.
            swipe(RosterData.row(list, 0).findViewById(R.id.main_panel), 900, 100);
            assertEquals("6E 201", text(RosterData.row(list, 0), R.id.flight_no_lbl));
        }

        // Keeps the last duty record of type 1 if there are several. Its completed and pending
        // hours must appear on the tab.
        DBDutyCalculation week = null;
        for (DBDutyCalculation duty : DatabaseManager.getInstance(home).getDutyHrs()) {
            week = duty.getType() == 1 ? duty : week;
        }
        assertEquals(week.getCompletedHours(), text(root, R.id.complete_hrs_val_tv));
        assertEquals(week.getPendingHours(), text(root, R.id.remaining_hrs_val_tv));

        RosterData.click(home.findViewById(R.id.next_iv));
        Calendar tenth = Calendar.getInstance();
        // The day is set to 10 before a month is added, so no clamping can move it. For example,
        // on 31 Jan the result is 10 Feb.
        tenth.set(Calendar.DAY_OF_MONTH, 10);
        tenth.add(Calendar.MONTH, 1);
        assertEquals(new SimpleDateFormat("MMMM", Locale.getDefault()).format(tenth.getTime()),
                text(root, R.id.month_name_tv).split(" ")[0]);
        // Next month's entries load asynchronously, so the test waits for 6E 909 to be stored and
        // lets the UI redraw before tapping its cell.
        AppHost.waitUntil(() -> hasRoster(home, "6E 909"));
        AppHost.settle();
        RosterData.click(cell(calendar, tenth));
        assertEquals("6E 909", text(RosterData.row(home.findViewById(R.id.recycler_roster), 0), R.id.flight_no_lbl));
    }

    @Test
    public void optionsReachTheRosterTools() {
        Activity home = rosterTab();
        // Registered before the export so the app's calendar calls reach DeviceCalendar. The "old"
        // event carries the app's package as an earlier export would.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        ContentValues old = new ContentValues();
        old.put(CalendarContract.Events.TITLE, "old");
        old.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, home.getPackageName());
        home.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, old);

        option(home, "Export to calendar");
        Dialog chooser = ShadowDialog.getLatestDialog();
        RosterData.click(chooser.findViewById(R.id.submit_btn));
        AppHost.settle();
        assertEquals(home.getString(R.string.export_calendar_success), AppHost.toast());
        // The export must write one event per flight roster, meaning type "0", and must delete the
        // app's earlier event.
        long flights = DatabaseManager.getInstance(home).getRosterList().stream().filter(r -> "0".equals(r.getType())).count();
        assertEquals(flights, DeviceCalendar.EVENTS.size());
        assertTrue(DeviceCalendar.EVENTS.stream().noneMatch(e -> "old".equals(e.getAsString(CalendarContract.Events.TITLE))));

        option(home, "Roster settings");
        Dialog settings = ShadowDialog.getLatestDialog();
        ((Switch) settings.findViewById(R.id.switch_60_min)).setChecked(true);
        ((MaterialNumberPicker) settings.findViewById(R.id.materialNumberPicker_dep)).setValue(25);
        RosterData.click(settings.findViewById(R.id.save_setting));
        assertEquals(home.getString(R.string.timer_set_success_msg), AppHost.toast());
        assertEquals(1, (int) SharedPrefs.get60BASetting(home));
        assertEquals(25, SharedPrefs.getDepartureTime(home));
        // A departure reminder of 25 minutes must give an alarm 1,500,000 ms before the next
        // departure.
        long departure = Long.parseLong(DatabaseManager.getInstance(home).getNextRoster().getDepartureAt()) - 25 * 60_000L;
        boolean set = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            set |= alarm.triggerAtTime == departure;
        }
        assertTrue(set);

        option(home, "Disclaimer");
        assertEquals(home.getString(R.string.disclaimer_lbl), shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        option(home, "Roster report");
        assertEquals(RosterReportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        option(home, "Departures");
        assertEquals(DeparctureStartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The table is emptied first, so 6E 202 can only come back through a reload from the
        // backend.
        DatabaseManager.getInstance(home).clearRosterTable();
        option(home, "Refresh all");
        AppHost.waitUntil(() -> hasRoster(home, "6E 202"));
        DatabaseManager.getInstance(home).clearRosterTable();
        RosterData.click(home.findViewById(R.id.iv_refresh_roster));
        // The refresh icon is checked only for giving a non-null list again, whatever its
        // contents.
        AppHost.waitUntil(() -> DatabaseManager.getInstance(home).getRosterList() != null);
    }

    private static Activity rosterTab() {
        Activity home = RosterData.home();
        RosterData.click(home.findViewById(R.id.roster_btn));
        AppHost.settle();
        return home;
    }

    /**
     * Opens the overflow menu from the more icon, then taps the popup item with this title.
     */
    private static void option(Activity home, String title) {
        RosterData.click(home.findViewById(R.id.more_ic));
        AppHost.settle();
        RosterData.menuItem(title);
    }

    private static boolean hasRoster(Activity home, String flight) {
        java.util.List<DBRoster> rosters = DatabaseManager.getInstance(home).getRosterList();
        // A null list counts as having no rosters.
        return rosters != null && rosters.stream().anyMatch(r -> flight.equals(r.getFlightNumber()));
    }

    /** The calendar's cell of this day. */
    static TextView cell(ViewGroup view, Calendar day) {
        // Searches depth-first for an enabled TextView whose Date tag falls on the same day of the
        // year and year as day. Disabled cells are skipped, so a day outside the shown month gives
        // null.
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof TextView && child.getTag() instanceof Date && child.isEnabled()) {
                Calendar date = Calendar.getInstance();
                date.setTime((Date) child.getTag());
                if (date.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR) && date.get(Calendar.YEAR) == day.get(Calendar.YEAR)) {
                    return (TextView) child;
                }
            } else if (child instanceof ViewGroup) {
                TextView found = cell((ViewGroup) child, day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A quick horizontal fling across the view, handed to its touch listener as a finger's would be. */
    private static void swipe(View view, float fromX, float toX) {
        View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
        long start = SystemClock.uptimeMillis();
        // Down at fromX, a move at the midpoint and up at toX, 20 ms apart at y 50. For 900 to
        // 100, the move is at 500.
        listener.onTouch(view, MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        listener.onTouch(view, MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
        listener.onTouch(view, MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, toX, 50, 0));
        AppHost.settle();
    }
}
