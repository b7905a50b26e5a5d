/*
 * Tests the offers screen reached from drawer entry 8 as a member. Each tab's list is found
 * through the fragment manager. list lets pending work settle before it returns the tab's recycler
 * view, so callers fetch it again after a click to see rows bound with the new data. The tests
 * read only visible texts: titles, like counts and codes, and the messages in toasts and dialogs.
 * Screens are closed after each test so that open activities don't carry over into the next one.
 */
package com.raltaria.nagapp.ui.offers;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.offers.offerDetails.OfferDetailsActivity;
import com.raltaria.nagapp.ui.offers.offerList.fragments.OngoingOfferFragment;
import com.raltaria.nagapp.ui.offers.offerList.fragments.PastOfferFragment;
import com.raltaria.nagapp.ui.offers.savedOffers.SavedOffersActivity;
import com.raltaria.nagapp.ui.offers.searchOffers.SearchOffersActivity;
import com.raltaria.nagapp.ui.travels.TravelHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import static com.raltaria.nagapp.ui.travels.TravelHost.row;
import static com.raltaria.nagapp.ui.travels.TravelHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Drawer -> Offers: the two tabs, saving, an offer's page and code, saved and searched offers. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    /**
     * In the travel data HOLIDAY is ongoing, not saved and has no code; LOUNGE is saved and
     * already has a code; PAST has ended.
     */
    private static final String HOLIDAY = "Holiday stays at 20% off";
    private static final String LOUNGE = "Lounge access for crew";
    private static final String PAST = "Monsoon airfare sale";

    @After
    public void close() {
        AppHost.closeScreens();
    }

    @Test
    public void tabsListOffersAndASaveIsKept() {
        Activity offers = TravelHost.drawer(TravelHost.MEMBER, 8);
        RecyclerView ongoing = list(offers, OngoingOfferFragment.class);
        // An ongoing row's first two texts are its title and its like count, which starts at 1.
        assertEquals(Arrays.asList(HOLIDAY, "1"), texts(row(ongoing, HOLIDAY)).subList(0, 2));
        assertTrue(texts(ongoing).contains(LOUNGE));
        assertTrue(texts(list(offers, PastOfferFragment.class)).contains(PAST));
        assertTrue(!texts(ongoing).contains(PAST));

        // The row's like button saves the offer, and its count goes from 1 to 2.
        row(ongoing, HOLIDAY).findViewById(R.id.offer_like_unlike).performClick();
        AppHost.settle();
        // The list is fetched again because the clicked row was bound before the save.
        ongoing = list(offers, OngoingOfferFragment.class);
        assertEquals("2", text(row(ongoing, HOLIDAY), R.id.like_counts_lbl));

        row(ongoing, HOLIDAY).performClick();
        Activity details = AppHost.next(offers);
        assertEquals(OfferDetailsActivity.class, details.getClass());
        assertEquals(HOLIDAY, text(details, R.id.offer_lbl));
    }

    @Test
    public void anOfferShowsItsCodeOrGeneratesOne() {
        Activity offers = TravelHost.drawer(TravelHost.MEMBER, 8);
        // Restored with no offer (the event that brought the offer is long handled), the page's
        // buttons have nothing to act on.
        Activity empty = AppHost.show(new Intent(offers, OfferDetailsActivity.class));
        empty.findViewById(R.id.offer_like_unlike).performClick();
        empty.findViewById(R.id.generate_code).performClick();
        // back leaves the empty page, so later next calls find the screens opened from offers.
        AppHost.back();

        Activity lounge = open(offers, OngoingOfferFragment.class, LOUNGE);
        // An offer that already has a code shows it and hides the generate button.
        assertEquals("Code : NAG12345", text(lounge, R.id.code_lbl));
        assertEquals(View.GONE, lounge.findViewById(R.id.generate_code).getVisibility());

        AppHost.back();
        Activity holiday = open(offers, OngoingOfferFragment.class, HOLIDAY);
        assertEquals("1", text(holiday, R.id.like_counts_lbl));
        holiday.findViewById(R.id.generate_code).performClick();
        AppHost.settle();
        String message = ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
        // The digits of a new code are not fixed, so only the pattern is checked: NAG followed by
        // five digits.
        assertTrue(message, message.matches("Your code is: NAG\\d{5}"));
        holiday.findViewById(R.id.offer_like_unlike).performClick();
        AppHost.settle();
        assertEquals("2", text(holiday, R.id.like_counts_lbl));

        // The code is kept: the offer now opens with it.
        AppHost.back();
        Activity again = open(offers, OngoingOfferFragment.class, HOLIDAY);
        // The dialog's prefix is cut off so the kept code can be compared with the label.
        assertEquals("Code : " + message.substring("Your code is: ".length()), text(again, R.id.code_lbl));

        AppHost.back();
        Activity past = open(offers, PastOfferFragment.class, PAST);
        past.findViewById(R.id.generate_code).performClick();
        AppHost.settle();
        // Asking for a code on an ended offer is refused with a toast.
        assertEquals("This offer has ended", AppHost.toast());
    }

    @Test
    public void savedOffersAndTitleSearch() {
        Activity offers = TravelHost.drawer(TravelHost.MEMBER, 8);
        offers.findViewById(R.id.iv_favorite).performClick();
        Activity saved = AppHost.next(offers);
        assertEquals(SavedOffersActivity.class, saved.getClass());
        List<String> shown = texts(saved.findViewById(R.id.offers_recycler_view));
        assertTrue(shown.contains(LOUNGE));
        // This test saves nothing, so saved offers show LOUNGE but not HOLIDAY.
        assertTrue(!shown.contains(HOLIDAY));

        AppHost.back();
        offers.findViewById(R.id.iv_search).performClick();
        Activity search = AppHost.next(offers);
        assertEquals(SearchOffersActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.txt_search)).setText("sale");
        RecyclerView found = search.findViewById(R.id.offers_recycler_view);
        assertTrue(texts(found).contains(PAST));
        assertTrue(!texts(found).contains(LOUNGE));
        row(found, PAST).performClick();
        assertEquals(PAST, text(AppHost.next(search), R.id.offer_lbl));
    }

    /**
     * Clicks the row with this title in the given tab and returns the screen it starts.
     */
    private static Activity open(Activity offers, Class<? extends Fragment> tab, String title) {
        row(list(offers, tab), title).performClick();
        return AppHost.next(offers);
    }

    private static RecyclerView list(Activity offers, Class<? extends Fragment> tab) {
        // Lets pending work settle so that the tabs' fragments and their lists are in place before
        // they are searched.
        AppHost.settle();
        for (Fragment fragment : ((AppCompatActivity) offers).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                RecyclerView list = fragment.getView().findViewById(R.id.offers_recycler_view);
                // The rows result is not used; the call comes before the list is returned.
                TravelHost.rows(list);
                return list;
            }
        }
        // Reached when no attached fragment is of the requested type.
        throw new AssertionError("no tab " + tab);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
