/*
 * Checks the admin screen for pending station notes: approving, rejecting, and editing, plus the
 * effect on the station's notes tab. Setup opens a station's details as admin, taps the settings
 * icon, and keeps both the details controller and the started ManageNotesActivity. Each action on
 * a pending note needs the positive button of a confirmation dialog, handled by confirm. The
 * helpers always work on the first pending row, so the tests follow the order the backend lists
 * pending notes in.
 */
package com.raltaria.nagapp.ui.directory.manageNotes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.directory.DirectoryRun;
import com.raltaria.nagapp.ui.directory.addNotes.AddNotesActivity;
import com.raltaria.nagapp.ui.directory.manageNotes.fragments.ApprovedFragment;
import com.raltaria.nagapp.ui.directory.manageNotes.fragments.UnApprovedFragment;
import com.raltaria.nagapp.ui.directory.notamsDetails.NotamsDetailsActivity;
import com.raltaria.nagapp.ui.directory.notamsDetails.fragments.StationNotesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.raltaria.nagapp.ui.directory.DirectoryRun.page;
import static com.raltaria.nagapp.ui.directory.DirectoryRun.row;
import static com.raltaria.nagapp.ui.directory.DirectoryRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ManageNotesActivityTest {

    /**
     * Kept as a controller rather than an activity so the approval test can pause and resume it
     * and see the notes tab reload.
     */
    private ActivityController<NotamsDetailsActivity> details;
    private ManageNotesActivity manage;

    @Before
    public void openAsAdmin() {
        // The backend is prepared before any screen opens, because opening the details already
        // loads the station's notes.
        DirectoryRun.backend();
        details = DirectoryRun.stationNotes(DirectoryRun.ADMIN, 0);
        page(details.get(), StationNotesFragment.class).getView().findViewById(R.id.setting_iv).performClick();
        manage = (ManageNotesActivity) DirectoryRun.started(details.get(), ManageNotesActivity.class);
        AppHost.settle();
    }

    /**
     * Both tabs use the same view id for their list, so the lookup starts from the page of the
     * given fragment class.
     */
    private RecyclerView list(Class<? extends android.support.v4.app.Fragment> tab) {
        return page(manage, tab).getView().findViewById(R.id.notes_recycler_view);
    }

    /**
     * Taps the button on the first pending row, accepts the latest AlertDialog and settles. The
     * action does not take effect until that positive button is pressed.
     */
    private void confirm(int button) {
        row(list(UnApprovedFragment.class), 0).findViewById(button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
    }

    @Test
    public void approvesAndRejectsPendingNotesAfterConfirmation() {
        assertEquals(2, list(ApprovedFragment.class).getAdapter().getItemCount());
        assertEquals(2, list(UnApprovedFragment.class).getAdapter().getItemCount());
        assertEquals("Fuel truck comes late", text(row(list(UnApprovedFragment.class), 0), R.id.note_tv));

        confirm(R.id.approve_btn);
        assertEquals("Note successfully approved", AppHost.toast());
        // Approving moves the note across: approved rows go from 2 to 3, and the next pending note
        // moves up to the first row.
        assertEquals(3, list(ApprovedFragment.class).getAdapter().getItemCount());
        assertEquals("Crew bus from gate 4", text(row(list(UnApprovedFragment.class), 0), R.id.note_tv));

        confirm(R.id.reject_btn);
        assertEquals("Note rejected", AppHost.toast());
        // Rejecting the last pending note leaves the tab empty, so its no-notes label shows.
        assertEquals(android.view.View.VISIBLE, page(manage, UnApprovedFragment.class).getView().findViewById(R.id.no_notes_tv).getVisibility());

        details.pause().resume();
        AppHost.settle();
        ExpandableListView notes = page(details.get(), StationNotesFragment.class).getView().findViewById(R.id.notes_recycler_view);
        assertEquals(2, notes.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void editOpensTheNoteAndTheListReloadsWithTheChange() {
        // The edit icon opens AddNotesActivity again, this time filled from the chosen note.
        row(list(UnApprovedFragment.class), 0).findViewById(R.id.edit_note_iv).performClick();
        AddNotesActivity edit = (AddNotesActivity) DirectoryRun.started(manage, AddNotesActivity.class);
        AppHost.settle();
        assertEquals("Fuel", ((Spinner) edit.findViewById(R.id.note_cat_sp)).getSelectedItem());
        assertEquals("Fuel truck comes late", text(edit.getWindow().getDecorView(), R.id.note_et));

        ((android.widget.EditText) edit.findViewById(R.id.note_et)).setText("Fuel truck at 0600");
        edit.findViewById(R.id.btn_submit).performClick();
        AppHost.settle();
        assertEquals("Note successfully updated", AppHost.toast());
        assertTrue(edit.isFinishing());
        // Back on the management screen, the pending list shows the new text without any manual
        // reload.
        assertEquals("Fuel truck at 0600", text(row(list(UnApprovedFragment.class), 0), R.id.note_tv));
    }
}
