package com.raltaria.nagapp.ui.elections;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.elections.electionDetails.ElectionDetailsActivity;
import com.raltaria.nagapp.ui.elections.electionList.ElectionsActivity;
import com.raltaria.nagapp.ui.elections.electionResult.ElectionResultActivity;
import com.raltaria.nagapp.ui.elections.manifestoDetails.ManifestoDetailsActivity;
import com.raltaria.nagapp.ui.forums.SocialHost;
import com.raltaria.nagapp.ui.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ElectionsTest {

    @Before
    public void backend() {
        // Loads the social data set before each test, so the elections, candidates and manifesto
        // texts checked below come from it.
        AppHost.backend(SocialHost.DATA);
    }

    /** Logs in, then opens the app from an election notification. */
    private static Activity elections() {
        SocialHost.home(SocialHost.MEMBER);
        Activity shown = AppHost.next(AppHost.show(
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("key", "election")));
        assertEquals(ElectionsActivity.class, shown.getClass());
        return shown;
    }

    private static List<View> rows(Activity screen) {
        // Returns the child views of the elections list, used both on the list screen and on the
        // details screen, which reuses the same recycler id.
        return SocialHost.rows(screen.findViewById(R.id.election_list_recycler_view));
    }

    /**
     * Finds a candidate card by its name label. It throws an AssertionError naming the candidate,
     * so a missing card fails with a clear message instead of a NullPointerException later.
     */
    private static View card(Activity details, String name) {
        for (View card : rows(details)) {
            if (SocialHost.text(card, R.id.candidate_name_lbl).equals(name)) {
                return card;
            }
        }
        throw new AssertionError("no card " + name);
    }

    @Test
    public void memberVotesInOngoingElection() {
        Activity list = elections();
        View row = rows(list).get(0);
        // The first row is the ongoing election, and its vote label reads exactly "Caste your
        // Vote".
        assertEquals("Ongoing", SocialHost.text(row, R.id.election_status));
        assertEquals("Caste your Vote", SocialHost.text(row, R.id.vote));
        row.findViewById(R.id.running_election_panel).performClick();
        Activity details = AppHost.next(list);
        assertEquals(ElectionDetailsActivity.class, details.getClass());
        // The ongoing election has two candidates.
        assertEquals(2, rows(details).size());

        card(details, "Ravi Menon").findViewById(R.id.manifesto_panel).performClick();
        Activity manifesto = AppHost.next(details);
        assertEquals(ManifestoDetailsActivity.class, manifesto.getClass());
        assertEquals("Fair rosters", SocialHost.text(manifesto.getWindow().getDecorView(), R.id.desc_lbl));
        // Voting asks for confirmation first. Only the positive button casts the vote, after which
        // the manifesto screen closes itself.
        AppHost.tap(manifesto, R.id.vote_btn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitUntil(manifesto::isFinishing);

        details = AppHost.back();
        // Back on the details screen, the thumb mark shows only on the card of the candidate voted
        // for.
        assertEquals(View.VISIBLE, card(details, "Ravi Menon").findViewById(R.id.iv_thumb).getVisibility());
        assertEquals(View.GONE, card(details, "Sara Khan").findViewById(R.id.iv_thumb).getVisibility());
        // Finishes the details screen so that back returns to the list, which now shows "Voted" on
        // the same row.
        details.finish();
        list = AppHost.back();
        assertEquals("Voted", SocialHost.text(rows(list).get(0), R.id.vote));
    }

    /** Real text measuring, so that the long manifesto text takes more than two lines. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void closedElectionShowsWinnerAndContestants() {
        Activity list = elections();
        // The second row is the closed election, and its row already names the winner.
        View row = rows(list).get(1);
        assertEquals("Kiran Shah", SocialHost.text(row, R.id.winner_name_lbl));
        row.findViewById(R.id.winner_panel).performClick();
        Activity result = AppHost.next(list);
        assertEquals(ElectionResultActivity.class, result.getClass());
        View root = result.getWindow().getDecorView();
        assertEquals("Kiran Shah", SocialHost.text(root, R.id.winner_name_lbl));
        // The long description is cut and ends with a "... Read More" suffix.
        assertTrue(SocialHost.text(root, R.id.desc_lbl).endsWith("... Read More"));

        ListView contestants = result.findViewById(R.id.contestant_list_view);
        // The contestant ListView has one entry, whose row is built by calling the adapter
        // directly because this ListView has no measured rows.
        assertEquals(1, contestants.getAdapter().getCount());
        View contestant = contestants.getAdapter().getView(0, null, contestants);
        assertEquals("Dev Patel", SocialHost.text(contestant, R.id.name_contestant));
        contestant.findViewById(R.id.contestant_panel).performClick();
        Activity manifesto = AppHost.next(result);
        assertEquals("Lower fees", SocialHost.text(manifesto.getWindow().getDecorView(), R.id.desc_lbl));
        // For a closed election, the manifesto screen hides its vote button.
        assertEquals(View.GONE, manifesto.findViewById(R.id.vote_btn).getVisibility());
    }
}
