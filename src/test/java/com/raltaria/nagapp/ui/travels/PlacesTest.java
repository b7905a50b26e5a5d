/*
 * Exercises the feeds tab of the travel screen, whose fragment holds child tab fragments for
 * nearest places, hotels and restaurants. fragment() finds a tab's fragment among the feeds
 * fragment's children. list() takes the first RecyclerView directly inside that fragment's view,
 * so rows can be found by title. The member test browses, rates, comments and searches. The admin
 * test adds a place, edits it from its page and deletes it, each step building on the one before.
 */
package com.raltaria.nagapp.ui.travels;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.travels.addLocation.AddLocationActivity;
import com.raltaria.nagapp.ui.travels.reviewDetailed.ReviewDetailedActivity;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.hotelsFragment.HotelsFragment;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.nearstFragment.NearestFragment;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.restaurantsFragment.ResturantsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static com.raltaria.nagapp.ui.travels.TravelHost.row;
import static com.raltaria.nagapp.ui.travels.TravelHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Travel -> Feeds: rated places near by and by category, a place's page, rating, comments, search; adding and changing a place. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    /**
     * PUNE is listed under hotels but not among the nearest places.
     */
    private static final String HOTEL = "Sea Breeze Hotel";
    private static final String CAFE = "Crew Cafe";
    private static final String PUNE = "Airport Inn Pune";

    @After
    public void close() {
        AppHost.closeScreens();
    }

    @Test
    public void memberBrowsesRatesCommentsAndSearches() {
        Activity travel = feeds(TravelHost.MEMBER);
        RecyclerView nearest = list(travel, NearestFragment.class);
        List<String> near = texts(nearest);
        // HOTEL, at a distance in the 800s of metres, is listed above CAFE at 2 km.
        assertTrue(near.indexOf(HOTEL) < near.indexOf(CAFE));
        assertTrue(!near.contains(PUNE));
        assertTrue(text(row(nearest, HOTEL), R.id.distance_status_tv).matches("8\\d\\d m From you"));
        assertEquals("2 km From you", text(row(nearest, CAFE), R.id.distance_status_tv));
        assertTrue(texts(list(travel, HotelsFragment.class)).containsAll(java.util.Arrays.asList(HOTEL, PUNE)));
        // Tab index 2 shows the restaurants list, whose first row must be CAFE.
        Fragment feeds = ((AppCompatActivity) travel).getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        ((TabLayout) feeds.getView().findViewById(R.id.result_tabs)).getTabAt(2).select();
        assertEquals(java.util.Arrays.asList(CAFE), texts(list(travel, ResturantsFragment.class)).subList(0, 1));
        // A member has no add button on the nearest tab.
        assertEquals(View.GONE, fragment(travel, NearestFragment.class).getView().findViewById(R.id.fab).getVisibility());

        row(nearest, HOTEL).performClick();
        Activity place = AppHost.next(travel);
        assertEquals(ReviewDetailedActivity.class, place.getClass());
        assertTrue(texts(place.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                HOTEL, "Quiet rooms near the airport.", "Clean rooms", "Arjun Mehta")));
        // A member cannot edit HOTEL from its page, while CAFE, opened later, shows the edit icon
        // to the same member.
        assertEquals(View.INVISIBLE, place.findViewById(R.id.iv_edit_feed).getVisibility());

        // The four-star rating goes through real touch events, and the app acknowledges it by
        // toast.
        tapStar(place.findViewById(R.id.self_rating_stars), 4);
        AppHost.settle();
        assertEquals("Review Added ,Thanks for Rating", AppHost.toast());
        place.findViewById(R.id.comment_send_btn).performClick();
        // An empty comment is refused with an error on the field.
        assertEquals("Please Enter A Valid Input", ((EditText) place.findViewById(R.id.comment_ev)).getError().toString());
        AppHost.settle();
        ((EditText) place.findViewById(R.id.comment_ev)).setText("Great breakfast");
        place.findViewById(R.id.comment_send_btn).performClick();
        AppHost.settle();
        RecyclerView comments = place.findViewById(R.id.rating_rv);
        // The new comment row carries the member's name and the 4/5 rating given above.
        assertTrue(texts(row(comments, "Great breakfast")).containsAll(java.util.Arrays.asList("Meera Iyer", "4/5")));
        AppHost.back();

        // Back on the list, the first item of the static nearest list holds the 4.0 rating.
        assertEquals("4.0", NearestFragment.listItems.get(0).getRating());
        row(list(travel, NearestFragment.class), CAFE).performClick();
        assertEquals(View.VISIBLE, AppHost.next(travel).findViewById(R.id.iv_edit_feed).getVisibility());
        AppHost.back();

        travel.findViewById(R.id.toolbar_search).performClick();
        Activity search = AppHost.next(travel);
        ((EditText) search.findViewById(R.id.txt_search)).setText("cafe");
        AppHost.settle();
        RecyclerView found = search.findViewById(R.id.feeds_recycler_view);
        assertTrue(!texts(found).contains(HOTEL));
        row(found, CAFE).performClick();
        assertEquals(ReviewDetailedActivity.class, AppHost.next(search).getClass());
    }

    @Test
    public void adminAddsEditsAndDeletesAPlace() {
        Activity travel = feeds(TravelHost.ADMIN);
        // The admin gets the add button on the nearest tab.
        fragment(travel, NearestFragment.class).getView().findViewById(R.id.fab).performClick();
        Activity add = AppHost.next(travel);
        assertEquals(AddLocationActivity.class, add.getClass());
        add.findViewById(R.id.btn_submit).performClick();
        // A submit with no title is refused by toast.
        assertEquals("Please enter a title", AppHost.toast());
        set(add, R.id.et_place_title, "Harbour Hotel");
        set(add, R.id.et_place_desc, "Sea view rooms.");
        add.findViewById(R.id.btn_submit).performClick();
        AppHost.settle();
        assertEquals("Place added", AppHost.toast());
        AppHost.back();

        RecyclerView nearest = list(travel, NearestFragment.class);
        // The added place is listed at 0 m and also under hotels.
        assertEquals("0 m From you", text(row(nearest, "Harbour Hotel"), R.id.distance_status_tv));
        assertTrue(texts(list(travel, HotelsFragment.class)).contains("Harbour Hotel"));
        row(nearest, "Harbour Hotel").performClick();
        Activity place = AppHost.next(travel);
        place.findViewById(R.id.iv_edit_feed).performClick();
        Activity edit = AppHost.next(place);
        assertEquals("Harbour Hotel", ((EditText) edit.findViewById(R.id.et_place_title)).getText().toString());
        set(edit, R.id.et_place_title, "Harbour Hotel and Spa");
        edit.findViewById(R.id.btn_submit).performClick();
        AppHost.settle();
        assertEquals("Updated successfully", AppHost.toast());
        AppHost.back();

        // The delete is confirmed through the dialog's positive button, and afterwards the renamed
        // place is gone from the nearest list.
        place.findViewById(R.id.iv_delete_feed).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals("Feed deleted successfully", AppHost.toast());
        AppHost.back();
        assertTrue(!texts(list(travel, NearestFragment.class)).contains("Harbour Hotel and Spa"));
    }

    /**
     * Lays the rating view out at 500 by 100 pixels and sends a down and an up touch at x = star *
     * 100 - 50, the middle of that star's 100-pixel slot. Star 4 gives x = 350 and y = 50.
     */
    private static void tapStar(View stars, int star) {
        stars.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        stars.layout(0, 0, 500, 100);
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, star * 100 - 50, 50, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, star * 100 - 50, 50, 0));
    }

    private static Activity feeds(String email) {
        Activity travel = TravelHost.drawer(email, 7);
        travel.findViewById(R.id.feed_tv).performClick();
        AppHost.settle();
        return travel;
    }

    /**
     * Settles before the lookup, then returns the first child fragment of the given class, failing
     * the test if there is none.
     */
    private static Fragment fragment(Activity travel, Class<? extends Fragment> tab) {
        AppHost.settle();
        Fragment feeds = ((AppCompatActivity) travel).getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        for (Fragment fragment : feeds.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private static RecyclerView list(Activity travel, Class<? extends Fragment> tab) {
        return find((ViewGroup) fragment(travel, tab).getView());
    }

    /**
     * Looks only at direct children and returns the first RecyclerView, failing if the tab view
     * has none at that level.
     */
    private static RecyclerView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
        }
        throw new AssertionError("no list");
    }

    private static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
