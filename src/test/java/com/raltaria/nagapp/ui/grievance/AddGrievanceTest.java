/*
 * Fills and submits the raise-grievance form reached from the grievances tab, once as a member and
 * once as an admin, and checks what the backend stores for the post and its photo. A third test
 * walks the form's checks one field at a time, where each refused submit shows a single error
 * toast. It then ends the member's session at the backend and sees the post refused and Login
 * started. The type helper is also used by the edit and comment tests in this package.
 */
package com.raltaria.nagapp.ui.grievance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.raltaria.nagapp.ui.grievance.GrievanceHost.backend;
import static com.raltaria.nagapp.ui.grievance.GrievanceHost.select;
import static com.raltaria.nagapp.ui.grievance.GrievanceHost.string;
import static com.raltaria.nagapp.ui.grievance.GrievanceHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Raising a grievance from the tab's button: the form, its checks, the post and its photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddGrievanceTest {

    /**
     * GrievanceHost's rule wraps every test here. The statically imported backend it exposes is
     * what stored, member and grievances read.
     */
    @Rule
    public final TestRule device = GrievanceHost.device();

    @Test
    public void raisesGrievanceWithPhoto() throws Exception {
        Activity form = GrievanceHost.tap(GrievanceHost.tab("member@example.com"), R.id.add_grievance_tv);
        select((Spinner) form.findViewById(R.id.main_category_spinner), "Hotel");
        select((Spinner) form.findViewById(R.id.area_of_c_et), "Room");
        type(form, R.id.location_et, "Pune");
        type(form, R.id.hotel_name_et, "Hill Top Hotel");
        type(form, R.id.grievance_title_et, "No hot water");
        type(form, R.id.notes_et, "Since Monday");

        // The picked photo shows as one row in the attachment list before anything is posted.
        GrievanceHost.pickPhoto(form);
        assertEquals(1, GrievanceHost.list(GrievanceHost.root(form), R.id.attach_img_recycler_view).getChildCount());

        form.findViewById(R.id.submit_btn).performClick();
        // Success shows as the added toast and the form finishing. The new grievance is then read
        // back through stored(backend, 5).
        toast(string(R.string.grievance_added_msg));
        assertTrue(form.isFinishing());
        JsonObject raised = GrievanceHost.stored(backend, 5);
        assertEquals("No hot water", raised.get("title").getAsString());
        assertEquals("Since Monday", raised.get("note").getAsString());
        // The spinners send ids rather than their labels for category, concern and city. Title,
        // note and hotel name go out as typed text.
        assertEquals(2, raised.get("grievance_category_id").getAsInt());
        assertEquals("3", raised.get("concern_id").getAsString());
        assertEquals("2", raised.get("city_id").getAsString());
        assertEquals("Hill Top Hotel", raised.get("hotel_name").getAsString());
        // No form field sets the creator; the stored id belongs to whoever posted.
        assertEquals(3, raised.get("created_by_user_id").getAsInt());
        // The photo is kept and served back at a URL.
        String path = raised.getAsJsonArray("images").get(0).getAsJsonObject().get("image").getAsString();
        byte[] served = GrievanceHost.served(path);
        // Decoding real pixels needs the class's native graphics mode. A width of 40 shows the
        // bytes served from the stored path are the attached image.
        assertEquals(40, BitmapFactory.decodeByteArray(served, 0, served.length).getWidth());
    }

    @Test
    public void adminAssignsTheGrievanceHeRaises() {
        Activity form = GrievanceHost.tap(GrievanceHost.tab("admin@example.com"), R.id.add_grievance_tv);
        select((Spinner) form.findViewById(R.id.main_category_spinner), "Hotel");
        select((Spinner) form.findViewById(R.id.area_of_c_et), "Room");
        // Only the admin's form is expected to offer the assign-to spinner here, and choosing Ravi
        // Kumar sets assigned_to_user_id. The edit test shows it hidden for a member.
        select((Spinner) form.findViewById(R.id.assign_to_spinner), "Ravi Kumar");
        type(form, R.id.hotel_name_et, "Hill Top Hotel");
        type(form, R.id.grievance_title_et, "No hot water");
        type(form, R.id.notes_et, "Since Monday");
        form.findViewById(R.id.submit_btn).performClick();
        toast(string(R.string.grievance_added_msg));
        assertEquals(4, GrievanceHost.stored(backend, 5).get("assigned_to_user_id").getAsInt());
    }

    @Test
    public void refusesIncompleteFormAndFollowsStubError() {
        Activity form = GrievanceHost.tap(GrievanceHost.tab("member@example.com"), R.id.add_grievance_tv);
        // Each refused submit names only the first missing field, in the order category, concern,
        // hotel name, notes, title. Filling one field moves the toast on to the next. Location is
        // never filled in this test.
        submit(form, R.string.select_main_cat_error);
        select((Spinner) form.findViewById(R.id.main_category_spinner), "Hotel");
        submit(form, R.string.select_main_sub_cat_error);
        select((Spinner) form.findViewById(R.id.area_of_c_et), "Food");
        submit(form, R.string.hotel_name_error_msg);
        type(form, R.id.hotel_name_et, "Sea View Inn");
        submit(form, R.string.notes_error_msg);
        type(form, R.id.notes_et, "Cold dinner");
        submit(form, R.string.title_error_msg);
        type(form, R.id.grievance_title_et, "Dinner");

        // The member's session has ended at the server meanwhile.
        GrievanceHost.member(backend, "member@example.com").addProperty("access_token", "ended");
        // With a token the server no longer accepts, the post is refused with a Please Login toast
        // and the Login screen is queued next.
        form.findViewById(R.id.submit_btn).performClick();
        toast("Please Login");
        Intent next = shadowOf(form).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The backend still holds four grievances after the refused post.
        assertEquals(4, GrievanceHost.grievances(backend).size());
    }

    /**
     * Clicks submit and expects the toast to carry this string. Settling first lets queued work
     * run, so the toast exists when it is read.
     */
    private static void submit(Activity form, int expected) {
        form.findViewById(R.id.submit_btn).performClick();
        AppHost.settle();
        assertEquals(string(expected), AppHost.toast());
    }

    /**
     * Sets the field's text directly, in place of typing. The edit and comment tests reuse it.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }
}
