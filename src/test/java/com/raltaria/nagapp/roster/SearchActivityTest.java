/*
 * Drives the roster search end to end: it logs in, types a flight number into the search field,
 * checks the single hit, taps it and opens the details activity that the tap started. It then
 * checks the details labels and moves the pager to the crew page and then the weather page. Before
 * it looks for station and weather text, it waits until the departure's METAR is stored.
 */
package com.raltaria.nagapp.roster;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.ui.rosterDetails.RosterDetailsActivity;
import com.raltaria.nagapp.ui.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.raltaria.nagapp.roster.RosterData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The roster search, a found flight's details (info, crew, weather). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void foundFlightOpensItsDetails() {
        Activity home = RosterData.logIn();
        Activity search = AppHost.open(new Intent(home, SearchActivity.class));
        ((EditText) search.findViewById(R.id.txt_search)).setText("6e 201");
        RecyclerView list = search.findViewById(R.id.search_recycler_view);
        // The adapter is checked only once it is set, so this wait covers the search having
        // answered before any rows are counted.
        AppHost.waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // The query was typed as "6e 201" and the row reads "6E 201", so the test expects a match
        // regardless of the case typed.
        assertEquals("6E 201", text(RosterData.row(list, 0), R.id.flight_no_lbl));

        RosterData.click(RosterData.row(list, 0).findViewById(R.id.roster_item_panel));
        // The tap only records the start intent in the shadow, and opening that intent builds the
        // details activity.
        Activity details = AppHost.open(shadowOf(search).getNextStartedActivity());
        assertEquals(RosterDetailsActivity.class, details.getClass());
        // The details labels are read only after pending work has run.
        AppHost.settle();
        assertEquals("6E 201", text(details.getWindow().getDecorView(), R.id.duty_lbl));
        assertEquals("Mumbai - New Delhi", text(details.getWindow().getDecorView(), R.id.sectors_lbl));
        assertEquals("09:00", text(details.getWindow().getDecorView(), R.id.report_time_lbl));
        assertEquals("10:00", text(details.getWindow().getDecorView(), R.id.dep_time_lbl));
        assertEquals("12:05", text(details.getWindow().getDecorView(), R.id.arr_time_lbl));
        // The 2:05 flight time is the 12:05 arrival minus the 10:00 departure.
        assertEquals("2:05", text(details.getWindow().getDecorView(), R.id.flight_time_lbl));
        // The expected times all come before the 10:00 departure: report at 09:00, pick-up at
        // 08:00 and get-ready at 07:00.
        assertEquals("07:00", text(details.getWindow().getDecorView(), R.id.get_ready_notify_lbl));
        assertEquals("08:00", text(details.getWindow().getDecorView(), R.id.pick_up_notify_lbl));
        assertEquals("Flying", text(details.getWindow().getDecorView(), R.id.work_type_lbl));

        ViewPager pager = details.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        AppHost.settle();
        RecyclerView crew = details.findViewById(R.id.crew_list_recycler_view);
        // There are three crew rows, and the third one (position 2) is checked by name.
        assertEquals(3, crew.getAdapter().getItemCount());
        assertEquals("Kiran Das", text(RosterData.row(crew, 2), R.id.crew_member_name));

        pager.setCurrentItem(2);
        // The departure station comes from the details intent's "rosterDeparture" extra, and the
        // weather text is searched only after that station's METAR is in the database.
        AppHost.waitUntil(() -> DatabaseManager.getInstance(details).getMetar(details.getIntent().getStringExtra("rosterDeparture")) != null);
        AppHost.settle();
        assertNotNull(RosterData.find(details.getWindow().getDecorView(), "VABB"));
        assertNotNull(RosterData.find(details.getWindow().getDecorView(), "Haze"));
    }
}
