package com.raltaria.nagapp.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltaria.nagapp.utils.AppUtils;

import java.util.Calendar;

/**
 * Registered by NAGApp for the minute tick and for clock and time-zone changes. When the day has
 * turned, or the clock or zone was changed, the widgets are redrawn (their "today" moves) and the
 * next roster refresh is scheduled anew.
 */
public class DateChangedReceiver extends BroadcastReceiver {

    /**
     * Day of the last refresh; -1 until the first broadcast, which therefore always refreshes.
     */
    private int lastRefreshDay = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (!Intent.ACTION_TIME_TICK.equals(intent.getAction()) || today != lastRefreshDay) {
            lastRefreshDay = today;
            AppUtils.updateAppWidget(context);
            AppUtils.setNextRosterRefreshTime(context);
        }
    }
}
