package com.raltaria.nagapp.ui.grievance;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.stub.StubBackend;
import com.raltaria.nagapp.stub.StubPeek;
import com.raltaria.nagapp.ui.home.HomeActivity;
import com.raltaria.nagapp.ui.home.fragments.grievancesFragment.GrievancesFragment;
import com.raltaria.nagapp.ui.splash.SplashActivity;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a member does on the grievance screens: log in with the app's permissions allowed, open
 * the Grievances tab, tap cards and menu items, pick photos; and a look into the stub's state.
 */
final class GrievanceHost {

    static final String PASSWORD = "secret123";
    static StubBackend backend;
    private static final List<ActivityController<? extends Activity>> SCREENS = new ArrayList<>();

    private GrievanceHost() {
    }

    /**
     * Each test's state (the app's host gives it a new event bus and file provider): the stub's
     * grievance data, no screens yet, and spinners that report a selection once laid out, as on a
     * device.
     */
    static TestRule device() {
        return new ExternalResource() {
            @Override
            protected void before() {
                AppHost.realSpinners();
                SCREENS.clear();
                backend = AppHost.backend("src/test/resources/backend/grievances.json");
            }
        };
    }

    /**
     * Logs in and opens Home's Grievances tab. The member has allowed the camera and storage (the
     * photo screens ask for them); Home's own permission prompt is left unanswered. The public
     * picture folders lie in external storage, as on a device (Robolectric keeps them apart).
     */
    static Activity tab(String email) {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity login = AppHost.start(SplashActivity.class);
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        try {
            AppHost.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError("login: " + AppHost.toast() + " " + login.getClass(), e);
        }
        Activity home = next(login);
        assertEquals(HomeActivity.class, home.getClass());
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the permission prompt
        }
        home.findViewById(R.id.grievances_btn).performClick();
        AppHost.settle();
        return home;
    }

    /** The list laid out on a phone screen, so that its rows exist. */
    static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** The titles of the cards a member can see in this list. */
    static List<String> cards(View root, int id) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = list(root, id);
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            View card = list.getChildAt(i).findViewById(R.id.card_view);
            if (card.getVisibility() == View.VISIBLE) {
                titles.add(text(card, R.id.grievances_title));
            }
        }
        return titles;
    }

    /** The card with this title. */
    static View card(View root, int listId, String title) {
        RecyclerView list = list(root, listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i).findViewById(R.id.card_view);
            if (title.equals(text(card, R.id.grievances_title))) {
                return card;
            }
        }
        throw new AssertionError("no card " + title);
    }

    /** Taps the card with this title and returns the details screen it opens. */
    static Activity open(Activity activity, View root, int listId, String title) {
        card(root, listId, title).performClick();
        return next(activity);
    }

    /** The view of this page of the Grievances tab. */
    static View page(Activity home, Class<? extends Fragment> type) {
        for (Fragment tab : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (tab instanceof GrievancesFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page)) {
                        return page.getView();
                    }
                }
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps this view and returns the screen it opens. */
    static Activity tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return next(activity);
    }

    /**
     * Opens the screen this one started, once the screens that finished meanwhile have stopped
     * (Robolectric leaves a finished activity registered for events). As on a device, the screen
     * is drawn before the server's first answer reaches it: the stub waits (its answers lock it)
     * until the first frames ran.
     */
    static Activity next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        closeFinished();
        ActivityController<? extends Activity> screen;
        synchronized (backend) {
            screen = Robolectric.buildActivity(AppHost.activityClass(intent), intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        SCREENS.add(screen);
        AppHost.settle();
        return screen.get();
    }

    /** Stops and destroys the screens that finished, as the system does. */
    static void closeFinished() {
        for (Iterator<ActivityController<? extends Activity>> i = SCREENS.iterator(); i.hasNext(); ) {
            ActivityController<? extends Activity> screen = i.next();
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
                i.remove();
            }
        }
    }

    /** Picks the item with this title in the popup menu on screen. */
    static void menu(String title) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = find(popup.getContentView(), ListView.class);
        ListAdapter adapter = items.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (title.equals(String.valueOf(((android.view.MenuItem) adapter.getItem(i)).getTitle()))) {
                items.performItemClick(null, i, adapter.getItemId(i));
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Selects the entry of this spinner (or any adapter view) with this text. */
    static void select(AdapterView<?> spinner, String entry) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (entry.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Runs the screen until it shows this toast. */
    static void toast(String expected) {
        AppHost.waitUntil(() -> expected.equals(AppHost.toast()));
        AppHost.settle();
        closeFinished();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A small photo as a file on the device. */
    static File photo(File file) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Adds a photo on the grievance form: TedPicker, then the system picker, which hands back a
     * document of the media provider.
     */
    static void pickPhoto(Activity form) throws IOException {
        form.findViewById(R.id.add_image_btn).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        Activity picker = AppHost.open(pick);
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri document = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        File photo = photo(new File(picker.getCacheDir(), "camera/room.png"));
        shadowOf(picker.getContentResolver()).registerInputStream(document, new FileInputStream(photo));
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(document));
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.settle();
    }

    /**
     * Attaches a photo on a comment screen (resolution, comment, similar issue): its photo dialog,
     * the gallery, then the crop, whose part the host plays by writing the cropped file.
     */
    static void attachPhoto(Activity screen) throws IOException {
        screen.findViewById(R.id.attached_img_iv).performClick();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ListView items = dialog.getListView();
        items.performItemClick(null, 1, 1);
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        Uri picked = Uri.fromFile(photo(new File(screen.getCacheDir(), "gallery.png")));
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.soundcloud.android.crop.CropImageActivity", crop.getComponent().getClassName());
        File cropped = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "NAG"),
                "NAG_APP_PROFILE_IMAGE.jpg");
        photo(cropped);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, (Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        AppHost.settle();
    }

    /** The stub's stored grievance with this id, or null. */
    static JsonObject stored(StubBackend backend, int id) {
        for (JsonElement grievance : state(backend).getAsJsonArray("grievances")) {
            if (grievance.getAsJsonObject().get("id").getAsInt() == id) {
                return grievance.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject member(StubBackend backend, String email) {
        for (JsonElement member : state(backend).getAsJsonArray("members")) {
            if (email.equals(member.getAsJsonObject().get("email").getAsString())) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonArray grievances(StubBackend backend) {
        return state(backend).getAsJsonArray("grievances");
    }

    /** The bytes the stub serves for the image it stored under this path ("/files/NAME"). */
    static byte[] served(String path) throws IOException {
        String url = "http://127.0.0.1:" + backend.port() + "/api-v4/grievance-images/" + path.substring("/files/".length());
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    static JsonObject state(StubBackend backend) {
        return StubPeek.data(backend);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
