/*
 * Follows the author of a grievance from the grievances tab to its details and into the edit form,
 * which opens filled with the stored title, notes, location and spinner choices. Deleting an
 * existing photo reaches the backend at once, before submit. A new photo and a changed title are
 * stored on submit. The details screen underneath shows the new title once queued work has run.
 */
package com.raltaria.nagapp.ui.grievance;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.home.fragments.grievancesFragment.topGrievances.TopGrievances;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.raltaria.nagapp.ui.grievance.GrievanceHost.backend;
import static com.raltaria.nagapp.ui.grievance.GrievanceHost.string;
import static com.raltaria.nagapp.ui.grievance.GrievanceHost.text;
import static com.raltaria.nagapp.ui.grievance.GrievanceHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The author edits a grievance from its details: the form comes filled, photos go and come. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditGrievanceTest {

    @Rule
    public final TestRule device = GrievanceHost.device();

    @Test
    public void authorEditsGrievanceAndItsPhotos() throws Exception {
        Activity home = GrievanceHost.tab("member@example.com");
        View page = GrievanceHost.page(home, TopGrievances.class);
        Activity details = GrievanceHost.open(home, page, R.id.top_grievances_recycler_view, "Late roster changes");
        // The delete icon shows because this member wrote the grievance.
        assertTrue(GrievanceHost.shown(details, R.id.iv_delete));
        Activity form = GrievanceHost.tap(details, R.id.iv_edit);

        assertEquals("Late roster changes", text(form, R.id.grievance_title_et));
        assertEquals("Changes reach us after midnight", text(form, R.id.notes_et));
        assertEquals("Mumbai", text(form, R.id.location_et));
        assertEquals("Operations", ((Spinner) form.findViewById(R.id.main_category_spinner)).getSelectedItem());
        assertEquals("Rostering", ((Spinner) form.findViewById(R.id.area_of_c_et)).getSelectedItem());
        // The assign-to spinner is hidden for a member.
        assertFalse(GrievanceHost.shown(form, R.id.assign_to_spinner));

        GrievanceHost.list(GrievanceHost.root(form), R.id.attach_img_recycler_view).getChildAt(0)
                .findViewById(R.id.delete_iv).performClick();
        toast(string(R.string.img_deleted));
        // The photo's removal is already in the backend, without the form being submitted.
        assertEquals(0, GrievanceHost.stored(backend, 1).getAsJsonArray("images").size());

        AddGrievanceTest.type(form, R.id.grievance_title_et, "Roster changes after midnight");
        GrievanceHost.pickPhoto(form);
        form.findViewById(R.id.submit_btn).performClick();
        toast(string(R.string.grievance_edited_msg));
        assertTrue(form.isFinishing());

        // The changed title and the newly picked photo both arrive with the one submit.
        JsonObject edited = GrievanceHost.stored(backend, 1);
        assertEquals("Roster changes after midnight", edited.get("title").getAsString());
        assertEquals(1, edited.getAsJsonArray("images").size());
        // Settling lets the details screen, still open under the closed form, refresh before its
        // title is read.
        AppHost.settle();
        assertEquals("Roster changes after midnight", text(details, R.id.grievances_title));
    }
}
