package com.raltaria.nagapp;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the part of the device for a run: starts an activity, lets its delayed work run, and
 * follows each activity that it starts, as Robolectric does not start the next one by itself.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Starts the given activity and follows the screens it opens; returns the one left on top. */
    public static Activity start(Class<? extends Activity> first) {
        return follow(Robolectric.buildActivity(first).setup().get());
    }

    public static Activity follow(Activity current) {
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            Intent next = Shadows.shadowOf(current).getNextStartedActivity();
            if (next == null) {
                return current;
            }
            current = Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
