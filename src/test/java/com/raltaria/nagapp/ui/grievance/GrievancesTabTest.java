/*
 * Exercises Home's Grievances tab against the stub's grievance data, driving the app through
 * GrievanceHost: log in, find the tab's page fragment, then read the titles of the cards that are
 * laid out and visible. One test works on the all-grievances page with its overflow menu filters,
 * the filter dialog and row rebinding. The other checks what an admin sees, including the related
 * page on the second pager item. Each test begins from the state that the device rule resets.
 */
package com.raltaria.nagapp.ui.grievance;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.home.fragments.grievancesFragment.relativeToYou.RelativeToYouGrievance;
import com.raltaria.nagapp.ui.home.fragments.grievancesFragment.topGrievances.TopGrievances;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static com.raltaria.nagapp.ui.grievance.GrievanceHost.cards;
import static com.raltaria.nagapp.ui.grievance.GrievanceHost.menu;
import static com.raltaria.nagapp.ui.grievance.GrievanceHost.select;
import static org.junit.Assert.assertEquals;

/** Home's Grievances tab: all grievances with their filters, and those related to the member. */
@RunWith(RobolectricTestRunner.class)
public class GrievancesTabTest {

    /**
     * Before each test the rule resets the stub from grievances.json, clears the list of open
     * screens and sets up spinners, so the tests share no state.
     */
    @Rule
    public final TestRule device = GrievanceHost.device();

    @Test
    public void listsGrievancesFiltersThemAndHidesConfidentialOnes() {
        // The member logs in with the shared password and lands on the Grievances tab, with camera
        // and storage already allowed.
        Activity home = GrievanceHost.tab("member@example.com");
        // The page is looked up among the child fragments of the Grievances tab, so it must
        // already be attached when the tab opens.
        View page = GrievanceHost.page(home, TopGrievances.class);

        // Salary slip error is confidential, and Meera is neither admin, assignee nor author.
        assertEquals(Arrays.asList("Cab arrives late", "Noisy rooms", "Late roster changes"), cards(page, R.id.top_grievances_recycler_view));

        // Each menu choice needs the popup opened first, because menu() reads the latest popup
        // window and throws if the title is missing.
        home.findViewById(R.id.more_ic).performClick();
        menu("Resolved");
        assertEquals(Collections.singletonList("Noisy rooms"), cards(page, R.id.top_grievances_recycler_view));
        // The card left after Unassigned was not in the Resolved result, which shows that a menu
        // choice replaces the earlier one rather than narrowing it.
        home.findViewById(R.id.more_ic).performClick();
        menu("Unassigned");
        assertEquals(Arrays.asList("Late roster changes"), cards(page, R.id.top_grievances_recycler_view));

        // The filter dialog combines main category, area and location, and only one card matches
        // all three.
        home.findViewById(R.id.iv_filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // select() settles after each choice and throws if the entry is not among the spinner's
        // items at that moment.
        select((Spinner) filter.findViewById(R.id.main_category_spinner), "Operations");
        select((Spinner) filter.findViewById(R.id.area_of_c_et), "Transport");
        ((AutoCompleteTextView) filter.findViewById(R.id.location_et)).setText("Bengaluru");
        filter.findViewById(R.id.submit_btn).performClick();
        AppHost.settle();
        assertEquals(Collections.singletonList("Cab arrives late"), cards(page, R.id.top_grievances_recycler_view));

        home.findViewById(R.id.iv_filter).performClick();
        // After clearing, three cards show again, so the clear also drops the earlier Unassigned
        // choice, which had left only one card.
        ShadowDialog.getLatestDialog().findViewById(R.id.clear_filter_btn).performClick();
        AppHost.settle();
        assertEquals(3, cards(page, R.id.top_grievances_recycler_view).size());

        // A row that showed a grievance's photo, bound again to one with none, keeps no slide.
        RecyclerView list = GrievanceHost.list(page, R.id.top_grievances_recycler_view);
        // Calling bindViewHolder directly reuses a row that already holds a card with a photo,
        // with no scrolling needed.
        RecyclerView.ViewHolder row = list.findContainingViewHolder(GrievanceHost.card(page, R.id.top_grievances_recycler_view, "Late roster changes"));
        list.getAdapter().bindViewHolder(row, list.findContainingViewHolder(GrievanceHost.card(page, R.id.top_grievances_recycler_view, "Cab arrives late")).getAdapterPosition());
        ViewPagerEx slides = row.itemView.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        // getRealCount counts the slider's real pages, not the infinite adapter's repeats, so zero
        // means the earlier photo slide was removed.
        assertEquals(0, ((InfinitePagerAdapter) slides.getAdapter()).getRealCount());
    }

    /**
     * For an admin the all-grievances page holds four cards, one more than the member saw, and the
     * confidential card shows its label.
     */
    @Test
    public void adminSeesConfidentialGrievanceAndWhatIsAssignedToThem() {
        Activity home = GrievanceHost.tab("admin@example.com");
        View page = GrievanceHost.page(home, TopGrievances.class);
        assertEquals(4, cards(page, R.id.top_grievances_recycler_view).size());
        assertEquals(View.VISIBLE, GrievanceHost.card(page, R.id.top_grievances_recycler_view, "Salary slip error")
                .findViewById(R.id.confidential_lbl).getVisibility());

        ViewPager pager = home.findViewById(R.id.viewpager);
        // Moving the pager to item 1 and settling brings up the related page, so page() can find
        // its fragment.
        pager.setCurrentItem(1);
        AppHost.settle();
        View related = GrievanceHost.page(home, RelativeToYouGrievance.class);
        // Ravi wrote these two.
        assertEquals(Arrays.asList("Cab arrives late", "Salary slip error"), cards(related, R.id.relative_grievances_recycler_view));
        home.findViewById(R.id.more_ic).performClick();
        // On the related page, "Assigned to you" narrows the list to the single card assigned to
        // this user.
        menu("Assigned to you");
        assertEquals(Collections.singletonList("Noisy rooms"), cards(related, R.id.relative_grievances_recycler_view));
    }
}
