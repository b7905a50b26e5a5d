package com.raltaria.nagapp.utils;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One instant, in epoch milliseconds, with the text forms the screens show. Text and the
 * year/month/day getters use the device zone; getIndianTime() gives the same instant read in
 * India Standard Time.
 */
public class DateTime {

    private final Calendar calendar = Calendar.getInstance();

    public DateTime() {
    }

    public DateTime(long dateTime) {
        calendar.setTimeInMillis(dateTime);
    }

    public void setDate(Date date) {
        calendar.setTime(date);
    }

    /**
     * Sets the start of the day given as "yyyy-M-d", the form the date pickers build, for example
     * "2019-3-5". Text that does not parse leaves the value unchanged.
     */
    public void setDate(String date) {
        try {
            calendar.setTime(formatter("yyyy-M-d").parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public long getDateTime() {
        return calendar.getTimeInMillis();
    }

    public Date getDateTimeAsDate() {
        return calendar.getTime();
    }

    public DateTime getIndianTime() {
        DateTime indianTime = new DateTime(getDateTime());
        indianTime.calendar.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        return indianTime;
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Counts from 0 for January, as Calendar and the date pickers do.
     */
    public int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** For example "05 Mar 2019". */
    public String getDateReadable() {
        return formatter("dd MMM yyyy").format(calendar.getTime());
    }

    public String getReadableDate() {
        return getDateReadable();
    }

    /** For example "Tue, 05 Mar 2019". */
    public String getDateReadableWithDayOfWeek() {
        return formatter("EEE, dd MMM yyyy").format(calendar.getTime());
    }

    /** For example "05/03/2019". */
    public String getReadableDateForDateFilter() {
        return formatter("dd/MM/yyyy").format(calendar.getTime());
    }

    /** For example "09:30 PM". */
    public String getReadableTime12Format() {
        return formatter("hh:mm a").format(calendar.getTime());
    }

    /** For example "05 Mar 2019, 09:30 PM". */
    public String getDateAndTimeReadable() {
        return formatter("dd MMM yyyy, hh:mm a").format(calendar.getTime());
    }

    /** For example "05 Mar". */
    public String getOnlyDayMonth() {
        return formatter("dd MMM").format(calendar.getTime());
    }

    /** For example "March". */
    public String getMonthName() {
        return formatter("MMMM").format(calendar.getTime());
    }

    /** For example "March 2019". */
    public String getMonthAndYear() {
        return formatter("MMMM yyyy").format(calendar.getTime());
    }

    public String getFormattedDate(Date date) {
        return formatter("dd MMM yyyy").format(date);
    }

    /**
     * Time since this instant in minutes, hours or days, for example "5 minutes ago".
     */
    public String getElapsedDuration() {
        return DateUtils.getRelativeTimeSpanString(getDateTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * Time since this instant in whole days, for example "Yesterday" or "3 days ago".
     */
    public String getElapsedDurationWithoutTime() {
        return DateUtils.getRelativeTimeSpanString(getDateTime(), System.currentTimeMillis(),
                DateUtils.DAY_IN_MILLIS).toString();
    }

    /**
     * Days from time to now: 1 for yesterday, 0 for today, -1 for tomorrow. With calendarDays the
     * days are counted between dates, otherwise as whole 24-hour periods.
     */
    public long getDateDiff(long time, boolean calendarDays) {
        long now = System.currentTimeMillis();
        if (calendarDays) {
            return Math.round((startOfDay(now) - startOfDay(time)) / (double) DateUtils.DAY_IN_MILLIS);
        }
        return (now - time) / DateUtils.DAY_IN_MILLIS;
    }

    private long startOfDay(long time) {
        Calendar day = (Calendar) calendar.clone();
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private SimpleDateFormat formatter(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(calendar.getTimeZone());
        return format;
    }
}
