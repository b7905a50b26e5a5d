package com.raltaria.nagapp.utils;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.raltaria.nagapp.BuildConfig;

/**
 * Compares the remote-config values that NAGApp fetches with this build's version, as in
 * ForceUpdateChecker.with(context).onUpdateNeeded(listener).check().
 */
public class ForceUpdateChecker {

    public static final String KEY_UPDATE_REQUIRED = "force_update_required";
    public static final String KEY_CURRENT_VERSION = "force_update_current_version";
    public static final String KEY_UPDATE_URL = "force_update_store_url";

    private OnUpdateNeededListener onUpdateNeededListener;

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);
    }

    /**
     * The version compared is this build's BuildConfig.VERSION_NAME, so the context is not kept.
     */
    public static ForceUpdateChecker with(Context context) {
        return new ForceUpdateChecker();
    }

    public ForceUpdateChecker onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
        this.onUpdateNeededListener = onUpdateNeededListener;
        return this;
    }

    /**
     * Calls the listener with the store URL only when an update is required and the published
     * version differs from this one.
     */
    public void check() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        if (remoteConfig.getBoolean(KEY_UPDATE_REQUIRED)
                && !BuildConfig.VERSION_NAME.equals(remoteConfig.getString(KEY_CURRENT_VERSION))) {
            onUpdateNeededListener.onUpdateNeeded(remoteConfig.getString(KEY_UPDATE_URL));
        }
    }
}
