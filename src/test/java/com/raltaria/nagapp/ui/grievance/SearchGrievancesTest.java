/*
 * Drives the search screen that the tab's overflow menu opens, checking one query that matches and
 * one that matches nothing. Results arrive asynchronously, so each check first waits for the list
 * or the empty note to appear. A miss must hide the list and show the no-grievances message.
 */
package com.raltaria.nagapp.ui.grievance;

import android.app.Activity;
import android.view.View;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.raltaria.nagapp.ui.grievance.GrievanceHost.cards;
import static com.raltaria.nagapp.ui.grievance.GrievanceHost.root;
import static org.junit.Assert.assertEquals;

/** Searching grievances from the tab's menu: typed text, then cards or the "no grievances" note. */
@RunWith(RobolectricTestRunner.class)
public class SearchGrievancesTest {

    /**
     * The rule gives each test fresh stub data.
     */
    @Rule
    public final TestRule device = GrievanceHost.device();

    @Test
    public void findsGrievancesByTypedText() {
        Activity home = GrievanceHost.tab("member@example.com");
        home.findViewById(R.id.more_ic).performClick();
        GrievanceHost.menu("Search");
        // The Search menu item starts a new activity, which next() builds and returns.
        Activity search = GrievanceHost.next(home);

        // "highway" is not in the title "Noisy rooms", so the match comes from another field of
        // that grievance.
        AddGrievanceTest.type(search, R.id.txt_search, "highway");
        AppHost.waitUntil(() -> !cards(root(search), R.id.search_recycler_view).isEmpty());
        assertEquals(Collections.singletonList("Noisy rooms"), cards(root(search), R.id.search_recycler_view));

        AddGrievanceTest.type(search, R.id.txt_search, "monsoon");
        AppHost.waitUntil(() -> GrievanceHost.shown(search, R.id.no_search_lbl));
        assertEquals(GrievanceHost.string(R.string.no_grievances_msg), GrievanceHost.text(search, R.id.no_search_lbl));
        // cards() already returns nothing for a hidden list, so the list's GONE state is checked
        // directly.
        assertEquals(View.GONE, search.findViewById(R.id.search_recycler_view).getVisibility());
    }
}
