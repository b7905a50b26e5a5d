package com.raltaria.nagapp.utils;

import android.util.Pair;

import java.util.Calendar;
import java.util.Date;

/**
 * The calendar month that holds a date, in the device zone.
 */
public class StartEndDate {

    private final Date date;

    public StartEndDate(Date date) {
        this.date = date;
    }

    /**
     * The first and the last millisecond of the month, for example 1 Mar 00:00:00.000 and
     * 31 Mar 23:59:59.999.
     */
    public Pair<Date, Date> getDateRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date start = calendar.getTime();
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return new Pair<>(start, calendar.getTime());
    }
}
