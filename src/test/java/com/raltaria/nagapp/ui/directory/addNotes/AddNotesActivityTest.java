/*
 * Drives the note-adding screen from a station's notes tab and checks its validation, its save,
 * and what the notes tab shows afterwards. The single test opens a station's details as a member
 * and taps the add icon. It then submits three times: with no category, with no text, and
 * complete, reading each answer from the toast. It then pauses and resumes the details screen and
 * checks both the stored row and the expandable list.
 */
package com.raltaria.nagapp.ui.directory.addNotes;

import android.widget.ExpandableListView;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.models.DBStationNote;
import com.raltaria.nagapp.ui.directory.DirectoryRun;
import com.raltaria.nagapp.ui.directory.notamsDetails.NotamsDetailsActivity;
import com.raltaria.nagapp.ui.directory.notamsDetails.fragments.StationNotesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddNotesActivityTest {

    @Before
    public void backend() {
        // Runs before each test, so every test starts from the same scripted backend.
        DirectoryRun.backend();
    }

    /** Taps Submit as a person would: after what the screen had to do, and it then answers. */
    private static void submit(AddNotesActivity add) {
        AppHost.settle();
        add.findViewById(R.id.btn_submit).performClick();
        AppHost.settle();
    }

    @Test
    public void refusesNoCategoryAndAnEmptyNoteThenAddsOneThatWaitsForApproval() {
        ActivityController<NotamsDetailsActivity> details = DirectoryRun.stationNotes(DirectoryRun.MEMBER, 0);
        DirectoryRun.page(details.get(), StationNotesFragment.class).getView().findViewById(R.id.add_iv).performClick();
        AddNotesActivity add = (AddNotesActivity) DirectoryRun.started(details.get(), AddNotesActivity.class);
        AppHost.settle();
        // Three spinner entries. The first submit below leaves the spinner untouched and is
        // refused, so the default position counts as no category.
        assertEquals(3, add.noteCatSp.getCount());

        submit(add);
        assertEquals("Please select category", AppHost.toast());
        add.noteCatSp.setSelection(2);
        submit(add);
        assertEquals("Please enter note", AppHost.toast());
        add.noteEt.setText("Fuel only at stand 5");
        submit(add);
        assertEquals("Note successfully added", AppHost.toast());
        assertTrue(add.isFinishing());

        // Pausing and resuming the details activity takes it through onResume. The new note is
        // only looked for in the list after that.
        details.pause().resume();
        AppHost.settle();
        List<DBStationNote> notes = DatabaseManager.getInstance(add).getStationNotesById(11);
        // Takes the last stored note, so this relies on a new note being appended after the
        // existing ones.
        DBStationNote added = notes.get(notes.size() - 1);
        assertEquals("Fuel only at stand 5", added.getNote());
        assertEquals("Fuel", added.getCategory());
        assertFalse(added.isApproved());
        ExpandableListView shown = DirectoryRun.page(details.get(), StationNotesFragment.class).getView().findViewById(R.id.notes_recycler_view);
        // Still one group although the new note's category is Fuel, so a note waiting for approval
        // adds no category group to this tab.
        assertEquals(1, shown.getExpandableListAdapter().getGroupCount());
    }
}
