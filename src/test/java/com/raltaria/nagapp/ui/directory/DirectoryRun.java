package com.raltaria.nagapp.ui.directory;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.services.SaveNotamsService;
import com.raltaria.nagapp.stub.StubBackend;
import com.raltaria.nagapp.ui.directory.directoryList.DirectoryActivity;
import com.raltaria.nagapp.ui.directory.notamsDetails.NotamsDetailsActivity;
import com.raltaria.nagapp.ui.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The way from the app's start to the directory screens, shared by this area's tests. */
public final class DirectoryRun {

    public static final String ADMIN = "admin@example.com";
    public static final String MEMBER = "member@example.com";

    private DirectoryRun() {
    }

    /** Loads the area's state; spinners select as on a device. */
    public static StubBackend backend() {
        AppHost.realSpinners();
        SaveNotamsService.isNotamsServiceRunning = false;
        return AppHost.backend("src/test/resources/backend/directory.json");
    }

    /** Logs in from the splash screen and returns the Home screen it opens. */
    public static Activity home(String email) {
        Activity home = AppHost.logIn(email, "secret123");
        assertEquals(HomeActivity.class, home.getClass());
        return home;
    }

    /** Taps the drawer's Directory item on Home; returns the DirectoryActivity, its calls not yet answered. */
    public static DirectoryActivity directory(Activity home) {
        ListView menu = home.findViewById(R.id.menu_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            TextView title = menu.getAdapter().getView(i, null, menu).findViewById(R.id.title);
            if (title.getText().toString().equals(home.getString(R.string.directory_title))) {
                menu.performItemClick(null, i, i);
            }
        }
        return (DirectoryActivity) started(home, DirectoryActivity.class);
    }

    /** Directory, answered, for this member. */
    public static DirectoryActivity directory(String email) {
        DirectoryActivity directory = directory(home(email));
        AppHost.settle();
        return directory;
    }

    /** Opens the activity that this one started last, checking its class. */
    public static Activity started(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return AppHost.open(next);
    }

    /** The next start of SaveNotamsService since the last look (other services skipped), or null. */
    public static Intent saveNotamsStart() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent != null && !intent.getComponent().getClassName().equals(SaveNotamsService.class.getName()));
        return intent;
    }

    /** Creates and starts the started SaveNotamsService as the system would; its answer is not yet in. */
    public static SaveNotamsService runSaveNotams() {
        Intent intent = saveNotamsStart();
        SaveNotamsService service = Robolectric.buildService(SaveNotamsService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    /** Taps the airport tab with no stored stations and lets SaveNotamsService fetch them. */
    public static void stations(DirectoryActivity directory) {
        directory.findViewById(R.id.airport_btn).performClick();
        runSaveNotams();
        AppHost.settle();
    }

    /** The station's details from the grid (by position), with its notes tab selected. */
    public static ActivityController<NotamsDetailsActivity> stationNotes(String email, int position) {
        DirectoryActivity directory = directory(email);
        stations(directory);
        row(directory.findViewById(R.id.directory_recycler_view), position).performClick();
        Intent intent = shadowOf(directory).getNextStartedActivity();
        assertEquals(NotamsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<NotamsDetailsActivity> details = Robolectric.buildActivity(NotamsDetailsActivity.class, intent).setup();
        ((ViewPager) details.get().findViewById(R.id.viewpager)).setCurrentItem(2);
        AppHost.settle();
        return details;
    }

    public static Fragment page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row view of this position, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
