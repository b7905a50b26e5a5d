/*
 * Drives a widget that lists today's roster rows from UpdateTodayRosterWidgetService and shows
 * weekly or monthly duty-hour progress from the duty rows in DatabaseManager. Each update rebinds
 * the list and starts an asynchronous report fetch that rewrites the report table. It then fills
 * the duty panel with the weekly figures and makes the week and month labels send broadcasts back
 * to this provider. onReceive handles those broadcasts by reloading the duty rows and repainting
 * the duty panel of every instance for the chosen period. The static duty fields carry data across
 * calls, while the context and remoteViews fields are reassigned at each entry point before use.
 */
package com.raltaria.nagapp.core.widget;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.widget.RemoteViews;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.request.RosterReportDateRangeRequest;
import com.raltaria.nagapp.core.api.response.ReportRosterResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBDutyCalculation;
import com.raltaria.nagapp.core.db.models.DBReportRoster;
import com.raltaria.nagapp.core.services.UpdateTodayRosterWidgetService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementation of App Widget functionality.
 */
public class TodayRosterWidget extends AppWidgetProvider {

    RemoteViews remoteViews;
    Context context;
    List<DBReportRoster> reportRosterList;
    /**
     * weeklyDuty and monthlyDuty hold the last row seen of type 1 and type 2. They are static and
     * never reset, so a load that lacks a type keeps the value from an earlier load.
     */
    public static DBDutyCalculation weeklyDuty,monthlyDuty,finalWeeklyDuty,finalMonthlyDuty;
    /**
     * Custom actions placed on the label click intents and matched in onReceive.
     */
    private static final String ACTION_WEEK_DUTY_HRS_ON_CHANGED = "ACTION_WEEK_DUTY_HRS_ON_CHANGED";
    private static final String ACTION_MONTH_DUTY_HRS_ON_CHANGED = "ACTION_MONTH_DUTY_HRS_ON_CHANGED";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Each id starts its own report fetch, so several instances send several identical
            // requests.
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                         int appWidgetId) {
        // Construct the RemoteViews object

        remoteViews = new RemoteViews(context.getPackageName(), R.layout.today_roster_widget_layout);
        this.context = context;
        // Triggers a reload of the list factory, which reads the database before the fetch below
        // completes.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.roster_report_list_view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            setRemoteAdapter(context, remoteViews);
        else
            setRemoteAdapterV11(context, remoteViews);


        // Asynchronous; its results reach the list only on a later data-changed notice.
        getReportRosterDateRange();
        // Must follow the assignment above, since setDutyData writes into the same remoteViews
        // field.
        setDutyHoursUI(remoteViews);
        // Pushes the full views, including the adapter binding and the duty panel.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

    }

    @Override
    public void onEnabled(Context context) {
        SharedPrefs.setWidgetTodayRosterStatus(context, true);

    }

    @Override
    public void onDisabled(Context context) {
        SharedPrefs.setWidgetTodayRosterStatus(context, false);
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static void setRemoteAdapter(Context context, @NonNull final RemoteViews views) {
        views.setRemoteAdapter(R.id.roster_report_list_view, new Intent(context, UpdateTodayRosterWidgetService.class));
    }

    @SuppressWarnings("deprecation")
    private static void setRemoteAdapterV11(Context context, @NonNull final RemoteViews views) {
        views.setRemoteAdapter(0, R.id.roster_report_list_view,
                new Intent(context, UpdateTodayRosterWidgetService.class));
    }


    private void getReportRosterDateRange() {
        RosterReportDateRangeRequest rosterReportDateRange = new RosterReportDateRangeRequest();
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        // The access token from SharedPrefs is sent with a request built by its default
        // constructor.
        Call<ReportRosterResponse> call = apiInterface.getReportRosters(SharedPrefs.getAccessToken(context), rosterReportDateRange);
        call.enqueue(new Callback<ReportRosterResponse>() {
            @Override
            public void onResponse(Call<ReportRosterResponse> _call, Response<ReportRosterResponse> response) {
                // A null body, null data or an empty roster list leaves the stored report rows
                // unchanged.
                if (response.body() != null && response.body().getData() != null && response.body().getData().getReportRosters().size() > 0) {
                    DatabaseManager databaseManager = DatabaseManager.getInstance(context);
                    // Clear, then insert, so the table holds only this response's rows rather than
                    // a merge.
                    databaseManager.clearReportTable();
                    for (DBReportRoster dbReportRoster : response.body().getData().getReportRosters()) {
                        databaseManager.addReportRoster(dbReportRoster);
                    }
                }
            }

            @Override
            public void onFailure(Call<ReportRosterResponse> call, Throwable t) {

            }
        });
    }

    private void setDutyHoursUI(RemoteViews remoteViews) {
        DatabaseManager databaseManager = DatabaseManager.getInstance(context);
        // Duty rows come from the local database only; nothing here fetches them.
        List<DBDutyCalculation> dutyCalculations = databaseManager.getDutyHrs();
        if (dutyCalculations != null && dutyCalculations.size() > 0) {

            for (DBDutyCalculation calculation : dutyCalculations) {
                // Type 1 is treated as weekly and type 2 as monthly; a later row of the same type
                // overwrites an earlier one.
                if (calculation.getType() == 1) {
                    weeklyDuty = calculation;
                }
                if (calculation.getType() == 2) {
                    monthlyDuty = calculation;
                }
            }
            // Both must be non-null, which stale static values from an earlier call can satisfy
            // even when the current rows lack one type.
            if (weeklyDuty != null && monthlyDuty != null) {
                // Any exception here, such as a number-format error while parsing hours in
                // setDutyData, abandons the rest silently, so the labels get no click handlers.
                try {
                    // The weekly figures are shown by default after each update.
                    setDutyData(weeklyDuty);
                    remoteViews.setTextColor(R.id.this_week_lbl, context.getResources().getColor(R.color.black));
                    remoteViews.setTextColor(R.id.this_month_lbl, context.getResources().getColor(R.color.light_gray));
                    remoteViews.setTextColor(R.id.remaining_lbl, context.getResources().getColor(R.color.dark_green));
                    remoteViews.setTextViewText(R.id.remaining_lbl, context.getResources().getString(R.string.remaining_hr_title));
                    finalWeeklyDuty = weeklyDuty;
                    // An explicit intent to this class, so the tap is delivered to onReceive
                    // below.
                    Intent weekIntent = new Intent(context, TodayRosterWidget.class);
                    weekIntent.setAction(ACTION_WEEK_DUTY_HRS_ON_CHANGED);
                    // Both PendingIntents use request code 0, but their differing actions make the
                    // intents distinct, so neither overwrites the other.
                    PendingIntent weekTitlePendingIntent = PendingIntent.getBroadcast(context, 0, weekIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    remoteViews.setOnClickPendingIntent(R.id.this_week_lbl, weekTitlePendingIntent);

                    // Month Duty Hours
                    finalMonthlyDuty = monthlyDuty;
                    Intent monthIntent = new Intent(context, TodayRosterWidget.class);
                    monthIntent.setAction(ACTION_MONTH_DUTY_HRS_ON_CHANGED);
                    PendingIntent monthTitlePendingIntent = PendingIntent.getBroadcast(context, 0, monthIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    remoteViews.setOnClickPendingIntent(R.id.this_month_lbl, monthTitlePendingIntent);
                } catch (Exception ex) {
                }
            }
        }
    }

    private void setDutyData(DBDutyCalculation data) {
        // Each label is the raw "H:MM" string followed by the hours suffix resource.
        remoteViews.setTextViewText(R.id.completed_hrs_lbl, String.valueOf(data.getCompletedHours() + context.getResources().getString(R.string.hrs_lbl)));
        remoteViews.setTextViewText(R.id.total_hrs_lbl, String.valueOf(data.getTotalHours() + context.getResources().getString(R.string.hrs_lbl)));
        remoteViews.setTextViewText(R.id.remaining_hrs_lbl, String.valueOf(data.getPendingHours() + context.getResources().getString(R.string.hrs_lbl)));
        // "H:MM" is converted to hours, minutes counting as sixtieths. For example, total
        // "40:00" and completed "7:30" give 40.0 and 7.5, so the bar shows round(750 / 40) = 19 of
        // 100.
        float total = parseHours(data.getTotalHours());
        float finish = parseHours(data.getCompletedHours());
        // A total of zero gives NaN when finish is also zero, which rounds to 0, or infinity
        // otherwise, which rounds to Integer.MAX_VALUE. Completed hours above the total give a
        // value over 100.
        int result = (int) Math.round((100 * finish) / (total));
        remoteViews.setProgressBar(R.id.progress_bar, 100, result, false);
        // Type 1 highlights the week label; any other type highlights the month label.
        if (data.getType() == 1) {
            remoteViews.setTextColor(R.id.this_week_lbl, context.getResources().getColor(R.color.black));
            remoteViews.setTextColor(R.id.this_month_lbl, context.getResources().getColor(R.color.light_gray));
        } else {
            remoteViews.setTextColor(R.id.this_week_lbl, context.getResources().getColor(R.color.light_gray));
            remoteViews.setTextColor(R.id.this_month_lbl, context.getResources().getColor(R.color.black));
        }
    }

    private static float parseHours(String value) {
        // "7" yields 7.0 and "7:30" yields 7.5. Parts after the second are ignored, and a
        // non-numeric part throws NumberFormatException.
        String[] parts = value.split(":");
        float hours = Float.parseFloat(parts[0]);
        if (parts.length > 1) {
            // Minutes count as sixtieths, so 45 adds 0.75.
            hours += Float.parseFloat(parts[1]) / 60f;
        }
        return hours;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super dispatches the standard widget broadcasts to onUpdate and the other callbacks; the
        // code below still runs for every broadcast, including those.
        super.onReceive(context, intent);
        this.context = context;
        DatabaseManager databaseManager = DatabaseManager.getInstance(context);
        List<DBDutyCalculation> dutyCalculations = databaseManager.getDutyHrs();
        // Fresh views carry only the changes made below, which partiallyUpdateAppWidget merges
        // into what each instance already shows.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.today_roster_widget_layout);
        if (dutyCalculations != null && dutyCalculations.size() > 0) {
            for (DBDutyCalculation calculation : dutyCalculations) {
                if (calculation.getType() == 1) {
                    weeklyDuty = calculation;
                }
                if (calculation.getType() == 2) {
                    monthlyDuty = calculation;
                }
            }
        }
        // For any other action, the loaded rows and new views are left unused.
        if (ACTION_WEEK_DUTY_HRS_ON_CHANGED.equals(intent.getAction())) {
            ComponentName thisWidget = new ComponentName(context, TodayRosterWidget.class);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Relies on weeklyDuty having been set, either by the loop above or by an earlier call
            // through the shared static field.
            setDutyData(weeklyDuty);
            remoteViews.setTextColor(R.id.this_week_lbl, context.getResources().getColor(R.color.black));
            remoteViews.setTextColor(R.id.this_month_lbl, context.getResources().getColor(R.color.light_gray));
            // Applied to every id of the component, so every instance of this widget gets the same
            // views, not just the one tapped.
            appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(thisWidget), remoteViews);
        } else if (ACTION_MONTH_DUTY_HRS_ON_CHANGED.equals(intent.getAction())) {
            ComponentName thisWidget = new ComponentName(context, TodayRosterWidget.class);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Mirrors the weekly branch with the monthly row and the label emphasis reversed.
            setDutyData(monthlyDuty);
            remoteViews.setTextColor(R.id.this_week_lbl, context.getResources().getColor(R.color.light_gray));
            remoteViews.setTextColor(R.id.this_month_lbl, context.getResources().getColor(R.color.black));
            // Updates every instance of this widget, not just the one that was tapped.
            appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(thisWidget), remoteViews);
        }
    }
}
