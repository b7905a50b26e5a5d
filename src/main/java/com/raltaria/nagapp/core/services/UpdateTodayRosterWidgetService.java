package com.raltaria.nagapp.core.services;

import android.content.Intent;
import android.widget.RemoteViewsService;

import com.raltaria.nagapp.core.widget.dataProvider.TodayRosterDataProvider;

/**
 * Supplies the rows of the today-roster widget's list.
 */
public class UpdateTodayRosterWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Today's rows are all the same day, so they are not coloured apart.
        return new TodayRosterDataProvider(getApplicationContext(), intent, true);
    }
}
