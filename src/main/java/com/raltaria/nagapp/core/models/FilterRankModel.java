/*
 * Plain holder pairing a rank title with its drawable for one spinner row; both fields start null
 * and are set only through the setters.
 */
package com.raltaria.nagapp.core.models;

import android.graphics.drawable.Drawable;

/**
 * One entry of the member list's rank filter spinner.
 */
public class FilterRankModel {

    private String title;
    private Drawable drawable;

    public String getTitle() {
        return title;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
