package com.raltaria.nagapp;

import java.io.File;

/**
 * The host's part of the start under Robolectric: a device always gives the app a native library
 * folder, which Fresco's SoLoader reads in NAGApp.onCreate; Robolectric leaves it null.
 */
public class TestNAGApp extends NAGApp {

    @Override
    public void onCreate() {
        File dir = new File(getFilesDir(), "lib");
        dir.mkdirs();
        getApplicationInfo().nativeLibraryDir = dir.getAbsolutePath();
        super.onCreate();
    }
}
