/*
 * Holds hotel and travel contact details as Gson parses them from snake_case keys. All six values
 * are strings, including the ratings and the phone numbers, and any key the server leaves out
 * keeps its field null.
 */
package com.raltaria.nagapp.core.api.model.travels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneralInfo {

    @SerializedName("hotel_name")
    @Expose
    private String hotelName;
    @SerializedName("ratings")
    @Expose
    private String ratings;
    @SerializedName("hotel_contact_name")
    @Expose
    private String hotelContactName;
    /**
     * Kept as text, so leading zeros and a leading "+" in a phone number survive parsing.
     */
    @SerializedName("hotel_contact_number")
    @Expose
    private String hotelContactNumber;
    @SerializedName("travel_contact_name")
    @Expose
    private String travelContactName;
    @SerializedName("travel_contact_number")
    @Expose
    private String travelContactNumber;

    public String getHotelName() {
        return hotelName;
    }

    public String getRatings() {
        return ratings;
    }

    public String getHotelContactName() {
        return hotelContactName;
    }

    public String getHotelContactNumber() {
        return hotelContactNumber;
    }

    public String getTravelContactName() {
        return travelContactName;
    }

    public String getTravelContactNumber() {
        return travelContactNumber;
    }
}
