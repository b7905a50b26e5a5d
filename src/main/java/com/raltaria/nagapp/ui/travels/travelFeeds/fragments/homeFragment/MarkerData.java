/*
 * A plain holder for one map marker: latitude and longitude in degrees as doubles, the marker's
 * title and snippet text, and an int icon resource id. It is filled through setters and read back
 * through getters, with no checks on any value.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.homeFragment;

/**
 * One marker to draw on the travel map: where, what it says and its icon.
 */
public class MarkerData {

    private double latitude;
    private double longitude;
    private String title;
    private String snippet;
    /**
     * An Android resource id as an int; 0 until it is set.
     */
    private int iconResID;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public int getIconResID() {
        return iconResID;
    }

    public void setIconResID(int iconResID) {
        this.iconResID = iconResID;
    }
}
