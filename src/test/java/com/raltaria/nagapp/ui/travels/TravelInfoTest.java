/*
 * Exercises the Travel hub reached through the drawer entry with menu id 7, logged in as the plain
 * member under Robolectric. The first test clicks each tab and checks the toolbar title and the
 * fragment in frameContainer, then checks which screen the location icon and each tab's search
 * icon start. The second reads the general info, hands the info fragment a GoogleMap whose
 * delegate is a dynamic proxy that notes marker titles, filters the near-by members dialog, opens
 * one member's details, and turns location sharing on. The private helpers read the title and the
 * shown fragment and build the proxy map.
 */
package com.raltaria.nagapp.ui.travels;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.memberDetails.MemberDetailsActivity;
import com.raltaria.nagapp.ui.setLocation.SetLocationActivity;
import com.raltaria.nagapp.ui.travels.search.feedSearch.FeedsSearchActivity;
import com.raltaria.nagapp.ui.travels.search.newsSearch.NewsSearchActivity;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.FeedFragment;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.homeFragment.TravelInfoFragment;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.newsFragment.NewsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.raltaria.nagapp.ui.travels.TravelHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Drawer -> Travel: the hub's tabs, search and city icons; general info, members near by, sharing. */
@RunWith(RobolectricTestRunner.class)
public class TravelInfoTest {

    /**
     * Runs after each test, including one whose assertion threw, so the screens a test opened are
     * handed to AppHost for closing.
     */
    @After
    public void close() {
        AppHost.closeScreens();
    }

    @Test
    public void hubTabsSearchAndCity() {
        // The activity that AppHost.next returns after the drawer click is kept and reused as the
        // hub for every later click in this test.
        Activity travel = TravelHost.drawer(TravelHost.MEMBER, 7);
        assertEquals("General Info", title(travel));
        assertTrue(shown(travel) instanceof TravelInfoFragment);
        travel.findViewById(R.id.iv_location).performClick();
        assertEquals(SetLocationActivity.class, AppHost.next(travel).getClass());
        // Going back before the next tab click keeps the following findViewById calls working on
        // the hub's own views.
        AppHost.back();

        travel.findViewById(R.id.news_tv).performClick();
        // Title and fragment are read only after AppHost.settle, so the tab switch is checked once
        // queued work has had its chance to run.
        AppHost.settle();
        assertEquals("News", title(travel));
        assertTrue(shown(travel) instanceof NewsFragment);
        // The same toolbar_search view starts a different screen per tab: NewsSearchActivity here,
        // FeedsSearchActivity after the Feeds tab.
        travel.findViewById(R.id.toolbar_search).performClick();
        assertEquals(NewsSearchActivity.class, AppHost.next(travel).getClass());
        AppHost.back();

        travel.findViewById(R.id.feed_tv).performClick();
        AppHost.settle();
        assertEquals("Feeds", title(travel));
        assertTrue(shown(travel) instanceof FeedFragment);
        travel.findViewById(R.id.toolbar_search).performClick();
        assertEquals(FeedsSearchActivity.class, AppHost.next(travel).getClass());
    }

    @Test
    public void generalInfoMembersNearByAndSharing() {
        Activity travel = TravelHost.drawer(TravelHost.MEMBER, 7);
        // containsAll rather than equals: the frame may show other texts too, and only these five
        // must appear, in any order.
        assertTrue(texts(travel.findViewById(R.id.frameContainer)).containsAll(Arrays.asList(
                "Sea Breeze Hotel", "Front desk", "02226000000", "Crew transport", "02226000001")));

        // The map comes up after the members near by: both are marked with the member's own fix.
        List<String> marked = new ArrayList<>();
        ((TravelInfoFragment) shown(travel)).onMapReady(map(marked));
        // The list is filled by the proxy's addMarker handler, so this also fixes the order of the
        // two addMarker calls.
        assertEquals(Arrays.asList("Rohan Das", "Your location"), marked);

        travel.findViewById(R.id.nearby_tv).performClick();
        // The dialog the nearby click opened is picked up as the most recently shown one.
        Dialog near = ShadowDialog.getLatestDialog();
        RecyclerView users = near.findViewById(R.id.user_recycler_view);
        // texts lays the RecyclerView out before reading it, so these are the texts of its
        // laid-out rows: one member's name, then a second text.
        assertEquals(Arrays.asList("Rohan Das", "Captain"), texts(users));
        ((EditText) near.findViewById(R.id.txt_search)).setText("neha");
        // texts skips views that are not VISIBLE, so one text here means the no-user message is
        // shown once the "neha" filter leaves nothing.
        assertTrue(texts(near.findViewById(R.id.no_user_msg)).size() == 1);
        ((EditText) near.findViewById(R.id.txt_search)).setText("das");
        // row throws an AssertionError when no row shows the name, so the "das" filter must have
        // brought the row back before the click.
        TravelHost.row(users, "Rohan Das").findViewById(R.id.member_data_panel).performClick();
        Activity member = AppHost.next(travel);
        assertEquals(MemberDetailsActivity.class, member.getClass());
        AppHost.back();

        travel.findViewById(R.id.share_location_setting_iv).performClick();
        Switch share = ShadowDialog.getLatestDialog().findViewById(R.id.switch_btn);
        assertTrue(!share.isChecked());
        share.performClick();
        AppHost.settle();
        // The cast makes the call match assertEquals(long, long).
        assertEquals(1, (int) SharedPrefs.getShareLocation(travel));
    }

    /** A map as play services would hand it over, noting the title of each marker set on it. */
    private static GoogleMap map(List<String> marked) {
        // Both factories get proxies with no list, so their calls only return null or a wrapped
        // method name.
        BitmapDescriptorFactory.zza(proxy(zze.class, null));
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, null));
        // Only the map delegate's proxy gets the list, so only markers added to the map are noted.
        return new GoogleMap(proxy(IGoogleMapDelegate.class, marked));
    }

    private static <T> T proxy(Class<T> type, List<String> marked) {
        // Every method call on the proxy reaches this handler; for addMarker the first argument is
        // the MarkerOptions whose title is noted.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            if (method.getName().equals("addMarker")) {
                marked.add(((MarkerOptions) args[0]).getTitle());
            }
            // A method returning IObjectWrapper gets a wrapper around its own name, so the caller
            // receives a non-null wrapper; any other method returns null.
            return method.getReturnType() == IObjectWrapper.class ? ObjectWrapper.wrap(method.getName()) : null;
        }));
    }

    private static String title(Activity travel) {
        return ((TextView) travel.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static Object shown(Activity travel) {
        // The fragment currently in frameContainer, read through the support fragment manager; the
        // cast needs the hub to be an AppCompatActivity.
        return ((AppCompatActivity) travel).getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }
}
