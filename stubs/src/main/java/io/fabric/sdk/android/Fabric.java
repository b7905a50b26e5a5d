// Stand-in for io.fabric.sdk.android:fabric (not served by any registry): only the members this app calls.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * Starts the given kits. Crash reports have no server in this build, so starting them does nothing.
 */
public class Fabric {

    public static void with(Context context, Crashlytics... kits) {
    }
}
