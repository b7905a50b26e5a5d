/*
 * Hands widget refreshes to UpdateWidgetService instead of drawing anything itself, and does so
 * only when both login flags in SharedPrefs read 1. When instances are removed, it clears their
 * per-widget preference entries and posts a sticky StopServiceEvent on the default EventBus.
 * Enabling and disabling record a widget-present flag in SharedPrefs, since the platform calls
 * these for the first instance added and the last one removed.
 */
package com.raltaria.nagapp.core.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBNextRoster;
import com.raltaria.nagapp.core.eventBus.StopServiceEvent;
import com.raltaria.nagapp.core.services.UpdateWidgetService;

import org.greenrobot.eventbus.EventBus;

public class ExampleAppWidgetProvider extends AppWidgetProvider {

    private static final String PREF_PREFIX_KEY = "appwidget_";
    TextView nextFlightLbl,timingLbl;
    ProgressBar mProgress;
    LinearLayout nextRosterPanel,homeRosterPanel;
    RemoteViews remoteViews;
    Context context;
    DBNextRoster dbNextRoster;
    private final int ONE_SECONDS = 1*1000;
    int randnum = 100;

    public static Intent i;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        this.context = context;
        // Both statuses must equal exactly 1; any other value skips the service start with no log.
        if (SharedPrefs.getLoginStatus(context) == 1 && SharedPrefs.getRosterLoginStatus(context) == 1 ) {
            try {
                if (appWidgetIds != null && appWidgetIds.length > 0 && context != null) {
                    // The static field keeps the most recently built intent and is replaced on
                    // every successful start.
                    i = new Intent(context, UpdateWidgetService.class);
                    i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
                    // From Android O on, a background app must start services with
                    // startForegroundService, which obliges the service to enter the foreground
                    // promptly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        context.startForegroundService(i);
                    else context.startService(i);
                }
            } catch (Exception e) {
                // Any exception from the start is logged and swallowed, so the broadcast still
                // completes.
                Log.e("ExampleAppWidgetProvider", "Could not start UpdateWidgetService", e);
            }
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // When the user deletes the widget, delete the preference associated with it.
        final int N = appWidgetIds.length;
        // Mode 0 is MODE_PRIVATE; the file name must match wherever these per-widget keys are
        // written.
        SharedPreferences prefs = context.getSharedPreferences("widgetDemo2", 0);
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < N; i++) {
            // Keys are the prefix plus the id, so widget 7 maps to "appwidget_7"; absent keys are
            // ignored by remove.
            editor.remove(PREF_PREFIX_KEY + appWidgetIds[i]);
        }
        // Sticky, so a subscriber that registers after this post still receives the event.
        EventBus.getDefault().postSticky(new StopServiceEvent());
        // commit writes synchronously; it runs after the event is posted.
        editor.commit();
    }

    @Override
    public void onEnabled(Context context) {
        SharedPrefs.setWidgetNextRosterStatus(context, true);
    }

    @Override
    public void onDisabled(Context context) {
        SharedPrefs.setWidgetNextRosterStatus(context, false);
    }
}
