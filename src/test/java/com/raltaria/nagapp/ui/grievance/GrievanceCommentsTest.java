/*
 * Exercises the two reply lists under a grievance's details: comments, reached by the comments
 * button, and "me too" entries, reached by the similar-issue label. In each list an empty post is
 * refused with a toast, and a filled one is stored and counted on the details screen. The author
 * then edits the entry through the row's option menu, which opens a prefilled edit screen, and
 * finally deletes it. The helpers open details from the top grievances page and find a laid-out
 * row by its comment text.
 */
package com.raltaria.nagapp.ui.grievance;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.home.fragments.grievancesFragment.topGrievances.TopGrievances;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.raltaria.nagapp.ui.grievance.GrievanceHost.backend;
import static com.raltaria.nagapp.ui.grievance.GrievanceHost.string;
import static com.raltaria.nagapp.ui.grievance.GrievanceHost.text;
import static com.raltaria.nagapp.ui.grievance.GrievanceHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Comments and "me too" entries of a grievance: the list, adding one (not empty), and its author's
 * edit and delete.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GrievanceCommentsTest {

    @Rule
    public final TestRule device = GrievanceHost.device();

    @Test
    public void assigneeCommentsWithPhotoThenEditsAndDeletes() throws Exception {
        // The admin account opens Noisy rooms, whose comment list already holds one comment by
        // someone else.
        Activity details = details("admin@example.com", "Noisy rooms");
        Activity comments = GrievanceHost.tap(details, R.id.comments_btn);
        RecyclerView list = GrievanceHost.list(GrievanceHost.root(comments), R.id.grievance_comment_recycler_view);
        assertEquals(1, list.getChildCount());
        // Meera's comment: Ravi may not change it.
        assertFalse(list.getChildAt(0).findViewById(R.id.option_iv).getVisibility() == View.VISIBLE);

        Activity add = GrievanceHost.tap(comments, R.id.fab_reply);
        // Posting before typing is refused with the enter-comment toast. Only the later post is
        // stored, which brings the count to 2.
        ResolveGrievanceTest.post(add);
        assertEquals(string(R.string.enter_comment_msg), AppHost.toast());
        GrievanceHost.attachPhoto(add);
        AddGrievanceTest.type(add, R.id.comment_et, "Asked the hotel to move crews");
        ResolveGrievanceTest.post(add);
        toast(string(R.string.comment_added_successful));
        JsonArray stored = GrievanceHost.stored(backend, 2).getAsJsonArray("comments");
        assertEquals(2, stored.size());
        // The attached photo is stored on the comment itself as a path under /files/.
        assertTrue(stored.get(1).getAsJsonObject().get("image").getAsString().startsWith("/files/"));
        // The details screen, still open underneath, now counts 2 comments.
        assertEquals("2 " + string(R.string.comment_txt), text(details, R.id.comments_btn));

        // The new row shows the option icon because its author is the logged-in user.
        View mine = row(comments, R.id.grievance_comment_recycler_view, "Asked the hotel to move crews");
        mine.findViewById(R.id.option_iv).performClick();
        GrievanceHost.menu("Edit");
        // Choosing Edit from the popup starts a new screen that holds the comment's current text.
        Activity edit = GrievanceHost.next(comments);
        assertEquals("Asked the hotel to move crews", text(edit, R.id.comment_et));
        AddGrievanceTest.type(edit, R.id.comment_et, "Crews moved to the quiet wing");
        ResolveGrievanceTest.post(edit);
        toast(string(R.string.edit_success_msg));
        assertEquals("Crews moved to the quiet wing",
                GrievanceHost.stored(backend, 2).getAsJsonArray("comments").get(1).getAsJsonObject().get("comment").getAsString());

        // Rows are found by the text they show, so the edited text is what finds this row again.
        row(comments, R.id.grievance_comment_recycler_view, "Crews moved to the quiet wing").findViewById(R.id.option_iv).performClick();
        GrievanceHost.menu("Delete");
        AppHost.settle();
        // No confirm dialog is clicked here. After settling, both the backend and the list are
        // back to one comment.
        assertEquals(1, GrievanceHost.stored(backend, 2).getAsJsonArray("comments").size());
        assertEquals(1, GrievanceHost.list(GrievanceHost.root(comments), R.id.grievance_comment_recycler_view).getChildCount());
    }

    @Test
    public void memberSaysMeTooThenEditsAndDeletes() {
        Activity details = details("member@example.com", "Cab arrives late");
        Activity similar = GrievanceHost.tap(details, R.id.similar_issue_lbl);
        // A member who has not yet said "me too" on this grievance sees the panel to add one.
        assertTrue(GrievanceHost.shown(similar, R.id.add_comment_lbl));
        assertTrue(GrievanceHost.shown(similar, R.id.comment_panel));

        Activity add = GrievanceHost.tap(similar, R.id.comments_btn);
        ResolveGrievanceTest.post(add);
        assertEquals(string(R.string.enter_comment_msg), AppHost.toast());
        AddGrievanceTest.type(add, R.id.comment_et, "Mine was late too");
        ResolveGrievanceTest.post(add);
        // A "me too" post has its own success toast and is stored in similar_grievances, not in
        // comments.
        toast(string(R.string.similar_grievance_added_msg));
        assertEquals(1, GrievanceHost.stored(backend, 4).getAsJsonArray("similar_grievances").size());
        // One "me too" per member.
        assertFalse(GrievanceHost.shown(similar, R.id.comment_panel));
        // After the post the add panel is gone, and the details label counts the one entry.
        assertEquals("1 " + string(R.string.similar_issues), text(details, R.id.similar_issue_lbl));

        row(similar, R.id.similar_issue_recycler_view, "Mine was late too").findViewById(R.id.option_iv).performClick();
        GrievanceHost.menu("Edit");
        Activity edit = GrievanceHost.next(similar);
        assertEquals("Mine was late too", text(edit, R.id.comment_et));
        AddGrievanceTest.type(edit, R.id.comment_et, "Mine was late twice");
        ResolveGrievanceTest.post(edit);
        toast(string(R.string.edit_success_msg));
        assertEquals("Mine was late twice", GrievanceHost.stored(backend, 4).getAsJsonArray("similar_grievances")
                .get(0).getAsJsonObject().get("comment").getAsString());

        row(similar, R.id.similar_issue_recycler_view, "Mine was late twice").findViewById(R.id.option_iv).performClick();
        GrievanceHost.menu("Delete");
        AppHost.settle();
        assertEquals(0, GrievanceHost.stored(backend, 4).getAsJsonArray("similar_grievances").size());
        // Deleting the member's only entry brings the add panel back.
        assertTrue(GrievanceHost.shown(similar, R.id.comment_panel));
    }

    /**
     * Logs in as this member, opens the grievances tab and taps the grievance with this title on
     * the top grievances page.
     */
    private static Activity details(String email, String title) {
        Activity home = GrievanceHost.tab(email);
        return GrievanceHost.open(home, GrievanceHost.page(home, TopGrievances.class), R.id.top_grievances_recycler_view, title);
    }

    /**
     * Returns the list row whose comment label equals the text. Only laid-out rows are children,
     * and a missing row fails the test.
     */
    private static View row(Activity screen, int listId, String comment) {
        RecyclerView list = GrievanceHost.list(GrievanceHost.root(screen), listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (comment.equals(text(list.getChildAt(i), R.id.comment_lbl))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no comment " + comment);
    }
}
