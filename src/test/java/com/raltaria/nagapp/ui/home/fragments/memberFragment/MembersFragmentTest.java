package com.raltaria.nagapp.ui.home.fragments.memberFragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.MembersHost;
import com.raltaria.nagapp.ui.memberDetails.MemberDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests for the Members tab: grouped listing, text search and rank filter, the offline
 * fallback to stored members, and the member details screen with its call and mail intents. Each
 * test opens the tab from MembersHost.home() and reads row texts in order from the section list.
 */
@RunWith(RobolectricTestRunner.class)
public class MembersFragmentTest {

    private static View list(Activity home) {
        return home.findViewById(R.id.section_recycler_view);
    }

    /**
     * The tab must be clicked and settled before the list view is read, because until then
     * R.id.content holds another fragment.
     */
    private static Activity membersTab() {
        Activity home = MembersHost.home();
        home.findViewById(R.id.members_btn).performClick();
        AppHost.settle();
        return home;
    }

    @Test
    public void listsCommitteeAndOthersThenSearchesAndFilters() {
        Activity home = membersTab();

        // Rows come as a section heading and then each member's name and rank, with committee
        // members first.
        assertEquals(Arrays.asList("Committee Members", "Meera Iyer", "First Officer",
                "Other Members", "Vikram Sen", "First Officer", "Rahul Kapoor", "Captain"), MembersHost.texts(list(home)));

        ((EditText) home.findViewById(R.id.txt_search)).setText("kap");
        assertEquals(Arrays.asList("Other Members", "Rahul Kapoor", "Captain"), MembersHost.texts(list(home)));
        ((EditText) home.findViewById(R.id.txt_search)).setText("zzz");
        assertTrue(home.findViewById(R.id.no_member_lbl).isShown());

        ((EditText) home.findViewById(R.id.txt_search)).setText("");
        Spinner rank = home.findViewById(R.id.filterSpinner);
        // Spinner position 3 is expected to keep only first officers, and both section headings
        // stay when each still has a member.
        rank.setSelection(3);
        AppHost.settle();
        assertEquals(Arrays.asList("Committee Members", "Meera Iyer", "First Officer", "Other Members", "Vikram Sen",
                "First Officer"), MembersHost.texts(list(home)));
    }

    @Test
    public void offlineShowsTheStoredMembers() {
        Activity home = membersTab();
        // The Members tab is clicked again once the network is off, so the fragment reloads, shows
        // the no-network toast and falls back to the members already stored.
        MembersHost.online(home, false);
        home.findViewById(R.id.members_btn).performClick();
        AppHost.settle();

        assertTrue(ShadowToast.showedToast(home.getString(R.string.no_network_msg)));
        assertTrue(MembersHost.texts(list(home)).contains("Rahul Kapoor"));
    }

    @Test
    public void aRowOpensTheMemberWhoCanBeCalledAndMailed() {
        Activity home = membersTab();
        MembersHost.tap(list(home), "Meera Iyer");
        Activity details = MembersHost.next(home);

        assertTrue(details instanceof MemberDetailsActivity);
        assertTrue(MembersHost.texts(details.getWindow().getDecorView()).containsAll(Arrays.asList(
                "Meera Iyer", "First Officer", "member@example.com", "9800000001", "9800000011", "Treasurer")));
        // The tapped committee member has a second number, but the second contact view is expected
        // to stay hidden.
        assertFalse(details.findViewById(R.id.contact2_lbl).isShown());

        details.findViewById(R.id.contact_lbl).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals("tel:9800000001", dial.getDataString());
        // Settling between the two clicks lets the dial intent be handled before the mail click,
        // so the next started intent is the SENDTO one.
        AppHost.settle();
        details.findViewById(R.id.email_lbl).performClick();
        Intent mail = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:member@example.com", mail.getDataString());
    }
}
