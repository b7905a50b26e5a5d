/*
 * Checks that an admin can start a forum. The list opened from the drawer shows the add icon to an
 * admin. The new forum screen refuses a missing title, then a missing description. A date is set
 * through the date picker, and after submitting, the new forum heads the list with the picked
 * date.
 */
package com.raltaria.nagapp.ui.forums;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.forums.addForum.AddForumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AddForumTest {

    @Before
    public void backend() {
        AppHost.backend(SocialHost.DATA);
    }

    @Test
    public void adminStartsForumWithPickedDate() {
        Activity list = SocialHost.drawer(SocialHost.ADMIN, 5);
        // The add icon is visible here because the user is an admin.
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_add).getVisibility());
        AppHost.tap(list, R.id.iv_add);
        Activity add = AppHost.next(list);
        assertEquals(AddForumActivity.class, add.getClass());

        // Validation runs in order: title first, then description. Each refusal comes back as a
        // toast.
        AppHost.tap(add, R.id.btn_submit);
        assertEquals("Please enter forum title", AppHost.toast());
        ((EditText) add.findViewById(R.id.title_tv)).setText("Fatigue reports");
        AppHost.tap(add, R.id.btn_submit);
        assertEquals("Please enter forum description", AppHost.toast());
        ((EditText) add.findViewById(R.id.desc_tv)).setText("Share your reports");
        AppHost.tap(add, R.id.date_tv);
        // Month argument 2 is displayed as "Mar", so the month is zero-based, as in Android's
        // DatePicker.
        SocialHost.pickDate(2024, 2, 5);
        assertEquals("05 Mar 2024", SocialHost.text(add.getWindow().getDecorView(), R.id.date_tv));
        AppHost.tap(add, R.id.btn_submit);
        // Submitting goes to the server, so the test waits for the screen to finish before reading
        // the toast.
        AppHost.waitUntil(add::isFinishing);
        assertEquals("Forum successfully added", AppHost.toast());

        list = AppHost.back();
        List<View> rows = SocialHost.rows(list.findViewById(R.id.forum_recycler_view));
        // The list now has three forums, and the new one is in the first row.
        assertEquals(3, rows.size());
        assertEquals("Fatigue reports", SocialHost.text(rows.get(0), R.id.forum_title_lbl));
        assertEquals("05 Mar 2024", SocialHost.text(rows.get(0), R.id.date_lbl));
    }
}
