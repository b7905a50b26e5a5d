package com.raltaria.nagapp.core.services;

import android.content.Intent;
import android.widget.RemoteViewsService;

import com.raltaria.nagapp.core.widget.dataProvider.RosterReportDataProvider;

/**
 * Supplies the rows of the rest-of-month roster widget's list.
 */
public class UpdateRosterReportWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // false lets the provider set today's row apart from the later days.
        return new RosterReportDataProvider(getApplicationContext(), intent, false);
    }
}
