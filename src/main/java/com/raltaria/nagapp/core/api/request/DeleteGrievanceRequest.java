/*
 * Body naming the grievance to delete. The id is boxed, so it stays null until set.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteGrievanceRequest {

    @SerializedName("id")
    @Expose
    private Integer id;

    public void setId(Integer id) {
        this.id = id;
    }
}
