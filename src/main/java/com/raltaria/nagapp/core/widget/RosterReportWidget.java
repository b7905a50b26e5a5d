/*
 * Shows a list of roster reports in a home-screen widget, with the rows supplied by
 * UpdateRosterReportWidgetService through a remote adapter. Each update also starts an
 * asynchronous API call that replaces the report table in DatabaseManager with the returned
 * rosters. The callback writes only to the database and never touches the widget views. The
 * context field is set in updateAppWidget before the fetch, because both the request and its
 * callback read it.
 */
package com.raltaria.nagapp.core.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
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
import com.raltaria.nagapp.core.db.models.DBReportRoster;
import com.raltaria.nagapp.core.services.UpdateRosterReportWidgetService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RosterReportWidget extends AppWidgetProvider {

    RemoteViews remoteViews;
    Context context;
    List<DBReportRoster> reportRosterList;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Each id runs its own fetch, so three placed widgets send three identical requests
            // per update.
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                         int appWidgetId) {
        // Construct the RemoteViews object

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.report_roster_widget_layout);
        // Set before getReportRosterDateRange, which reads this field for the token and for the
        // database.
        this.context = context;
        // Asks the list's remote factory to reload its data; because the fetch below is
        // asynchronous, that reload sees the rows already in the database.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.roster_report_list_view);

        // ICE_CREAM_SANDWICH is API 14; below it, the deprecated three-argument overload is the
        // one available for API 11 to 13.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            setRemoteAdapter(context, views);
        else
            setRemoteAdapterV11(context, views);


        // enqueue returns immediately, so the views below are pushed before any response arrives.
        getReportRosterDateRange();
        appWidgetManager.updateAppWidget(appWidgetId, views);

    }

    @Override
    public void onEnabled(Context context) {
        SharedPrefs.setWidgetRosterReportStatus(context, true);

    }

    @Override
    public void onDisabled(Context context) {
        SharedPrefs.setWidgetRosterReportStatus(context, false);
    }


    private static void setRemoteAdapter(Context context, @NonNull final RemoteViews views) {
        // The service named by this intent builds the list rows.
        views.setRemoteAdapter(R.id.roster_report_list_view, new Intent(context, UpdateRosterReportWidgetService.class));
    }

    @SuppressWarnings("deprecation")
    private static void setRemoteAdapterV11(Context context, @NonNull final RemoteViews views) {
        views.setRemoteAdapter(0, R.id.roster_report_list_view,
                new Intent(context, UpdateRosterReportWidgetService.class));
    }


    private void getReportRosterDateRange() {
        // The request is sent as built by its default constructor; no range is set here.
        RosterReportDateRangeRequest rosterReportDateRange = new RosterReportDateRangeRequest();
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        // The access token is read from SharedPrefs at call time and sent with the request.
        Call<ReportRosterResponse> call = apiInterface.getReportRosters(SharedPrefs.getAccessToken(context), rosterReportDateRange);
        call.enqueue(new Callback<ReportRosterResponse>() {
            @Override
            public void onResponse(Call<ReportRosterResponse> _call, Response<ReportRosterResponse> response) {
                // Only a non-empty list replaces the table; a null body, null data or an empty
                // list leaves the stored rows as they were.
                if (response.body() != null && response.body().getData() != null && response.body().getData().getReportRosters().size() > 0) {
                    DatabaseManager databaseManager = DatabaseManager.getInstance(context);
                    // Clearing before inserting means the rows are replaced, not merged with the
                    // previous set.
                    databaseManager.clearReportTable();
                    for (DBReportRoster dbReportRoster : response.body().getData().getReportRosters()) {
                        databaseManager.addReportRoster(dbReportRoster);
                    }
                }
            }

            // Network failures are dropped, leaving the table unchanged.
            @Override
            public void onFailure(Call<ReportRosterResponse> call, Throwable t) {

            }
        });
    }
}
