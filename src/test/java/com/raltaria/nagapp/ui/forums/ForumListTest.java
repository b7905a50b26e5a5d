/*
 * Drives the forum screens through Robolectric against the social.json backend. In the first test
 * a member opens the forum list from Home's drawer, reads its rows and filters them with the
 * search box. In the second, a forum-comment notification tapped after login leads to that forum's
 * details. Both tests point AppHost at the same fixture before they run.
 */
package com.raltaria.nagapp.ui.forums;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.forums.forumDetails.ForumDetailsActivity;
import com.raltaria.nagapp.ui.forums.forumList.ForumListActivity;
import com.raltaria.nagapp.ui.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ForumListTest {

    @Before
    public void backend() {
        // Points AppHost at the social fixture before each test, and both tests read from it.
        AppHost.backend(SocialHost.DATA);
    }

    @Test
    public void memberSeesForumsAndSearchesByTitle() {
        // Logs in and taps the drawer entry whose menu id is 5, then follows whatever screen that
        // tap starts.
        Activity list = SocialHost.drawer(SocialHost.MEMBER, 5);
        assertEquals(ForumListActivity.class, list.getClass());
        // A plain member gets no add button on the forum list.
        assertEquals(View.GONE, list.findViewById(R.id.iv_add).getVisibility());
        List<View> rows = SocialHost.rows(list.findViewById(R.id.forum_recycler_view));
        assertEquals(2, rows.size());
        assertEquals("Hotel quality", SocialHost.text(rows.get(0), R.id.forum_title_lbl));
        assertEquals("1", SocialHost.text(rows.get(1), R.id.txt_likecount));
        assertEquals("2", SocialHost.text(rows.get(1), R.id.txt_comment_count));

        ((EditText) list.findViewById(R.id.txt_search)).setText("REST");
        // The rows are laid out and read again after the search text changes. The query REST still
        // matches "Rest rules", so letter case doesn't block the match, and "Hotel quality" drops
        // out.
        rows = SocialHost.rows(list.findViewById(R.id.forum_recycler_view));
        assertEquals(1, rows.size());
        assertEquals("Rest rules", SocialHost.text(rows.get(0), R.id.forum_title_lbl));
    }

    @Test
    public void forumNotificationOpensThatForum() {
        SocialHost.home(SocialHost.MEMBER);
        // The splash screen gets the same extras a tapped notification carries: a key naming the
        // kind of event, and the forum id under the app's own extra name.
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("key", "forum_comment")
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.forum_id_intent), "1");
        Activity shown = AppHost.next(AppHost.show(notification));
        assertEquals(ForumDetailsActivity.class, shown.getClass());
        assertEquals("Rest rules", SocialHost.text(shown.getWindow().getDecorView(), R.id.forum_title_lbl));
    }
}
