/*
 * Wraps the reply to a receipt download as error, status and a File data object, all filled by
 * Gson from the JSON keys.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.File;

public class AccountReceiptDownloadResponse {

    @SerializedName("error")
    @Expose
    private APIError error;
    /**
     * This is a boxed Boolean, so a reply without status leaves it null, and unboxing that null in
     * a condition throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private File data;

    public APIError getError() {
        return error;
    }

    public void setError(APIError error) {
        this.error = error;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public File getData() {
        return data;
    }

    public void setData(File data) {
        this.data = data;
    }

}
