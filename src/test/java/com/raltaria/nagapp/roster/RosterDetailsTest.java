/*
 * Opens a roster entry's details from the roster tab and walks the pages of its ViewPager. Page 1
 * lists the crew, page 2 shows an empty label when there is nothing to show, and page 3 shows the
 * hotel or the other hotels. The details helper taps the first listed entry and opens the intent
 * it started through the host, because Robolectric does not start activities by itself. The second
 * half runs only when tomorrow is in the current month, since the calendar helper finds cells of
 * the shown month only.
 */
package com.raltaria.nagapp.roster;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBMember;
import com.raltaria.nagapp.ui.memberDetails.MemberDetailsActivity;
import com.raltaria.nagapp.ui.rosterDetails.RosterDetailsActivity;
import com.stacktips.view.CustomCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static com.raltaria.nagapp.roster.RosterData.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A roster entry's details, opened from the roster tab: crew, hotel, other hotels. */
@RunWith(RobolectricTestRunner.class)
public class RosterDetailsTest {

    /**
     * Today's entry, 6E 201, must list Rahul Mehta first as crew. Tapping him must start
     * MemberDetailsActivity with his DBMember, which carries contact 9800000004. Page 3 must show
     * the DEL hotel with its slider visible.
     */
    @Test
    public void flightShowsItsCrewAndHotel() {
        Activity home = RosterData.home();
        RosterData.click(home.findViewById(R.id.roster_btn));
        AppHost.settle();
        Activity details = details(home);
        View root = details.getWindow().getDecorView();
        assertEquals("6E 201", text(root, R.id.duty_lbl));
        ViewPager pager = details.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        AppHost.settle();
        View captain = RosterData.row(details.findViewById(R.id.crew_list_recycler_view), 0);
        assertEquals("Rahul Mehta", text(captain, R.id.crew_member_name));
        RosterData.click(captain.findViewById(R.id.member_data_panel));
        Intent member = shadowOf(details).getNextStartedActivity();
        assertEquals(MemberDetailsActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("9800000004", ((DBMember) member.getSerializableExtra("memberDetails")).getContactNo());

        // Page 3 is read through the window's root view, since the hotel labels may sit in any
        // page's view.
        pager.setCurrentItem(3);
        AppHost.settle();
        assertEquals("Hotel Aerocity", text(root, R.id.hotel_name_lbl));
        assertEquals("DEL", text(root, R.id.station_code_lbl));
        assertEquals(View.VISIBLE, details.findViewById(R.id.hotel_slider).getVisibility());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Skipped on a month's last day, because tomorrow's cell is then not in the shown
        // calendar.
        if (tomorrow.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
            RosterData.click(RosterTabTest.cell((CustomCalendarView) home.findViewById(R.id.calendar_view), tomorrow));
            details = details(home);
            pager = details.findViewById(R.id.viewpager);
            pager.setCurrentItem(2);
            AppHost.settle();
            assertEquals(View.VISIBLE, details.findViewById(R.id.empty_lbl).getVisibility());
            pager.setCurrentItem(3);
            AppHost.settle();
            RecyclerView others = details.findViewById(R.id.other_hotel_recycler_view);
            // Tomorrow's entry has no hotel of its own and lists two other hotels, with Hotel Juhu
            // first.
            assertEquals(2, others.getAdapter().getItemCount());
            assertEquals("Hotel Juhu", text(RosterData.row(others, 0), R.id.hotel_name_lbl));
        }
    }

    /** Taps the first entry listed on the roster tab; returns its details. */
    private static Activity details(Activity home) {
        // The row is laid out first through RosterData.row, so that the view at position 0 exists
        // before it is tapped.
        RosterData.click(RosterData.row(home.findViewById(R.id.recycler_roster), 0).findViewById(R.id.roster_item_panel));
        Activity details = AppHost.open(shadowOf(home).getNextStartedActivity());
        assertEquals(RosterDetailsActivity.class, details.getClass());
        AppHost.settle();
        return details;
    }
}
