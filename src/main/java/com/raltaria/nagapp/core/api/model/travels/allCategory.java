/*
 * Groups places under one category name as Gson parses them, so a list of these gives the feed
 * section by section. Serializing it works only while Feeds and feedComment stay Serializable too.
 */
package com.raltaria.nagapp.core.api.model.travels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class allCategory implements Serializable {

    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("category_feeds")
    @Expose
    private ArrayList<Feeds> categoryFeeds;

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<Feeds> getCategoryFeeds() {
        return categoryFeeds;
    }
}
