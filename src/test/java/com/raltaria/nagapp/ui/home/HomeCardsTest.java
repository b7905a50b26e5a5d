/*
 * Checks the Home tab's cards after a log-in through HomeHost with unedited home.json data. One
 * test accepts the shown update and expects both the button to go and the stub to record the
 * acknowledgement. The other reads the newest poll, news and forum card texts and checks, through
 * a helper, which activity each panel or see-all link starts and with which extra keys.
 */
package com.raltaria.nagapp.ui.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.stub.StubPeek;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeSet;

import static com.raltaria.nagapp.ui.home.HomeHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab's cards: the NAG update of the day, the latest poll, news and forum. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

    /**
     * Clicks the view, runs the main looper and describes the started intent as its short class
     * name plus its extra keys. A TreeSet sorts the keys, so extras b and a give "[a, b]" and the
     * expected strings stay stable; without extras the description ends in "[]".
     * getNextStartedActivity consumes the intent, and if the click starts nothing it is null and
     * this throws.
     */
    private static String open(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent.getComponent().getShortClassName() + " " + (intent.getExtras() == null ? "[]" : new TreeSet<>(intent.getExtras().keySet()).toString());
    }

    @Test
    public void todaysUpdateIsAcceptedAndTheAcceptGoes() {
        // logIn builds a fresh stub with its times moved to the present, so the update of the day
        // matches the device's date.
        HomeActivity home = HomeHost.logIn("member@example.com");
        assertEquals("Will you join the ballot?", text(home, R.id.nag_update_desc_lbl));
        assertEquals(View.VISIBLE, home.findViewById(R.id.nag_update_accept_btn).getVisibility());
        // The local database holds both updates from the stub, though only one is on the card.
        assertEquals(2, DatabaseManager.getInstance(home).getNagUpdatesList().size());

        home.findViewById(R.id.nag_update_accept_btn).performClick();
        AppHost.settle();

        assertEquals(View.GONE, home.findViewById(R.id.nag_update_accept_btn).getVisibility());
        // Index 1 of the stub's updates list is the one checked, and Gson prints its
        // acknowledged_by array as "[3]".
        JsonObject ballot = StubPeek.data(HomeHost.backend).getAsJsonArray("updates").get(1).getAsJsonObject();
        assertEquals("[3]", ballot.get("acknowledged_by").toString());
    }

    @Test
    public void newestPollNewsAndForumOpenTheirDetailsAndLists() {
        HomeActivity home = HomeHost.logIn("member@example.com");

        assertEquals("Duty time limits", text(home, R.id.poll_title));
        // Detail screens expect exactly one extra key, named by the app's own string resource, so
        // the resource is read rather than hard-coded.
        assertEquals(".ui.poll.pollDetails.PollDetailsActivity [" + home.getString(R.string.poll_intent) + "]", open(home, R.id.home_poll_panel));
        // See-all links are checked only by class name, so their extras may vary.
        assertTrue(open(home, R.id.see_all_polls_lbl).startsWith(".ui.poll.pollList.PollListActivity"));
        assertEquals("New crew lounge at Delhi", text(home, R.id.news_title));
        assertEquals(".ui.travels.travelNewsDetails.NewsDetailsActivity [" + home.getString(R.string.news_intent) + "]", open(home, R.id.home_news_panel));
        assertEquals(".ui.travels.travelFeeds.TravelFeedsActivity [newsIntent]", open(home, R.id.see_all_news_lbl));
        assertEquals("Hotel quality", text(home, R.id.forum_title_lbl));
        // The like and comment counts are shown as plain numbers from the forum's stub data.
        assertEquals("1", text(home, R.id.like_counts_lbl));
        assertEquals("1", text(home, R.id.comment_counts_lbl));
        assertEquals(".ui.forums.forumDetails.ForumDetailsActivity [" + home.getString(R.string.forum_intent) + "]", open(home, R.id.main_panel));
        assertTrue(open(home, R.id.see_all_lbl).startsWith(".ui.forums.forumList.ForumListActivity"));
    }
}
