/*
 * Drives the departures start screen against the stub backend. It checks that OK with no station
 * gives a toast and starts nothing, and that station taps and two swaps leave BOM to DEL. It then
 * checks that the list shows one flight with its crew and that tapping a crew name opens member
 * details. Last, it checks that a search for a station with no flights shows the empty label.
 */
package com.raltaria.nagapp.roster;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBMember;
import com.raltaria.nagapp.ui.departures.DeparctureStartActivity;
import com.raltaria.nagapp.ui.departures.DeparturesActivity;
import com.raltaria.nagapp.ui.memberDetails.MemberDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.raltaria.nagapp.roster.RosterData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Departures from a station, picked on the start screen. */
@RunWith(RobolectricTestRunner.class)
public class DeparturesActivityTest {

    @Test
    public void flightsFromAStationWithTheirCrew() {
        // open builds the screen without following what it starts, so the test reads the started
        // intents itself through shadowOf.
        Activity start = AppHost.open(new Intent(RosterData.logIn(), DeparctureStartActivity.class));
        // The station buttons are filled from the server's answer, so the test waits until the
        // first one reads BOM.
        AppHost.waitUntil(() -> "BOM".equals(text(start.getWindow().getDecorView(), R.id.station1)));
        RosterData.click(start.findViewById(R.id.ok_btn));
        assertEquals("Please select station code", AppHost.toast());
        // getNextStartedActivity takes the intent off the queue, so null here shows the check
        // stopped the start.
        assertNull(shadowOf(start).getNextStartedActivity());

        RosterData.click(start.findViewById(R.id.station22));
        RosterData.click(start.findViewById(R.id.station1));
        // Two swaps cancel each other, so the fields end up as the station taps left them.
        RosterData.click(start.findViewById(R.id.switch_btn));
        RosterData.click(start.findViewById(R.id.switch_btn));
        assertEquals("BOM", ((AutoCompleteTextView) start.findViewById(R.id.auto_complete_from_textView)).getText().toString());
        assertEquals("DEL", ((AutoCompleteTextView) start.findViewById(R.id.auto_complete_to_textView)).getText().toString());
        RosterData.click(start.findViewById(R.id.ok_btn));
        // This takes the intent that the second OK queued and builds the screen it names.
        Activity departures = AppHost.open(shadowOf(start).getNextStartedActivity());
        assertEquals(DeparturesActivity.class, departures.getClass());
        RecyclerView list = departures.findViewById(R.id.departure_recycler_view);
        AppHost.waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = RosterData.row(list, 0);
        assertEquals("6E 201", text(row, R.id.flight_no_lbl));
        // Each crew label shows the name with its rank, then the phone number in brackets on a
        // second line.
        assertEquals("Rahul Mehta(CP)\n[9800000004]", text(row, R.id.capt_fo_lbl));
        assertEquals("Meera Iyer(FO)\n[9800000001]", text(row, R.id.capt_lbl));
        RosterData.click(row.findViewById(R.id.capt_fo_lbl));
        Intent member = shadowOf(departures).getNextStartedActivity();
        assertEquals(MemberDetailsActivity.class.getName(), member.getComponent().getClassName());
        // The member is passed as a serialized DBMember under the "memberDetails" extra.
        assertEquals("Rahul Mehta", ((DBMember) member.getSerializableExtra("memberDetails")).getFirstName());

        ((AutoCompleteTextView) departures.findViewById(R.id.autoCompleteStationToTextView)).setText("MAA");
        RosterData.click(departures.findViewById(R.id.search_btn));
        // The test passes once the empty label shows, and waitUntil fails it after ten seconds.
        AppHost.waitUntil(() -> departures.findViewById(R.id.no_departure_lbl).getVisibility() == View.VISIBLE);
    }
}
