/*
 * Body for filing a new grievance. The category, concern and city are chosen by id, the hotel
 * name, title and note are free text, and an assignee can be named by user id. All ids are boxed
 * Integers, so an unset one stays null rather than being sent as 0. EditGrievanceRequest carries
 * the same fields plus an id, but no assignee.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddGrievanceRequest {

    @SerializedName("category-id")
    @Expose
    private Integer categoryId;
    @SerializedName("concern-id")
    @Expose
    private Integer concernId;
    @SerializedName("city-id")
    @Expose
    private Integer cityId;
    @SerializedName("hotel-name")
    @Expose
    private String hotelName;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("assigned-to-user-id")
    @Expose
    private Integer assignedToUserId;

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setConcernId(Integer concernId) {
        this.concernId = concernId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAssignedToUserId(Integer assignedToUserId) {
        this.assignedToUserId = assignedToUserId;
    }
}
