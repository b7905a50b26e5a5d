package com.raltaria.nagapp.utils.calendar;

import java.util.ArrayList;
import java.util.List;

/**
 * A device account with its calendars. Accounts are equal when their names are, so a list finds
 * the entry an account already has.
 */
public class CalendarAccount {

    private final String name;
    private final List<CalendarX> calendars = new ArrayList<>();

    public CalendarAccount(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CalendarX> getCalendars() {
        return calendars;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarAccount && name.equals(((CalendarAccount) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
