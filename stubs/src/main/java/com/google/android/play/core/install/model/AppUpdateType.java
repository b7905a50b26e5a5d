// Stand-in for com.google.android.play:core (not served by any registry): only the members this app calls.
package com.google.android.play.core.install.model;

public class AppUpdateType {

    public static final int IMMEDIATE = 1;
}
