/*
 * Checks one grievance's details screen, opened either from the top grievances page or from a
 * notification. A member sees the fields, the counts and a photo viewer, but no edit, delete or
 * assignment controls, and is refused when toggling confidentiality on another member's grievance.
 * An admin reassigns through a spinner and a confirm dialog, marks the grievance confidential, and
 * deletes another one after confirming. Each change is checked in the backend. The notification
 * test starts the splash screen with notification extras and follows the screens it leads to.
 */
package com.raltaria.nagapp.ui.grievance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.grievance.comments.GrievanceCommentsActivity;
import com.raltaria.nagapp.ui.grievance.details.GrievanceDetailsActivity;
import com.raltaria.nagapp.ui.home.HomeActivity;
import com.raltaria.nagapp.ui.home.fragments.grievancesFragment.topGrievances.TopGrievances;
import com.raltaria.nagapp.ui.splash.SplashActivity;
import com.raltaria.nagapp.utils.DateTime;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.raltaria.nagapp.ui.grievance.GrievanceHost.backend;
import static com.raltaria.nagapp.ui.grievance.GrievanceHost.shown;
import static com.raltaria.nagapp.ui.grievance.GrievanceHost.string;
import static com.raltaria.nagapp.ui.grievance.GrievanceHost.stored;
import static com.raltaria.nagapp.ui.grievance.GrievanceHost.text;
import static com.raltaria.nagapp.ui.grievance.GrievanceHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One grievance's screen: what it shows, and the admin's delete, assignment and confidentiality. */
@RunWith(RobolectricTestRunner.class)
public class GrievanceDetailsTest {

    @Rule
    public final TestRule device = GrievanceHost.device();

    @Test
    public void showsGrievanceToMemberWithoutEditOrDelete() {
        Activity home = GrievanceHost.tab("member@example.com");
        Activity details = open(home, "Noisy rooms");

        assertEquals("Hotel", text(details, R.id.main_type_lbl));
        assertEquals("Room", text(details, R.id.concern_lbl));
        assertEquals("Resolved", text(details, R.id.status_lbl));
        assertEquals("Rooms moved to the quiet wing", text(details, R.id.note_lbl));
        // Dates are compared with the app's own DateTime formatting of the stored millis, so the
        // expected text follows whatever locale and time zone the run uses.
        assertEquals(new DateTime(1700172800000L).getDateReadable(), text(details, R.id.created_at));
        assertEquals(new DateTime(1700500000000L).getDateReadable(), text(details, R.id.resolved_at));
        assertEquals("Nisha Das", text(details, R.id.posted_by));
        assertEquals("Ravi Kumar", text(details, R.id.assign_to_lbl));
        assertEquals("1 " + string(R.string.similar_issues), text(details, R.id.similar_issue_lbl));
        assertEquals("1 " + string(R.string.comment_txt), text(details, R.id.comments_btn));
        // Meera neither wrote it nor is an admin.
        assertFalse(shown(details, R.id.iv_edit));
        assertFalse(shown(details, R.id.iv_delete));
        assertFalse(shown(details, R.id.assign_to_panel));

        // Finishing the first details screen leaves Home on top for the next open.
        details.finish();
        Activity withPhoto = open(home, "Late roster changes");
        // The photo slider's pager holds one view per slide. Tapping the first opens a dialog
        // whose pager has one page for this grievance's single image.
        View slide = GrievanceHost.find(withPhoto.findViewById(R.id.grievance_iv), ViewPagerEx.class).getChildAt(0);
        slide.performClick();
        ViewPager viewer = GrievanceHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ViewPager.class);
        assertEquals(1, viewer.getAdapter().getCount());
    }

    @Test
    public void opensFromNotificationById() {
        // Robolectric leaves the first Home registered for events, so either Home may act on the
        // notification that the new start hands on.
        Activity first = GrievanceHost.tab("member@example.com");
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("key", "grievance")
                .putExtra(string(R.string.grievance_notify_intent), "2")
                .putExtra(string(R.string.grievance_notify_type_intent), "comment");
        // A fresh splash screen gets the notification's extras, as a tap on the notification would
        // give it.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, tapped).setup().get();
        AppHost.settle();
        Activity home = GrievanceHost.next(splash);
        assertEquals(HomeActivity.class, home.getClass());
        Activity details = null;
        // Drains each Home's queue of started screens until the details screen turns up, and stops
        // polling once it is found. If neither Home started it, details stays null and the next
        // check fails.
        for (Activity screen : new Activity[]{first, home}) {
            for (Intent next; details == null && (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
                if (GrievanceDetailsActivity.class.getName().equals(next.getComponent().getClassName())) {
                    details = AppHost.open(next);
                }
            }
        }
        AppHost.settle();

        // The id 2 in the notification opens Noisy rooms, and the comment type makes details go
        // straight on to the comments screen.
        assertEquals("Noisy rooms", text(details, R.id.grievances_title));
        assertEquals(GrievanceCommentsActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adminAssignsMarksConfidentialAndDeletes() {
        Activity home = GrievanceHost.tab("admin@example.com");
        Activity details = open(home, "Late roster changes");
        assertTrue(shown(details, R.id.assign_to_panel));
        Spinner admins = details.findViewById(R.id.admin_list_spinner);
        // The admin spinner offers three entries.
        assertEquals(3, admins.getCount());
        // Picking a name raises a confirm dialog, and the assignment is made after OK.
        GrievanceHost.select(admins, "Nisha Das");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals("Nisha Das", text(details, R.id.assign_to_lbl));
        // The backend stores the chosen admin's user id rather than the name.
        assertEquals(5, stored(backend, 1).get("assigned_to_user_id").getAsInt());

        ((CheckBox) details.findViewById(R.id.confidential_cb)).setChecked(true);
        // Ticking the box is saved without further steps: confidential is stored as 1 and the
        // screen shows the confidential label.
        AppHost.settle();
        assertTrue(shown(details, R.id.confidential_lbl));
        assertEquals(1, stored(backend, 1).get("confidential").getAsInt());

        details.finish();
        Activity other = open(home, "Cab arrives late");
        // Delete also asks for confirmation. After OK the screen closes and the record is gone, so
        // stored returns null.
        other.findViewById(R.id.iv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("Grievance deleted");
        assertTrue(other.isFinishing());
        assertNull(stored(backend, 4));
    }

    @Test
    public void memberCannotResolveOrMarkAnotherMembersGrievanceConfidential() {
        Activity details = open(GrievanceHost.tab("member@example.com"), "Cab arrives late");
        // The resolve controls are hidden from this member on another member's grievance.
        assertFalse(shown(details, R.id.un_resolved_panel));
        ((CheckBox) details.findViewById(R.id.confidential_cb)).setChecked(true);
        // Ticking the box anyway is answered with a refusal toast, and the stored flag stays 0.
        toast("You can not change this grievance");
        assertEquals(0, stored(backend, 4).get("confidential").getAsInt());
    }

    /**
     * Opens the grievance with this title from the top grievances page of an already open Home.
     */
    private static Activity open(Activity home, String title) {
        return GrievanceHost.open(home, GrievanceHost.page(home, TopGrievances.class), R.id.top_grievances_recycler_view, title);
    }
}
