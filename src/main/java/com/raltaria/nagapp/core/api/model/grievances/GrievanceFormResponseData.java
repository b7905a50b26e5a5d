/*
 * Each list is filled by Gson from its own key; the cities here are the grievance City type, not
 * the profile City that carries a state id.
 */
package com.raltaria.nagapp.core.api.model.grievances;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Choices for the grievance form and filters.
 */
public class GrievanceFormResponseData {

    @SerializedName("categories")
    @Expose
    private List<GrievanceCategory> categories;
    @SerializedName("cities")
    @Expose
    private List<City> cities;
    @SerializedName("admins")
    @Expose
    private List<GrievanceAdmin> admins;
    /**
     * Plain names with no ids, so a chosen hotel is kept as its text, as Grievance.hotelName is.
     */
    @SerializedName("hotel_names")
    @Expose
    private List<String> hotelNames;

    public List<GrievanceCategory> getCategories() {
        return categories;
    }

    public List<City> getCities() {
        return cities;
    }

    public List<GrievanceAdmin> getAdmins() {
        return admins;
    }

    public List<String> getHotelNames() {
        return hotelNames;
    }
}
