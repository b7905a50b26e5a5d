/*
 * Robolectric tests for the Home tab that HomeActivity shows after a stubbed log-in: the greeting
 * or festival banner, the next-flight panel with its countdown, alarms and duty hours, the weather
 * and METAR block, the admin shortcut dialog, and log-out when the server rejects the token.
 * HomeHost.logIn can take a lambda that edits the stub's log-in payload before the app reads it,
 * which is how the festival and missing-flight cases are set up. Expected values are read back
 * from DatabaseManager, SharedPrefs, the stub backend (through StubPeek and HomeHost.get),
 * scheduled alarms and broadcast intents, so the checks follow the data the stub serves.
 */
package com.raltaria.nagapp.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.google.gson.JsonObject;
import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBDutyCalculation;
import com.raltaria.nagapp.core.db.models.DBNextRoster;
import com.raltaria.nagapp.core.receiver.AlarmReceiver;
import com.raltaria.nagapp.stub.StubBackend;
import com.raltaria.nagapp.stub.StubPeek;
import com.raltaria.nagapp.ui.login.LoginActivity;
import com.raltaria.nagapp.ui.rosterDetails.RosterDetailsActivity;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.Logout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.raltaria.nagapp.ui.home.HomeHost.dialogWith;
import static com.raltaria.nagapp.ui.home.HomeHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab (HomeFragment) as HomeActivity shows it after log-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {


    @Test
    public void greetsWithTheHomeDataAndABannerOfTheSix() {
        HomeActivity home = HomeHost.logIn("member@example.com");

        assertEquals("Hi Meera", text(home, R.id.user_name_tv));
        assertEquals("Safe flying this week!", text(home, R.id.default_msg_tv));
        assertEquals(View.GONE, home.findViewById(R.id.admin_settings_iv).getVisibility());
        assertNotNull(DatabaseManager.getInstance(home).getHomeData());
        // The banner is picked from six images, so only the pattern is fixed and not which one was
        // chosen.
        assertTrue(SharedPrefs.getLastBanner(home).matches("https://nag.example/banners/home[1-6].png"));
    }

    @Test
    public void festivalBannerTakesThePlaceOfTheGreeting() {
        // The payload edit sets the home data's festive flag to 1. The greeting views are then
        // expected to be hidden for the banner.
        HomeActivity home = HomeHost.logIn("member@example.com",
                data -> data.getAsJsonObject("home_data").addProperty("is_festive_banner", 1));

        assertEquals(View.GONE, home.findViewById(R.id.user_name_tv).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.default_msg_tv).getVisibility());
    }

    @Test
    public void nextFlightPanelCountsDownAndOpensTheFlight() {
        HomeActivity home = HomeHost.logIn("member@example.com");
        DBNextRoster next = DatabaseManager.getInstance(home).getNextRoster();

        assertEquals("NG 415", next.getFlightNumber());
        assertEquals("NG 201", DatabaseManager.getInstance(home).getPreRoster().getFlightNumber());
        assertEquals("Delhi", text(home, R.id.dept_station_name_lbl));
        assertEquals("BLR", text(home, R.id.arrival_station_code_lbl));
        assertEquals("NG 415", text(home, R.id.flight_no_lbl));
        // The expected report time goes through the same DateTime 12-hour formatter as the app, so
        // the check does not depend on the device time zone.
        assertEquals(new DateTime(Long.parseLong(next.getReportTime())).getReadableTime12Format(), text(home, R.id.report_time_lbl));
        assertEquals("D12", text(home, R.id.duty_code_lbl));
        // The stub times the next flight so that the countdown starts with this prefix. The full
        // text is used as the failure message.
        assertTrue(text(home, R.id.countdownClockSecond), text(home, R.id.countdownClockSecond).startsWith("00:01:0"));
        // The reminders for the flight: its departure alarm is set.
        assertTrue(HomeHost.alarms().stream().anyMatch(alarm -> alarm.getTriggerAtMs()
                == Long.parseLong(next.getDepartureAt()) - SharedPrefs.getDepartureTime(home) * 60000L));
        // Week (type 1) and month (type 2) duty hours as the server works them out.
        JsonObject answer = HomeHost.get(home, "today-user-roster-list");
        // The full answer is used as the failure message, so a missing data object shows what the
        // server sent.
        JsonObject served = answer.getAsJsonObject("data");
        assertNotNull(answer.toString(), served);
        for (DBDutyCalculation duty : DatabaseManager.getInstance(home).getDutyHrs()) {
            // Each stored row is compared with the block matching its type, so rows and server
            // blocks pair up whatever order the rows come in.
            JsonObject expected = served.getAsJsonObject(duty.getType() == 1 ? "duty-calculations" : "month-duty-calculations");
            assertEquals(expected.get("total-hours").getAsString(), duty.getTotalHours());
            assertEquals(expected.get("completed-hours").getAsString(), duty.getCompletedHours());
        }
        assertEquals(2, DatabaseManager.getInstance(home).getDutyHrs().size());
        // Refreshing the next flight is also expected to update the app widgets, which shows up as
        // an APPWIDGET_UPDATE broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "android.appwidget.action.APPWIDGET_UPDATE".equals(intent.getAction())));

        home.findViewById(R.id.home_roster_panel).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(RosterDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra("rosterId"));
        assertEquals(next.getDepartureAt(), details.getStringExtra("rosterDeparture"));
    }

    @Test
    public void withoutANextFlightThePanelAsksForARefresh() {
        // Removing the second roster from the stub answer leaves no upcoming flight. The panel is
        // then expected to be replaced by the refresh label.
        HomeActivity home = HomeHost.logIn("member@example.com",
                data -> data.getAsJsonArray("rosters").remove(1));

        assertEquals(View.VISIBLE, home.findViewById(R.id.roster_refresh_lbl).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_roster_panel).getVisibility());
    }

    @Test
    public void weatherAndMetarOfTheNearestStationForTheMembersPosition() {
        HomeActivity home = HomeHost.logIn("member@example.com");

        assertEquals("31o", text(home, R.id.degree));
        assertEquals("33", text(home, R.id.max_temp_lbl));
        assertEquals("24", text(home, R.id.min_temp_lbl));
        assertEquals("haze", text(home, R.id.weather_condition_lbl));
        assertTrue(text(home, R.id.metar_text_lbl).startsWith("VABB "));
        // The stub records the position the app reported for the member, and the weather shown is
        // for the station nearest to it.
        JsonObject member = StubPeek.member(HomeHost.backend, "member@example.com");
        assertEquals("19.1", member.get("latitude").getAsString());
        assertEquals("72.87", member.get("longitude").getAsString());

        home.findViewById(R.id.metar_text_lbl).performClick();
        // The METAR dialog is found by text it contains, then its decoded fields are checked, with
        // "NA" where there is no ceiling.
        Dialog metar = dialogWith("Haze");
        assertNotNull(metar);
        assertEquals("Mumbai (VABB)", text(metar, R.id.metar_for_lbl));
        assertEquals("270° at 10 kt", text(metar, R.id.winds_lbl));
        assertEquals("NA", text(metar, R.id.ceiling_lbl));
    }

    @Test
    public void adminShortcutsOpenFeedsGrievancesNewsAndUpdates() {
        // This account gets the blocking crew-system log-in dialog first. Skipping it lets the
        // Home tab show, along with its admin icon.
        HomeActivity admin = HomeHost.logIn("crew@example.com");
        HomeHost.dialogHolding(R.id.skip_roster_login).findViewById(R.id.skip_roster_login).performClick();
        AppHost.settle();
        assertEquals(View.VISIBLE, admin.findViewById(R.id.admin_settings_iv).getVisibility());
        // There are four shortcuts but only three slots. The first three start activities, whose
        // class and extras are recorded. The grievance shortcut starts nothing and instead
        // switches to the grievances tab, which is checked through the title.
        String[] opened = new String[3];
        int[] ids = {R.id.feed_tv, R.id.news_tv, R.id.nag_update_notification_tv, R.id.grievance_tv};
        for (int i = 0; i < ids.length; i++) {
            admin.findViewById(R.id.admin_settings_iv).performClick();
            HomeHost.dialogHolding(ids[i]).findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (i < 3) {
                Intent intent = shadowOf(admin).getNextStartedActivity();
                opened[i] = intent.getComponent().getShortClassName() + " " + intent.getExtras();
            }
        }
        assertEquals(".ui.travels.travelFeeds.TravelFeedsActivity Bundle[{feedIntent=true}]", opened[0]);
        assertEquals(".ui.travels.travelFeeds.TravelFeedsActivity Bundle[{newsIntent=true}]", opened[1]);
        assertEquals(".ui.nagUpdates.NAGUpdatesActivity null", opened[2]);
        assertEquals(admin.getString(R.string.menu_grievances), text(admin, R.id.title_name));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsOut() {
        HomeActivity home = HomeHost.logIn("member@example.com");
        // The stub now holds a different token for the member, so the app's stored token is
        // rejected on the next request.
        StubPeek.member(HomeHost.backend, "member@example.com").addProperty("access_token", "revoked");
        // A late answer to an earlier test's app may have marked a log-out already.
        Logout.logOut = 0;

        ((SwipeRefreshLayout.OnRefreshListener) home.getSupportFragmentManager().findFragmentById(R.id.content)).onRefresh();
        AppHost.settle();

        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPrefs.getAccessToken(home));
    }
}
