/*
 * Body that attaches several pictures to an existing grievance in one call. The list goes out as a
 * JSON array in the same order as the list.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Images are Base64 data URIs, sent inside the JSON body.
 */
public class AddGrievanceImagesRequest {

    @SerializedName("grievance-id")
    @Expose
    private Integer grievanceId;
    @SerializedName("images")
    @Expose
    private List<String> images;

    public void setGrievanceId(Integer grievanceId) {
        this.grievanceId = grievanceId;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
