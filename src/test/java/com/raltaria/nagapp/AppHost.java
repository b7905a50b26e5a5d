package com.raltaria.nagapp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.stub.StubBackend;
import com.raltaria.nagapp.ui.splash.SplashActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the part of the device and the server for a run: starts an activity, lets its delayed
 * work and its server answers run, and follows each activity that it starts, as Robolectric does
 * not start the next one by itself (the log-in, next() and back() keep them as the system's
 * stack of screens). The stub backend runs once per test JVM, as the app's Retrofit
 * keeps the base URL it first read; each test loads the state it needs.
 */
public final class AppHost {

    private static StubBackend backend;
    private static final Deque<ActivityController<? extends Activity>> SCREENS = new ArrayDeque<>();

    private AppHost() {
    }

    /** Points the app at the stub backend and gives the backend the state of this data file. */
    public static StubBackend backend(String dataFile) {
        try {
            if (backend == null) {
                backend = StubBackend.load(dataFile);
                backend.start(0);
                System.setProperty("nagapp.base_url", "http://127.0.0.1:" + backend.port() + "/");
            } else {
                backend.reload(dataFile);
            }
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Points the app at the stub backend with the state of this data file after this change, as
     * the server's admins would make it.
     */
    public static StubBackend backend(String dataFile, Consumer<JsonObject> change) {
        try {
            JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
            change.accept(data);
            Path file = Files.createTempFile("backend", ".json");
            Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
            StubBackend loaded = backend(file.toString());
            Files.delete(file);
            return loaded;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the given activity and follows the screens it opens; returns the one left on top. */
    public static Activity start(Class<? extends Activity> first) {
        return follow(Robolectric.buildActivity(first).setup().get());
    }

    /** Follows the app's screens that this one opens, each built on its own; returns the one left on top. */
    public static Activity follow(Activity current) {
        return follow(current, false);
    }

    /**
     * Follows the app's screens that this one opens as the system would show them: the screen
     * below a new one is paused and stopped (so it stops receiving events), and back() closes
     * them again. Returns the one left on top.
     */
    public static Activity next(Activity current) {
        return follow(current, true);
    }

    /**
     * Leaves the top screen that next() showed, as the Back key does (or as it finished itself),
     * and the finished screens under it; the one below is shown again and followed, and returned.
     */
    public static Activity back() {
        settle();
        SCREENS.pop().pause().stop().destroy();
        while (SCREENS.size() > 1 && SCREENS.peek().get().isFinishing()) {
            SCREENS.pop().pause().stop().destroy();
        }
        SCREENS.peek().restart().resume();
        return next(SCREENS.peek().get());
    }

    /** Closes every screen that next() showed (a test's end), so none of them hears later tests' events. */
    public static void closeScreens() {
        if (!SCREENS.isEmpty()) {
            SCREENS.pop().pause().stop().destroy();
        }
        while (!SCREENS.isEmpty()) {
            SCREENS.pop().destroy();
        }
    }

    /** A new process shows no screens yet. */
    static void forgetScreens() {
        SCREENS.clear();
    }

    /** Starts the screen that this intent names as the system would: the one on top is paused and stopped. */
    public static Activity show(Intent intent) {
        if (!SCREENS.isEmpty()) {
            SCREENS.peek().pause().stop();
        }
        SCREENS.push(Robolectric.buildActivity(activityClass(intent), intent).setup());
        return SCREENS.peek().get();
    }

    private static Activity follow(Activity current, boolean asSystem) {
        for (int i = 0; i < 10; i++) {
            settle();
            Intent next = shadowOf(current).getNextStartedActivity();
            while (next != null && (next.getComponent() == null
                    || !next.getComponent().getClassName().startsWith("com.raltaria.nagapp."))) {
                // Other apps and libraries' screens (a browser, a permission prompt) are not followed.
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next == null) {
                return current;
            }
            current = asSystem ? show(next) : open(next);
        }
        return current;
    }

    /** Builds the activity that this intent names, as the system would start it. */
    public static Activity open(Intent intent) {
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    /** Runs what the main thread has due, the server's answers included, until nothing is pending. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        long end = System.currentTimeMillis() + 800;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /** Runs the main thread until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /** Starts the app and logs in as this member; returns the screen the log-in leads to. */
    public static Activity logIn(String email, String password) {
        grantPermissions();
        Activity login = next(show(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)));
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /**
     * ButterKnife takes one tap per frame: it ignores taps until the main looper has run the
     * re-enabling it posts after the previous one; a test that ends just after a tap leaves that
     * for the next test's looper, which never runs it.
     */
    static void enableTaps() {
        staticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * A new process has a new default EventBus: the screens of earlier tests, which Robolectric
     * never stops, would otherwise still take this test's events (and its sticky ones).
     */
    static void freshEventBus() {
        staticField(EventBus.class, "defaultInstance", null);
    }

    /** A new process has no shared DatabaseManager: the earlier test's one holds that test's rows. */
    static void freshDatabase() {
        staticField(DatabaseManager.class, "instance", null);
    }

    /**
     * FileProvider keeps the roots it first read in a static cache: on a device they never change,
     * here each test has its own storage folders.
     */
    static void forgetSharedFolders() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * On a device the public Pictures folder lies in the external storage that the app's
     * FileProvider shares; Robolectric gives them apart folders. This puts the external storage
     * around the Pictures folder, and FileProvider reads its roots again.
     */
    public static void picturesInExternalStorage() {
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        forgetSharedFolders();
    }

    private static void staticField(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The member allows every permission that the app asks for. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE);
    }

    /** Taps the view with this id and lets the main thread run what the tap posted (ButterKnife takes one tap per frame). */
    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs this step and returns what the stub wrote to its console meanwhile (its mail). */
    public static String console(Runnable step) {
        PrintStream out = System.out;
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        System.setOut(new PrintStream(copy, true));
        try {
            step.run();
        } finally {
            System.setOut(out);
        }
        return copy.toString();
    }

    /** The text of the Snackbar shown on this screen, or null. */
    public static String snackbar(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = lastWithId(screen.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static TextView lastWithId(View view, int id) {
        if (view.getId() == id) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView found = lastWithId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Spinners select as on a device: Robolectric's shadow tells the listener at once, with no
     * selected view; a device tells it after the spinner's next layout, with the view.
     */
    public static void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
