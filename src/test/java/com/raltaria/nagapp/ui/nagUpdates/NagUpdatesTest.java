/*
 * Checks the updates screen, reached from the drawer, for two roles: a member acknowledges an
 * update that asks for it, and an executive posts one to a group. groups reads the expandable list
 * straight from its adapter into a map keyed and sorted by group title. Assertions therefore name
 * groups by title, and the order the adapter keeps does not matter. After any change the rows are
 * read again, because row views built earlier still show the old state.
 */
package com.raltaria.nagapp.ui.nagUpdates;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.forums.SocialHost;
import com.raltaria.nagapp.ui.nagUpdates.addUpdates.AddUpdatesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NagUpdatesTest {

    @Before
    public void backend() {
        AppHost.backend(SocialHost.DATA);
    }

    /** Each time group's title with the rows of its updates. */
    private static Map<String, View[]> groups(Activity updates) {
        ExpandableListView list = updates.findViewById(R.id.nag_update_list_view);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // A TreeMap sorts group titles, which is why an executive's keySet prints as "[Earlier,
        // Upcoming]".
        Map<String, View[]> groups = new TreeMap<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            View[] rows = new View[adapter.getChildrenCount(g)];
            for (int c = 0; c < rows.length; c++) {
                // No view is passed in to recycle, so each call builds the row from the adapter's
                // current data.
                rows[c] = adapter.getChildView(g, c, false, null, list);
            }
            groups.put((String) adapter.getGroup(g), rows);
        }
        return groups;
    }

    @Test
    public void memberAcceptsUpdateThatAsksForIt() {
        // drawer signs in as the given role and opens drawer entry 3; the next line checks that
        // this is the updates screen.
        Activity updates = SocialHost.drawer(SocialHost.MEMBER, 3);
        assertEquals(NAGUpdatesActivity.class, updates.getClass());
        // A member has no add button; only the executive test uses it.
        assertEquals(View.GONE, updates.findViewById(R.id.add_update_btn).getVisibility());
        Map<String, View[]> groups = groups(updates);
        assertEquals("[Upcoming]", groups.keySet().toString());
        View row = groups.get("Upcoming")[0];
        assertEquals("Strike ballot", SocialHost.text(row, R.id.nag_updates_title_lbl));
        assertEquals(View.VISIBLE, row.findViewById(R.id.accept_update_btn).getVisibility());

        row.findViewById(R.id.accept_update_btn).performClick();
        AppHost.settle();
        // The row is fetched again because the clicked view was built before the acknowledgement.
        row = groups(updates).get("Upcoming")[0];
        assertEquals(View.GONE, row.findViewById(R.id.accept_update_btn).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.acknowledged_lbl).getVisibility());
    }

    @Test
    public void executivePostsUpdateToGroup() {
        Activity updates = SocialHost.drawer(SocialHost.EXECUTIVE, 3);
        assertEquals("[Earlier, Upcoming]", groups(updates).keySet().toString());
        AppHost.tap(updates, R.id.add_update_btn);
        Activity add = AppHost.next(updates);
        assertEquals(AddUpdatesActivity.class, add.getClass());
        // The add screen lists the four locations in the social data.
        assertEquals(4, SocialHost.rows(add.findViewById(R.id.location_recycler_view)).size());

        // The checks run in the order title, description, dates, so each tap reports only the
        // first missing field.
        AppHost.tap(add, R.id.submit_btn);
        assertEquals("Please enter title", AppHost.toast());
        ((EditText) add.findViewById(R.id.title_tv)).setText("Crew meet");
        AppHost.tap(add, R.id.submit_btn);
        assertEquals("Please enter description", AppHost.toast());
        ((EditText) add.findViewById(R.id.desc_tv)).setText("At the base office");
        AppHost.tap(add, R.id.submit_btn);
        assertEquals("Please select start and end date", AppHost.toast());

        // Both dates are today, so the new update should land in the Today group.
        Calendar today = Calendar.getInstance();
        AppHost.tap(add, R.id.from_date_tv);
        SocialHost.pickDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        AppHost.tap(add, R.id.to_date_tv);
        SocialHost.pickDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        CheckBox sendToAll = add.findViewById(R.id.send_to_all_cb);
        // Two clicks leave send-to-all as it was, so the update goes to the group ticked next.
        sendToAll.performClick();
        sendToAll.performClick();
        View group = SocialHost.rows(add.findViewById(R.id.group_recycler_view)).get(0);
        assertEquals("Union executives", SocialHost.text(group, R.id.item_checkbox));
        group.findViewById(R.id.item_checkbox).performClick();
        AppHost.tap(add, R.id.submit_btn);
        AppHost.settle();
        assertEquals("NAG Update successfully added", AppHost.toast());

        add.finish();
        updates.finish();
        // Both screens are finished and the updates screen is opened again from the drawer of the
        // screen back returns to, so the list is loaded from the stub again.
        updates = SocialHost.drawer(AppHost.back(), 3);
        View row = groups(updates).get("Today")[0];
        assertEquals("Crew meet", SocialHost.text(row, R.id.nag_updates_title_lbl));
    }
}
