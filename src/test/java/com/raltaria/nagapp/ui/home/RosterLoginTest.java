/*
 * Robolectric tests for the crew-system log-in dialog that HomeActivity shows for the crew
 * account, and for the month's roster that loads at start. The test object subscribes to the
 * default EventBus in the tests that need it and collects the roster events posted during log-in;
 * the @After method removes it again. submit fills the dialog's two fields, clicks the button and
 * settles the main looper before any check. Results are read from the dialog, toasts, SharedPrefs,
 * DatabaseManager and scheduled alarms.
 */
package com.raltaria.nagapp.ui.home;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBRoster;
import com.raltaria.nagapp.core.eventBus.GetNullResponseRosterEvent;
import com.raltaria.nagapp.core.eventBus.GetRosterListEvent;
import com.raltaria.nagapp.ui.home.fragments.homeFragment.HomeFragment;
import com.raltaria.nagapp.utils.DateTime;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.raltaria.nagapp.ui.home.HomeHost.dialogHolding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The crew-system log-in dialog of HomeActivity and the roster it brings at start. */
@RunWith(RobolectricTestRunner.class)
public class RosterLoginTest {


    /**
     * Events posted on the default bus while this object is registered. Only the tests that
     * register it fill the list.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(GetRosterListEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(GetNullResponseRosterEvent event) {
        events.add(event);
    }

    /**
     * The default EventBus is shared across the process, so a test instance left on it would keep
     * receiving events posted in later tests.
     */
    @After
    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Settling after the click lets the stubbed request and its dialog or toast update finish
     * before the caller checks the result.
     */
    private static void submit(Dialog dialog, String empNo, String password) {
        ((EditText) dialog.findViewById(R.id.roster_login_emp_no)).setText(empNo);
        ((EditText) dialog.findViewById(R.id.roster_login_password)).setText(password);
        dialog.findViewById(R.id.roster_login_btn).performClick();
        AppHost.settle();
    }

    @Test
    public void blockingLogInChecksItsFieldsThenFetchesTheNearByRoster() {
        HomeActivity home = HomeHost.logIn("crew@example.com");
        Dialog dialog = dialogHolding(R.id.roster_login_emp_no);
        assertNotNull(dialog);
        // At start the dialog cannot be cancelled and offers a skip button. This is the blocking
        // form, as opposed to the drawer form checked in the next test.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.skip_roster_login).getVisibility());

        // A blank employee number made of a single space is expected to count as empty. Validation
        // messages appear inside the dialog, while a wrong password comes back from the server as
        // a toast and the dialog stays open.
        submit(dialog, " ", "crewpass");
        assertNotNull(HomeHost.textView(dialog.getWindow().getDecorView(), home.getString(R.string.roster_login_empty_username_msg)));
        submit(dialog, "EMP1042", "");
        assertNotNull(HomeHost.textView(dialog.getWindow().getDecorView(), home.getString(R.string.roster_login_empty_password_msg)));
        submit(dialog, "EMP1042", "wrong");
        assertEquals("Invalid employee number or password", AppHost.toast());
        assertTrue(dialog.isShowing());

        submit(dialog, "EMP1042", "crewpass");
        assertFalse(dialog.isShowing());
        assertEquals(1, SharedPrefs.getRosterLoginStatus(home));
        List<DBRoster> rosters = DatabaseManager.getInstance(home).getRosterList();
        assertEquals("NG 730", rosters.get(0).getFlightNumber());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
    }

    @Test
    public void skipOpensHomeAndTheDrawerOffersTheLogInAgain() {
        HomeActivity home = HomeHost.logIn("crew@example.com");
        dialogHolding(R.id.skip_roster_login).findViewById(R.id.skip_roster_login).performClick();
        AppHost.settle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.roster_refresh_lbl).getVisibility());
        assertEquals(0, SharedPrefs.getRosterLoginStatus(home));

        // Once skipped, log-in status stays 0 and the drawer's roster log-in entry opens the
        // dialog again, this time cancellable and without a skip button.
        HomeShellTest.openMenu(home, home.getString(R.string.roster_login_lbl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.skip_roster_login).getVisibility());
        assertTrue(shadowOf(dialog).isCancelable());
    }

    @Test
    public void monthsRosterAtStartFillsTheDbAndSetsThePostBaAlarm() {
        // Registering before log-in is needed, because the roster events are posted during it.
        EventBus.getDefault().register(this);
        HomeActivity home = HomeHost.logIn("member@example.com");

        assertTrue(DatabaseManager.getInstance(home).getRosterList().stream().anyMatch(roster -> "NG 415".equals(roster.getFlightNumber())));
        assertFalse(SharedPrefs.getLastUpdatedRoster(home).isEmpty());
        assertTrue(events.stream().anyMatch(event -> event instanceof GetRosterListEvent));
        // The BA check is expected to be recorded under today's readable date, and the post-BA
        // alarm is expected 1,800,000 ms (30 minutes) after the next flight's report time.
        assertEquals(new DateTime(new Date().getTime()).getDateReadable(), SharedPrefs.getBACheckDate(home));
        long report = Long.parseLong(DatabaseManager.getInstance(home).getNextRoster().getReportTime());
        assertTrue(HomeHost.alarms().stream().anyMatch(alarm -> alarm.getTriggerAtMs() == report + 1800000));
    }

    @Test
    public void anEmptyMonthPostsTheNullRosterEvent() {
        EventBus.getDefault().register(this);
        // With no rosters key in the stub answer, only the null-roster event is expected, and the
        // stored roster list stays null instead of becoming empty.
        HomeActivity home = HomeHost.logIn("member@example.com", data -> data.remove("rosters"));

        assertTrue(events.stream().anyMatch(event -> event instanceof GetNullResponseRosterEvent));
        assertFalse(events.stream().anyMatch(event -> event instanceof GetRosterListEvent));
        assertEquals(null, DatabaseManager.getInstance(home).getRosterList());
    }
}
