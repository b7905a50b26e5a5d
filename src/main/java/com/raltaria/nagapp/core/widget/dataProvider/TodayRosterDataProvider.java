/*
 * Supplies a home-screen collection widget with the roster entries that depart on the current
 * calendar day. initData runs on onCreate and on every onDataSetChanged. It refills
 * reportRosterList from the database, keeps only today's entries and orders them by departure
 * time. getCount and getViewAt answer the host from that list. Flight-duty rows (type "0") show
 * stations, flight number and optional report time; other rows show their title.
 */
package com.raltaria.nagapp.core.widget.dataProvider;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.models.DBRoster;
import com.raltaria.nagapp.utils.DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TodayRosterDataProvider implements RemoteViewsService.RemoteViewsFactory {

    /**
     * Roster type that getViewAt renders as a flight with departure and arrival stations; anything
     * else, including null, is treated as a titled non-flight entry.
     */
    private static final String FLIGHT_DUTY_DAY = "0";
    /**
     * Shared by initData, getCount and getViewAt; it is rebuilt on each refresh, so row positions
     * only hold until then.
     */
    List<DBRoster> reportRosterList = new ArrayList<DBRoster>();
    Context mContext = null;
    /**
     * When false, getViewAt paints a background colour on every row; when true, the layout
     * background stays as designed.
     */
    boolean isTodayRoster;

    public TodayRosterDataProvider(Context context, Intent intent, boolean isToday) {
        mContext = context;
        isTodayRoster = isToday;
    }

    @Override
    public void onCreate() {
        // The first load happens here so the list is ready before the host reads rows.
        initData();
    }

    @Override
    public void onDataSetChanged() {
        // Each data-change notification reloads from the database, picking up a new day's entries.
        initData();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        // Any failure while reading the list is reported as zero rows.
        try {
            return reportRosterList.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // On any exception below, the error is logged and null is returned for this position.
        RemoteViews view = null;
        try {
            view = new RemoteViews(mContext.getPackageName(), R.layout.row_today_widget_list_item);

            // Times are epoch-millisecond strings; departure is parsed separately for the date and
            // the time labels.
            view.setTextViewText(R.id.roster_date_lbl, new DateTime(Long.parseLong(reportRosterList.get(position).getDepartureAt())).getDateReadableWithDayOfWeek());
            view.setTextViewText(R.id.flight_time_lbl, new DateTime(Long.parseLong(reportRosterList.get(position).getDepartureAt())).getReadableTime12Format());
            view.setTextViewText(R.id.arr_time_lbl, new DateTime(Long.parseLong(reportRosterList.get(position).getArrivalAt())).getReadableTime12Format());

            if (reportRosterList.get(position).getType() != null && reportRosterList.get(position).getType().equals(FLIGHT_DUTY_DAY)) {
                view.setTextViewText(R.id.departure_lbl, reportRosterList.get(position).getDepartureStationName());
                view.setTextViewText(R.id.arrival_lbl, reportRosterList.get(position).getArrivalStationName());
                // Only a non-null, non-empty report time is parsed and appended after the flight
                // number with a "/ " separator.
                if (reportRosterList.get(position).getReportTime() != null && !reportRosterList.get(position).getReportTime().equals("")) {
                    view.setTextViewText(R.id.flight_no_lbl, reportRosterList.get(position).getFlightNumber() + "/ " + new DateTime(Long.parseLong(reportRosterList.get(position).getReportTime())).getReadableTime12Format());
                } else {
                    view.setTextViewText(R.id.flight_no_lbl, reportRosterList.get(position).getFlightNumber());
                }
            } else {
                // Titled entries clear both station labels so no leftover text shows.
                view.setTextViewText(R.id.flight_no_lbl, reportRosterList.get(position).getTitle());
                view.setTextViewText(R.id.departure_lbl, "");
                view.setTextViewText(R.id.arrival_lbl, "");
            }
            DateTime dateTime = new DateTime(Long.parseLong(reportRosterList.get(position).getDepartureAt()));
            Calendar today = Calendar.getInstance();
            Calendar selectedDay = Calendar.getInstance();
            selectedDay.setTimeInMillis(dateTime.getDateTime());

            // With the date filter in initData, every row here departs today, so this branch would
            // pick white for each of them.
            if (!isTodayRoster) {
                if (selectedDay.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH) && selectedDay.get(Calendar.MONTH) == today.get(Calendar.MONTH) && selectedDay.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                    view.setInt(R.id.main_panel, "setBackgroundColor", mContext.getResources().getColor(R.color.white));
                } else {
                    view.setInt(R.id.main_panel, "setBackgroundColor", mContext.getResources().getColor(R.color.very_light_gray));
                }
            }
        } catch (Exception ex) {
            Log.e("TodayRosterDataProvider", "Unable to render roster row " + position, ex);
            view = null;
        }
        return (view);
    }

    private void initData() {
        try {

            // Replaced by the database list just below; it only matters if the lookup is skipped.
            List<DBRoster> rosterList = new ArrayList<DBRoster>();

            if (reportRosterList != null) {
                // Emptied before refilling so a refresh does not duplicate entries.
                reportRosterList.clear();
                rosterList = DatabaseManager.getInstance(mContext).getRosterList();

                if (rosterList != null && rosterList.size() > 0) {
                    //filter out by today's date
                    for (DBRoster roster : rosterList) {
                        DateTime dateTime;
                        try {
                            // Entries whose departure time is null or not numeric are logged and
                            // skipped, which also keeps sortList from failing on them.
                            dateTime = new DateTime(Long.parseLong(roster.getDepartureAt()));
                        } catch (NumberFormatException ex) {
                            Log.w("TodayRosterDataProvider", "Skipping roster entry with invalid departure time", ex);
                            continue;
                        }
                        Calendar today = Calendar.getInstance();
                        Calendar testDay = Calendar.getInstance();
                        testDay.setTimeInMillis(dateTime.getDateTime());

                        // Year, month and day must all match now in the default time zone; for
                        // example, at 23:59 on 5 June, an entry at 00:10 on 6 June is excluded.
                        if (testDay.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH) && testDay.get(Calendar.MONTH) == today.get(Calendar.MONTH) && testDay.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                            reportRosterList.add(roster);
                        }
                    }
                }
            }
            //sort
            sortList(reportRosterList);
        } catch (Exception ex) {
            // The list may be partly filled if the failure happened midway through the loop.
            Log.e("TodayRosterDataProvider", "Unable to load today's roster list", ex);
        }

    }

    /**
     * In-place ascending sort by parsed departure millis, using comparisons instead of subtraction
     * to avoid overflow.
     */
    private void sortList(List<DBRoster> list) {
        Collections.sort(list, new Comparator<DBRoster>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public int compare(DBRoster f1, DBRoster f2) {
                long l1 = Long.parseLong(f1.getDepartureAt());
                long l2 = Long.parseLong(f2.getDepartureAt());
                return l1 < l2 ? -1 : l1 == l2 ? 0 : 1;
            }
        });
    }

    @Override
    public RemoteViews getLoadingView() {
        // A null result lets the host fall back to its default loading view.
        return (null);
    }

    @Override
    public int getViewTypeCount() {
        // One layout serves every row.
        return (1);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the row id.
        return (position);
    }

    @Override
    public boolean hasStableIds() {
        return (true);
    }
}
