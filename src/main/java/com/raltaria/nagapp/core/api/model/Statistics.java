/*
 * Holds two aggregate figures, flying hours and duty hours, which Gson reads from "flying_hours"
 * and "duty_hours". Both are kept as strings, so any arithmetic on them needs parsing first.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Statistics {
    @SerializedName("flying_hours")
    @Expose
    private String flyingHours;
    @SerializedName("duty_hours")
    @Expose
    private String dutyHours;

    public String getFlyingHours() {
        return flyingHours;
    }

    public void setFlyingHours(String flyingHours) {
        this.flyingHours = flyingHours;
    }

    public String getDutyHours() {
        return dutyHours;
    }

    public void setDutyHours(String dutyHours) {
        this.dutyHours = dutyHours;
    }

}
