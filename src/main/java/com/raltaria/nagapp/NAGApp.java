package com.raltaria.nagapp;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.raltaria.nagapp.core.receiver.DateChangedReceiver;
import com.raltaria.nagapp.core.widget.RosterReportWidget;
import com.raltaria.nagapp.core.widget.TodayRosterWidget;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Map;

/**
 * Application entry point. It starts crash reporting, the remote config fetch, the runtime
 * broadcast receivers and the image pipeline once per process.
 */
public class NAGApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting starts first, so that a crash in any later step of onCreate is reported.
        Fabric.with(this, new Crashlytics());

        // This only starts an asynchronous fetch, and onCreate does not wait for the result.
        appVersionChecke();

        registerDateChangedReceiver();

        // Fresco must be initialized before any Drawee view is inflated, which is why this happens
        // in Application.onCreate.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setProgressiveJpegConfig(new SimpleProgressiveJpegConfig())
                .setResizeAndRotateEnabledForNetwork(true)
                .setDownsampleEnabled(true)
                .build());
    }

    /**
     * Registers the date/time changed broadcast receiver and the widget update receivers.
     */
    private void registerDateChangedReceiver() {
        IntentFilter dateTimeFilter = new IntentFilter();
        // ACTION_TIME_TICK is delivered only to receivers registered at runtime, so this filter
        // cannot be moved into the manifest.
        dateTimeFilter.addAction(Intent.ACTION_TIME_TICK);          // TICK every minute
        dateTimeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);   // change in timezone
        dateTimeFilter.addAction(Intent.ACTION_TIME_CHANGED);       // change in time

        IntentFilter widgetUpdateFilter = new IntentFilter();
        widgetUpdateFilter.addAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        DateChangedReceiver dateChangedReceiver = new DateChangedReceiver();
        TodayRosterWidget todayRosterWidget = new TodayRosterWidget();
        RosterReportWidget reportRosterWidget = new RosterReportWidget();

        // Registered on the application context, these receivers stay active for the life of the
        // process and are never unregistered.
        registerReceiver(dateChangedReceiver, dateTimeFilter);
        // Both widget receivers share one filter instance, so any ACTION_APPWIDGET_UPDATE
        // broadcast reaches both of them.
        registerReceiver(todayRosterWidget, widgetUpdateFilter);
        registerReceiver(reportRosterWidget, widgetUpdateFilter);

    }


    /**
     * Method for checking current app version and whether force app update
     * is required or not. This methos will call {@link FirebaseRemoteConfig}
     * service for getting remote config variables. remote config variables are
     *
     * force_update_required : Boolean    -> to check whetner app update is required or not
     * force_update_current_version : String -> current latest version on play store
     * force_update_store_url : String   -> Google play store url of the latest app.
     */
    private void appVersionChecke() {
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // These values apply until a successful fetch has been activated.
        Map<String, Object> defaultValues = new HashMap<String, Object>();
        defaultValues.put("force_update_required", false);
        defaultValues.put("force_update_current_version", "2.0.29");
        defaultValues.put("force_update_store_url", "https://play.google.com/store/apps/details?id=com.raltaria.nagapp");

        // Defaults must be set before fetch so that reads made before activation return these
        // values instead of empty ones.
        firebaseRemoteConfig.setDefaults(defaultValues);

        // The value is in seconds. Within 60 seconds of the last successful fetch, the cached
        // values are returned instead of contacting the server.
        long cacheExpiration = 60; // 60 seconds.

        firebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // On failure nothing is activated, so either the defaults or the
                        // previously activated values stay in effect.
                        if (task.isSuccessful()) {
                            Log.d("ContentValues", "remote config is fetched.");
                            // Fetched values become visible to getters only after this call. Until
                            // then, reads return the earlier values.
                            firebaseRemoteConfig.activateFetched();

                        }

                    }
                });

    }

}
