/*
 * Checks a forum's details screen for the forum "Rest rules": liking the forum and a comment,
 * posting inline, replying with a quoted comment and a cropped image, and an author editing then
 * deleting their own comment. openRestRules reaches the screen either after logging in through the
 * drawer or from an existing list. comment finds a comment row by its text among rows whose main
 * panel is visible. Counts are checked again after reopening, so they come from the server and not
 * only from the screen's own state.
 */
package com.raltaria.nagapp.ui.forums;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.view.MenuItem;
import android.widget.ListView;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.forums.forumDetails.ForumDetailsActivity;
import com.raltaria.nagapp.ui.forums.forumDetails.ForumReplyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForumDetailsTest {

    @Before
    public void backend() {
        AppHost.backend(SocialHost.DATA);
    }

    /** Logs in, opens the forums from the drawer and the forum "Rest rules". */
    static Activity openRestRules(String email) {
        // Logs in as this user and opens the forums entry of the drawer.
        return openRestRules(SocialHost.drawer(email, 5));
    }

    /**
     * Clicks each row titled "Rest rules" but asserts nothing inside the loop. If no row matches,
     * AppHost.next finds no new screen and the class assertion below fails. The Activity overload
     * lets a test reopen the forum from the list that back returns.
     */
    static Activity openRestRules(Activity list) {
        for (View row : SocialHost.rows(list.findViewById(R.id.forum_recycler_view))) {
            if (SocialHost.text(row, R.id.forum_title_lbl).equals("Rest rules")) {
                row.findViewById(R.id.main_panel).performClick();
            }
        }
        Activity details = AppHost.next(list);
        assertEquals(ForumDetailsActivity.class, details.getClass());
        return details;
    }

    /** The row of the comment with this text, or null. */
    static View comment(Activity details, String text) {
        for (View row : SocialHost.rows(details.findViewById(R.id.comments_recycler_view))) {
            // Rows with a hidden main panel are skipped, so the null checks after an edit or a
            // delete treat such a row as gone even if its view is still in the list.
            if (row.findViewById(R.id.main_panel).getVisibility() == View.VISIBLE
                    && SocialHost.text(row, R.id.comment_lbl).equals(text)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void memberReadsLikesAndCommentsInline() {
        Activity details = openRestRules(SocialHost.MEMBER);
        View root = details.getWindow().getDecorView();
        assertEquals("Rest between duties", SocialHost.text(root, R.id.forum_desc_lbl));
        // The forum starts with one like, and the tap below must raise it to two.
        assertEquals("1", SocialHost.text(root, R.id.forum_like_count_lbl));
        View agreed = comment(details, "Agreed");
        assertEquals("Arjun Das", SocialHost.text(agreed, R.id.commenter_name_lbl));
        // A reply row shows the text of the comment it answers.
        assertEquals("Twelve hours minimum", SocialHost.text(agreed, R.id.comment_to_rply));

        AppHost.tap(details, R.id.forum_like);
        AppHost.settle();
        assertEquals("2", SocialHost.text(root, R.id.forum_like_count_lbl));

        comment(details, "Twelve hours minimum").findViewById(R.id.comment_like).performClick();
        AppHost.settle();
        // The comment's like count reaches 3 after this member's tap, read from the row found
        // again after settle.
        assertEquals("3", SocialHost.text(comment(details, "Twelve hours minimum"), R.id.like_count_lbl));

        AppHost.tap(details, R.id.post_btn);
        // An empty comment is refused with a toast and nothing is posted.
        assertEquals("Please enter a comment", AppHost.toast());
        ((EditText) details.findViewById(R.id.comment_et)).setText("Noted");
        AppHost.tap(details, R.id.post_btn);
        AppHost.settle();
        // The inline comment just posted carries the logged-in member's name.
        assertEquals("Meera Iyer", SocialHost.text(comment(details, "Noted"), R.id.member_name_lbl));

        // What the server counts: a new open shows the same likes and comment.
        details.finish();
        // Reopens from the list returned by back, so the counts below are reloaded, not the ones
        // already on screen.
        details = openRestRules(AppHost.back());
        assertEquals("2", SocialHost.text(details.getWindow().getDecorView(), R.id.forum_like_count_lbl));
        assertEquals("3", SocialHost.text(comment(details, "Twelve hours minimum"), R.id.like_count_lbl));
        assertEquals(View.VISIBLE, comment(details, "Noted").getVisibility());
    }

    @Test
    public void memberRepliesQuotingWithCroppedImage() {
        AppHost.picturesInExternalStorage();
        Activity details = openRestRules(SocialHost.MEMBER);
        comment(details, "Twelve hours minimum").findViewById(R.id.reply_lbl).performClick();
        Activity reply = AppHost.next(details);
        assertEquals(ForumReplyActivity.class, reply.getClass());
        assertEquals("Arjun Das", SocialHost.text(reply.getWindow().getDecorView(), R.id.commenter_name_lbl));

        AppHost.tap(reply, R.id.attached_img_iv);
        // Item 1 of the attach dialog starts an activity whose result is a content URI. The screen
        // answers that result by starting a second activity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(reply).getNextStartedActivity();
        shadowOf(reply).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picked/1")));
        Intent crop = shadowOf(reply).getNextStartedActivity();
        Bitmap cropped = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // That second result carries a Bitmap under the "data" extra, which becomes the attached
        // image.
        shadowOf(reply).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        ((EditText) reply.findViewById(R.id.comment_et)).setText("Twelve is right");
        AppHost.tap(reply, R.id.post_btn);
        AppHost.waitUntil(reply::isFinishing);

        details = AppHost.back();
        View row = comment(details, "Twelve is right");
        // The reply quotes the comment it answers and shows its attached image.
        assertEquals("Twelve hours minimum", SocialHost.text(row, R.id.comment_to_rply));
        assertEquals(View.VISIBLE, row.findViewById(R.id.attached_img_iv).getVisibility());
    }

    @Test
    public void authorEditsThenDeletesOwnComment() {
        Activity details = openRestRules(SocialHost.MEMBER);
        // The options icon is invisible on another member's comment. INVISIBLE keeps its space in
        // the row layout.
        assertEquals(View.INVISIBLE, comment(details, "Twelve hours minimum").findViewById(R.id.option_iv).getVisibility());
        // The edit item reopens the reply screen filled with the comment's current text.
        menu(comment(details, "Agreed"), R.id.edit_comment);
        Activity reply = AppHost.next(details);
        EditText text = reply.findViewById(R.id.comment_et);
        assertEquals("Agreed", text.getText().toString());
        text.setText("Agreed, twelve");
        AppHost.tap(reply, R.id.post_btn);
        AppHost.waitUntil(reply::isFinishing);
        assertEquals("Updated successfully", AppHost.toast());

        details = AppHost.back();
        // After the edit, the old text no longer matches any visible row.
        assertNull(comment(details, "Agreed"));
        menu(comment(details, "Agreed, twelve"), R.id.delete_comment);
        AppHost.settle();
        assertNull(comment(details, "Agreed, twelve"));
        assertEquals(View.VISIBLE, comment(details, "Twelve hours minimum").getVisibility());
    }

    /** Opens a comment's author menu and picks this item. */
    private static void menu(View row, int item) {
        row.findViewById(R.id.option_iv).performClick();
        List<ListView> lists = new ArrayList<>();
        // The popup's content view is searched for ListViews, and the first one found is taken as
        // the menu.
        SocialHost.collect(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class, lists);
        ListView menu = lists.get(0);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Items are matched by their MenuItem id rather than their position. The click goes
            // through performItemClick with a freshly built row view.
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == item) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
            }
        }
    }
}
