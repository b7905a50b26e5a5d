// Stand-in for com.google.android.play:core (not served by any registry): only the members this app calls.
package com.google.android.play.core.install.model;

public class UpdateAvailability {

    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
}
