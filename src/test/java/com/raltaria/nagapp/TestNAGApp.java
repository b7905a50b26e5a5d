package com.raltaria.nagapp;

import java.io.File;

/**
 * The host's part of the start under Robolectric. A device always gives the app a native library
 * folder, which Fresco's SoLoader reads in NAGApp.onCreate; Robolectric leaves it null. And on a
 * device the VM is Dalvik, which is how Retrofit knows to answer its callbacks on the main thread.
 * Unless a run names its server, the app talks to the stub backend that the tests share. And each
 * test starts as a new process would: ButterKnife taking taps, as a device's main thread would
 * have let it again, a new default EventBus, no database opened, no screens shown, and
 * FileProvider knowing no shared folders yet.
 */
public class TestNAGApp extends NAGApp {

    @Override
    public void onCreate() {
        System.setProperty("java.vm.name", "Dalvik");
        AppHost.enableTaps();
        AppHost.freshEventBus();
        AppHost.freshDatabase();
        AppHost.forgetSharedFolders();
        AppHost.forgetScreens();
        if (System.getProperty("nagapp.base_url") == null) {
            AppHost.backend("stubs/backend/data.json");
        }
        File dir = new File(getFilesDir(), "lib");
        dir.mkdirs();
        getApplicationInfo().nativeLibraryDir = dir.getAbsolutePath();
        super.onCreate();
    }
}
