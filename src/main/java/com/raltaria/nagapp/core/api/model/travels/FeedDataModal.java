/*
 * Holds the data section of a feeds reply in four ArrayLists keyed all, nearby, my_feeds and
 * unapproved. Gson fills each list from its key and leaves it null when the key is missing. The
 * class implements Serializable, but Java serialization of the whole holder succeeds only if its
 * element types are serializable too.
 */
package com.raltaria.nagapp.core.api.model.travels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedDataModal implements Serializable {
    /**
     * The lists under all and my_feeds hold allCategory elements, while nearby and unapproved hold
     * Feeds elements.
     */
    @SerializedName("all")
    @Expose
    private ArrayList<allCategory> allCategoryArray;
    @SerializedName("nearby")
    @Expose
    private ArrayList<Feeds> nearBy;
    @SerializedName("my_feeds")
    @Expose
    private ArrayList<allCategory> myFeeds;
    @SerializedName("unapproved")
    @Expose
    private ArrayList<Feeds> unapproved;

    public ArrayList<Feeds> getUnapproved() {
        return unapproved;
    }

    public void setUnapproved(ArrayList<Feeds> unapproved) {
        this.unapproved = unapproved;
    }

    public ArrayList<allCategory> getMyFeeds() {
        return myFeeds;
    }

    public void setMyFeeds(ArrayList<allCategory> myFeeds) {
        this.myFeeds = myFeeds;
    }

    public ArrayList<Feeds> getNearBy() {
        return nearBy;
    }

    public void setNearBy(ArrayList<Feeds> nearBy) {
        this.nearBy = nearBy;
    }

    public ArrayList<allCategory> getAllCategoryArray() {
        return allCategoryArray;
    }

    public void setAllCategoryArray(ArrayList<allCategory> allCategoryArray) {
        this.allCategoryArray = allCategoryArray;
    }
}
