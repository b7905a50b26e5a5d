package com.raltaria.nagapp.ui.grievance;

import android.app.Activity;
import android.graphics.BitmapFactory;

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
import static org.junit.Assert.assertTrue;

/** The assignee resolves a grievance with a cropped photo, then edits the resolution. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResolveGrievanceTest {

    @Rule
    public final TestRule device = GrievanceHost.device();

    @Test
    public void assigneeResolvesThenEditsResolution() throws Exception {
        Activity home = GrievanceHost.tab("nisha@example.com");
        Activity details = GrievanceHost.open(home, GrievanceHost.page(home, TopGrievances.class),
                R.id.top_grievances_recycler_view, "Cab arrives late");
        Activity resolve = GrievanceHost.tap(details, R.id.resolved);

        post(resolve);
        assertEquals(string(R.string.enter_comment_msg), AppHost.toast());
        GrievanceHost.attachPhoto(resolve);
        AddGrievanceTest.type(resolve, R.id.comment_et, "Cab vendor changed");
        post(resolve);
        toast(string(R.string.resolution_grievance_added_msg));
        assertTrue(resolve.isFinishing());

        JsonObject resolved = GrievanceHost.stored(backend, 4);
        assertEquals(1, resolved.get("resolved").getAsInt());
        String path = resolved.getAsJsonArray("resolved_images").get(0).getAsJsonObject().get("image").getAsString();
        byte[] photo = GrievanceHost.fetch("http://127.0.0.1:" + backend.port() + path);
        assertEquals(40, BitmapFactory.decodeByteArray(photo, 0, photo.length).getWidth());
        assertEquals("Resolved", text(details, R.id.status_lbl));
        assertEquals("Cab vendor changed", text(details, R.id.note_lbl));

        Activity edit = GrievanceHost.tap(details, R.id.edit_resolved);
        assertEquals("Cab vendor changed", text(edit, R.id.comment_et));
        AddGrievanceTest.type(edit, R.id.comment_et, "Cab vendor changed in March");
        post(edit);
        toast(string(R.string.edit_success_msg));
        assertEquals("Cab vendor changed in March", GrievanceHost.stored(backend, 4).get("resolve_note").getAsString());
        assertEquals("Cab vendor changed in March", text(details, R.id.note_lbl));
    }

    static void post(Activity screen) {
        screen.findViewById(R.id.post_btn).performClick();
        AppHost.settle();
    }
}
