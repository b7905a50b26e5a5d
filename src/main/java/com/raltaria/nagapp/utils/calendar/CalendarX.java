/*
 * Holds a calendar's id, name and colour, fixed when it is built, plus its account type and owner,
 * which are set afterwards.
 */
package com.raltaria.nagapp.utils.calendar;

/**
 * One calendar of the device's calendar provider.
 */
public class CalendarX {

    private final long id;
    private final String name;
    private final int color;
    /**
     * These two stay null until their setters run.
     */
    private String accountType;
    private String accountOwner;

    public CalendarX(long id, String name, int color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccountOwner(String accountOwner) {
        this.accountOwner = accountOwner;
    }
}
