package com.raltaria.nagapp.core.models;

import android.graphics.drawable.Drawable;

/**
 * One entry of the home drawer menu. counter is the entry's use count; the menu is sorted on it,
 * highest first.
 */
public class MenuListModel {

    private int id;
    private String title;
    private Drawable image;
    private int counter;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getImage() {
        return image;
    }

    public int getCounter() {
        return counter;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }
}
