/*
 * Robolectric tests that drive HomeActivity's frame after a stubbed log-in through HomeHost: the
 * bottom tabs, the side-drawer menu and its use counts, the header icons, Back, the exit and
 * log-out prompts, the dues and forced-update prompts, and the notification and widget taps that
 * arrive by way of SplashActivity. The helpers read and click the drawer list by title, turn the
 * next started intent into a class name or URI string, and press dialog buttons found by their
 * message. openMenu is also used by RosterLoginTest. Log-out state lives in statics and
 * SharedPrefs, which carry over between tests, so tests reset what they rely on.
 */
package com.raltaria.nagapp.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.accounts.AccountsActivity;
import com.raltaria.nagapp.ui.directory.directoryList.DirectoryActivity;
import com.raltaria.nagapp.ui.elections.electionList.ElectionsActivity;
import com.raltaria.nagapp.ui.forums.forumList.ForumListActivity;
import com.raltaria.nagapp.ui.grievance.details.GrievanceDetailsActivity;
import com.raltaria.nagapp.ui.home.fragments.grievancesFragment.GrievancesFragment;
import com.raltaria.nagapp.ui.home.fragments.homeFragment.HomeFragment;
import com.raltaria.nagapp.ui.home.fragments.memberFragment.MembersFragment;
import com.raltaria.nagapp.ui.home.fragments.rosterFragment.RosterFragment;
import com.raltaria.nagapp.ui.login.LoginActivity;
import com.raltaria.nagapp.ui.nagUpdates.NAGUpdatesActivity;
import com.raltaria.nagapp.ui.offers.offerList.OffersActivity;
import com.raltaria.nagapp.ui.policies.PoliciesActivity;
import com.raltaria.nagapp.ui.poll.pollList.PollListActivity;
import com.raltaria.nagapp.ui.profile.MyProfileActivity;
import com.raltaria.nagapp.ui.rosterDetails.RosterDetailsActivity;
import com.raltaria.nagapp.ui.splash.SplashActivity;
import com.raltaria.nagapp.ui.travels.travelFeeds.TravelFeedsActivity;
import com.raltaria.nagapp.utils.Logout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.raltaria.nagapp.ui.home.HomeHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HomeActivity's shell: tabs, drawer, header, Back, the prompts it shows and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {


    /**
     * Builds the drawer titles in adapter order by asking the adapter for a new row at each
     * position (null convertView) and reading its title view. The list tracks the adapter's
     * current order, so it changes once the menu is re-sorted by use.
     */
    static List<String> menu(Activity home) {
        ListView list = home.findViewById(R.id.menu_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /**
     * Clicks a drawer entry by its visible title, not by a fixed position, because the order
     * changes with use. The title must be in the menu, since indexOf gives -1 otherwise. The
     * clicked view is passed as null, so the item listener must work from the position alone.
     * Settling afterwards lets the posted work finish before the caller checks what was started.
     */
    static void openMenu(Activity home, String title) {
        ListView list = home.findViewById(R.id.menu_list);
        int position = menu(home).indexOf(title);
        list.performItemClick(null, position, position);
        AppHost.settle();
    }

    /**
     * Explicit intents are reported by target class name and implicit ones, such as the web pages
     * opened from the drawer, by their data URI. This lets one map hold both kinds of expected
     * value. The caller must have started an activity, because the next started intent is taken
     * from the shadow and used directly.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getData().toString();
    }

    /**
     * The main looper is idled after the click so that work the button's handler posts, such as
     * starting an activity or finishing, has run before the caller asserts.
     */
    private static void press(String dialogText, int button) {
        ((AlertDialog) HomeHost.dialogWith(dialogText)).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The frames of the drawer's slide, which Robolectric does not draw by itself. */
    private static void slide(DrawerLayout drawer) {
        // Ten steps of 100 ms advance the main looper by one simulated second. Each step calls
        // computeScroll, which moves the drawer's drag animation forward, so an open or close has
        // ended before isDrawerOpen is read.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.computeScroll();
        }
    }

    @Test
    public void bottomTabsSwapTheirFragmentsAndTitles() {
        HomeActivity home = HomeHost.logIn("member@example.com");
        // Each row holds the tab's button, the fragment expected in R.id.content, the title string
        // and the indicator view that should become visible. Home comes last, so the loop ends on
        // the Home tab, where the extra header icon is expected to be hidden.
        Object[][] tabs = {
                {R.id.members_btn, MembersFragment.class, R.string.menu_member, R.id.v_member_tab},
                {R.id.grievances_btn, GrievancesFragment.class, R.string.menu_grievances, R.id.v_grievance_tab},
                {R.id.roster_btn, RosterFragment.class, R.string.menu_roster, R.id.v_roster_tab},
                {R.id.home_btn, HomeFragment.class, R.string.menu_home, R.id.v_home_tab}};
        for (Object[] tab : tabs) {
            AppHost.tap(home, (Integer) tab[0]);
            AppHost.settle();
            assertEquals(tab[1], home.getSupportFragmentManager().findFragmentById(R.id.content).getClass());
            assertEquals(home.getString((Integer) tab[2]), text(home, R.id.title_name));
            assertEquals(View.VISIBLE, home.findViewById((Integer) tab[3]).getVisibility());
        }
        assertEquals(View.GONE, home.findViewById(R.id.more_ic).getVisibility());
    }

    @Test
    public void drawerOpensEachEntryAndPutsTheMostUsedFirst() {
        HomeActivity home = HomeHost.logIn("member@example.com");
        // The eleven drawer targets map to either an activity class or a web address. The menu is
        // re-sorted after every click, so each entry is found by title. HashMap order is not
        // fixed, but only the totals are checked afterwards, so order does not matter.
        Map<Integer, String> targets = new HashMap<>();
        targets.put(R.string.lbl_account, AccountsActivity.class.getName());
        targets.put(R.string.lbl_policies, PoliciesActivity.class.getName());
        targets.put(R.string.lbl_nag_udates, NAGUpdatesActivity.class.getName());
        targets.put(R.string.polls_title, PollListActivity.class.getName());
        targets.put(R.string.forums_title, ForumListActivity.class.getName());
        targets.put(R.string.directory_title, DirectoryActivity.class.getName());
        targets.put(R.string.lbl_travel, TravelFeedsActivity.class.getName());
        targets.put(R.string.lbl_offer, OffersActivity.class.getName());
        targets.put(R.string.lbl_faq, "https://nag.example/faq");
        targets.put(R.string.lbl_terms, "https://nag.example/terms-and-conditions");
        targets.put(R.string.lbl_privacy_policy, "https://nag.example/privacy-policy");
        for (Map.Entry<Integer, String> target : targets.entrySet()) {
            openMenu(home, home.getString(target.getKey()));
            assertEquals(target.getValue(), started(home));
        }
        // After the loop each entry has been opened once. Two more polls clicks bring its count to
        // 3, so it should sort to the top.
        openMenu(home, home.getString(R.string.polls_title));
        openMenu(home, home.getString(R.string.polls_title));

        // The stored sequence holds one count per entry: eleven entries opened at least once,
        // polls at 3, and a single 0 for the entry never opened. The test expects that unopened
        // roster log-in entry to fall to the last index (11) once the menu is rebuilt.
        assertEquals("1,1,1,3,1,1,1,1,1,1,1,0", SharedPrefs.getMenuSequence(home));
        assertEquals(home.getString(R.string.polls_title), menu(home).get(0));
        // A new HomeActivity rebuilds the menu from SharedPrefs, which shows the order is saved
        // and not kept only in memory.
        Activity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(home.getString(R.string.polls_title), menu(again).get(0));
        assertEquals(home.getString(R.string.roster_login_lbl), menu(again).get(11));
    }

    @Test
    public void headerBellAndBack() {
        HomeActivity home = HomeHost.logIn("member@example.com");
        assertEquals("Meera Iyer", text(home, R.id.user_name_lbl));
        AppHost.tap(home, R.id.profile_panel);
        assertEquals(MyProfileActivity.class.getName(), started(home));
        AppHost.tap(home, R.id.iv_notification);
        assertEquals(NAGUpdatesActivity.class.getName(), started(home));

        // The first Back closes the open drawer without leaving. The second, with the drawer shut,
        // brings up the exit prompt, and only its positive button finishes the activity.
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        AppHost.tap(home, R.id.drawer_icon);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        home.onBackPressed();
        press("Are you sure you want to exit ?", DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void logOutAfterConfirmation() {
        HomeActivity home = HomeHost.logIn("member@example.com");
        // Logout.logOut is a static flag, so a value left by an earlier test in the same process
        // could change this one. It is cleared before the first tap.
        Logout.logOut = 0;
        AppHost.tap(home, R.id.iv_logout);
        // The negative button must leave the session alone, so the access token is still stored.
        // Only the positive press below clears the token, sets the log-in status to 0 and starts
        // LoginActivity.
        press("Are you sure you want to Logout?", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(SharedPrefs.getAccessToken(home).isEmpty());

        AppHost.tap(home, R.id.iv_logout);
        press("Are you sure you want to Logout?", DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), started(home));
        assertEquals("", SharedPrefs.getAccessToken(home));
        assertEquals(0, SharedPrefs.getLoginStatus(home));
    }

    @Test
    public void unpaidDuesReminderOpensAccounts() {
        // This stub account has a pending payment, so the reminder dialog is already up after
        // log-in. Its neutral button opens the accounts screen.
        HomeActivity home = HomeHost.logIn("crew@example.com");
        press("Your payment is pending for : Annual subscription 2030", DialogInterface.BUTTON_NEUTRAL);
        assertEquals(AccountsActivity.class.getName(), started(home));
    }

    @Test
    public void notificationAndWidgetTapsOpenTheirScreens() {
        // The Home that the log-in opened stays subscribed, and as the first subscriber it is the
        // one that acts on the events.
        HomeActivity first = HomeHost.logIn("member@example.com");
        // The widget tap carries the departure of the roster actually stored, so Home can match it
        // to a stored flight.
        String departure = com.raltaria.nagapp.core.db.DatabaseManager.getInstance(first).getNextRoster().getDepartureAt();
        // Four entry points: a grievance notification with id and type, a forum comment with forum
        // id, an election notice with no extras, and a widget tap carrying a roster id and
        // departure.
        Intent[] taps = {
                new Intent().putExtra("key", "grievance").putExtra(first.getString(R.string.grievance_notify_intent), "7")
                        .putExtra(first.getString(R.string.grievance_notify_type_intent), "1"),
                new Intent().putExtra("key", "forum_comment").putExtra(first.getString(R.string.forum_id_intent), "3"),
                new Intent().putExtra("key", "election"),
                new Intent().putExtra(first.getString(R.string.from_widget), true)
                        .putExtra(first.getString(R.string.rosterid), "102").putExtra(first.getString(R.string.deparcture_at), departure)};
        List<Intent> opened = new ArrayList<>();
        // Each tap starts SplashActivity, which passes the tap on to HomeActivity. That Home
        // intent is then opened, and the screen it leads to is read from the first Home's shadow,
        // since that instance acts on the event. SplashActivity.fromNotify is static and must be
        // cleared after each one so the next tap starts fresh.
        for (Intent tap : taps) {
            Activity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
            AppHost.settle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            AppHost.open(next);
            AppHost.settle();
            opened.add(shadowOf(first).getNextStartedActivity());
            assertFalse(SplashActivity.fromNotify);
        }
        assertEquals(GrievanceDetailsActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals("7", opened.get(0).getStringExtra(first.getString(R.string.grievance_notify_intent)));
        assertEquals("1", opened.get(0).getStringExtra(first.getString(R.string.grievance_notify_type_intent)));
        assertEquals(ForumListActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals("3", opened.get(1).getStringExtra(first.getString(R.string.forum_id_intent)));
        assertEquals(ElectionsActivity.class.getName(), opened.get(2).getComponent().getClassName());
        // The widget tap's roster id comes out under the plain "rosterId" key, not under the
        // string resource key used on the way in.
        assertEquals(RosterDetailsActivity.class.getName(), opened.get(3).getComponent().getClassName());
        assertEquals("102", opened.get(3).getStringExtra("rosterId"));
    }

    @Test
    public void noStoreUpdateButTheForcedUpdatePromptOpensTheStore() {
        HomeActivity home = HomeHost.logIn("member@example.com");
        // The default remote config asks for no update, so no prompt is shown and nothing is
        // started.
        assertEquals(null, HomeHost.dialogWith("New version available, Please, update app to new version to continue "));
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // The values are set as remote-config defaults, so a Home built afterwards reads a forced
        // update and a store link without any fetch. Only that new activity is expected to show
        // the prompt.
        Map<String, Object> config = new HashMap<>();
        config.put("force_update_required", true);
        config.put("force_update_current_version", "2.1.0");
        config.put("force_update_store_url", "https://store.example/nagapp");
        FirebaseRemoteConfig.getInstance().setDefaults(config);
        Activity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        press("New version available, Please, update app to new version to continue ", DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(again).getNextStartedActivity();
        assertEquals(Uri.parse("https://store.example/nagapp"), store.getData());
        // The flag is checked because the store intent is expected to open as a new task.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
