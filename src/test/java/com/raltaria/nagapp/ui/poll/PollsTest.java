/*
 * Tests the polls screens, reached from drawer entry 4 as a member, on the social data loaded
 * again before each test. Helpers read poll titles and option rows from their recycler views.
 * chart lays the chart out at a fixed size and draws it onto a canvas that records each drawText
 * call instead of painting it. Tests cover a text vote through a confirm dialog, an image option
 * picked and then submitted, a deadline countdown, a closed poll refusing a vote, and the list
 * loaded offline.
 */
package com.raltaria.nagapp.ui.poll;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.forums.SocialHost;
import com.raltaria.nagapp.ui.poll.pollDetails.PollDetailsActivity;
import com.raltaria.nagapp.ui.poll.pollList.PollListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PollsTest {

    @Before
    public void backend() {
        AppHost.backend(SocialHost.DATA);
    }

    private static List<String> titles(Activity list) {
        List<String> titles = new ArrayList<>();
        for (View row : SocialHost.rows(list.findViewById(R.id.polls_recycler_view))) {
            titles.add(SocialHost.text(row, R.id.poll_title));
        }
        return titles;
    }

    /**
     * Clicks the card of the row whose title matches, then checks that the started screen is the
     * poll's details.
     */
    private static Activity open(Activity list, String title) {
        for (View row : SocialHost.rows(list.findViewById(R.id.polls_recycler_view))) {
            if (SocialHost.text(row, R.id.poll_title).equals(title)) {
                row.findViewById(R.id.card_view).performClick();
            }
        }
        Activity details = AppHost.next(list);
        assertEquals(PollDetailsActivity.class, details.getClass());
        return details;
    }

    /** The option rows of the poll screen. */
    private static List<View> options(Activity details) {
        return SocialHost.rows(details.findViewById(R.id.polls_option_recycler_view));
    }

    /** The texts the pie chart draws: slice values and legend labels. */
    private static List<String> chart(Activity details) {
        View chart = details.findViewById(R.id.bar_chart);
        // A fixed 600 by 600 measure and layout gives the chart a known size before it is drawn by
        // hand.
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 600);
        List<String> texts = new ArrayList<>();
        // Only drawText is overridden, so the list holds each string in the order the chart draws
        // it; all other drawing goes to the bitmap.
        chart.draw(new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    @Test
    public void memberVotesForTextOptionAndSeesShares() {
        Activity list = SocialHost.drawer(SocialHost.MEMBER, 4);
        assertEquals(PollListActivity.class, list.getClass());
        assertEquals(3, titles(list).size());
        ((EditText) list.findViewById(R.id.txt_search)).setText("roster");
        // The search ignores case: "roster" keeps only "Roster app".
        assertEquals(List.of("Roster app"), titles(list));

        Activity details = open(list, "Roster app");
        options(details).get(0).findViewById(R.id.without_img_panel).performClick();
        // Tapping a text option opens a confirm dialog; its positive button sends the vote.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals(View.VISIBLE, details.findViewById(R.id.poll_graph_view).getVisibility());
        assertEquals("You voted for Yes", SocialHost.text(details.getWindow().getDecorView(), R.id.voted_for_lbl));
        // Slice values come before legend labels; the shares show with one decimal as 66.0 and
        // 33.0, so they need not add up to 100.
        assertEquals(List.of("66.0 %", "33.0 %", "Yes", "No"), chart(details));

        // Offline, the list comes from what the app stored.
        details.finish();
        list.finish();
        Activity home = AppHost.back();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        list = SocialHost.drawer(home, 4);
        assertEquals("No network connection. Please try again.", AppHost.toast());
        // The offline toast shows, yet all three polls are still listed from what the app stored.
        assertEquals(3, titles(list).size());
    }

    @Test
    public void imageOptionIsPickedThenSubmitted() {
        Activity details = open(SocialHost.drawer(SocialHost.MEMBER, 4), "Uniform colour");
        // The image poll shows a submit panel; nothing is sent until submit is tapped.
        assertEquals(View.VISIBLE, details.findViewById(R.id.submit_panel).getVisibility());
        AppHost.tap(details, R.id.submit_btn);
        // Submitting with no option picked is refused with a toast.
        assertEquals("Please select an option", AppHost.toast());

        options(details).get(1).findViewById(R.id.with_img_panel).performClick();
        AppHost.tap(details, R.id.submit_btn);
        AppHost.settle();
        assertEquals("You voted for Grey", SocialHost.text(details.getWindow().getDecorView(), R.id.voted_for_lbl));
        // Grey holds every vote, so the chart draws one slice of 100.0 %.
        assertEquals(List.of("100.0 %", "Grey"), chart(details));
    }

    @Test
    public void openPollCountsDownToItsLastDate() {
        AppHost.backend(SocialHost.DATA, data -> {
            JsonObject poll = data.getAsJsonArray("polls").get(1).getAsJsonObject();
            poll.addProperty("has_deadline", true);
            // The second poll gets a deadline three days from now, stored as epoch milliseconds in
            // a string.
            poll.addProperty("last_date", String.valueOf(System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000L));
        });
        Activity list = SocialHost.drawer(SocialHost.MEMBER, 4);
        // Rows come in the same order as titles, so the title's index picks the row.
        View row = SocialHost.rows(list.findViewById(R.id.polls_recycler_view)).get(titles(list).indexOf("Uniform colour"));
        assertTrue(SocialHost.text(row, R.id.last_date).endsWith("left to see this poll"));
    }

    @Test
    public void closedPollRefusesVote() {
        Activity details = open(SocialHost.drawer(SocialHost.MEMBER, 4), "Old survey");
        options(details).get(0).findViewById(R.id.without_img_panel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals("This poll is closed", AppHost.toast());
        // After the refusal the poll body is still shown.
        assertEquals(View.VISIBLE, details.findViewById(R.id.poll_body_view).getVisibility());
    }
}
