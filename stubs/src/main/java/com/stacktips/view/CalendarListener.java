// Stand-in for com.stacktips.view:custom-calendar-view (not served by any registry): only the members this app calls.
package com.stacktips.view;

import java.util.Date;

public interface CalendarListener {

    void onDateSelected(Date date);

    /**
     * The date is the first day of the month now shown.
     */
    void onMonthChanged(Date date);
}
