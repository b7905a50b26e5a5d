/*
 * Checks the station details screen and its three pages: NOTAMs, runways, and station notes
 * grouped by category. The admin test reads station 0 and sees the settings icon. The member test
 * reads station 1, which has no approved notes, and sees neither the icon nor the list. Pages are
 * reached with DirectoryRun.page by fragment class, and rows with DirectoryRun.row.
 */
package com.raltaria.nagapp.ui.directory.notamsDetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.directory.DirectoryRun;
import com.raltaria.nagapp.ui.directory.notamsDetails.fragments.NotamsFragment;
import com.raltaria.nagapp.ui.directory.notamsDetails.fragments.RunWayFragment;
import com.raltaria.nagapp.ui.directory.notamsDetails.fragments.StationNotesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.raltaria.nagapp.ui.directory.DirectoryRun.page;
import static com.raltaria.nagapp.ui.directory.DirectoryRun.row;
import static com.raltaria.nagapp.ui.directory.DirectoryRun.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NotamsDetailsActivityTest {

    @Before
    public void backend() {
        DirectoryRun.backend();
    }

    @Test
    public void showsNotamsRunwaysAndApprovedNotesByCategoryWithTheAdminSettings() {
        // Station index 0 is the one shown as "Delhi".
        NotamsDetailsActivity details = DirectoryRun.stationNotes(DirectoryRun.ADMIN, 0).get();
        assertEquals("Delhi", text(details.getWindow().getDecorView(), R.id.station_name_tv));

        View notams = page(details, NotamsFragment.class).getView();
        assertEquals("RWY 10/28 closed 0100-0300", text(row(notams.findViewById(R.id.notams_recycler_view), 0), R.id.notam_tv));
        View runway = row(page(details, RunWayFragment.class).getView().findViewById(R.id.runway_recycler_view), 0);
        assertEquals("RWY 10/28", text(runway, R.id.notam_title_tv));
        // The runway row shows its length in metres, and its nested elevation list shows values in
        // feet.
        assertEquals("3810 m", text(runway, R.id.notam_tv));
        ListView elevations = runway.findViewById(R.id.elevation_list_view);
        // The nested ListView has no measured rows here, so its adapter's getView is called
        // directly, with a null convertView, to build the first row.
        assertEquals("777 ft", text(elevations.getAdapter().getView(0, null, elevations), R.id.value_tv));

        View notes = page(details, StationNotesFragment.class).getView();
        ExpandableListAdapter groups = ((ExpandableListView) notes.findViewById(R.id.notes_recycler_view)).getExpandableListAdapter();
        // One group, "Parking", holding two notes: the notes tab groups approved notes by their
        // category.
        assertEquals(1, groups.getGroupCount());
        assertEquals("Parking", groups.getGroup(0));
        assertEquals(2, groups.getChildrenCount(0));
        // The settings icon that opens note management is visible to an admin.
        assertEquals(View.VISIBLE, notes.findViewById(R.id.setting_iv).getVisibility());
    }

    @Test
    public void aMemberSeesNoSettingsIconNorNotesOfAStationWithNoneApproved() {
        // Station index 1 has no approved notes, and the user is a member instead of an admin.
        NotamsDetailsActivity details = DirectoryRun.stationNotes(DirectoryRun.MEMBER, 1).get();

        View notes = page(details, StationNotesFragment.class).getView();
        assertEquals(View.GONE, notes.findViewById(R.id.setting_iv).getVisibility());
        // With nothing to show, the empty label replaces the expandable list rather than leaving
        // an empty list on screen.
        assertEquals(View.VISIBLE, notes.findViewById(R.id.no_notes_tv).getVisibility());
        assertEquals(View.GONE, notes.findViewById(R.id.notes_recycler_view).getVisibility());
    }
}
