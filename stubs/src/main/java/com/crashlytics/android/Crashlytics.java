// Stand-in for com.crashlytics.sdk.android:crashlytics (not served by any registry): only the members this app calls.
package com.crashlytics.android;

/**
 * The crash reporting kit handed to {@link io.fabric.sdk.android.Fabric#with}. This build sends no
 * reports, so the kit has no behaviour.
 */
public class Crashlytics {
}
