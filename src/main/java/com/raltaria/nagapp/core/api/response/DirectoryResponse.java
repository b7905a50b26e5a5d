/*
 * Wraps a directory reply: error, status, and the data array, which Gson parses into a list of
 * DBDirectory objects.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.db.models.DBDirectory;

import java.util.List;

public class DirectoryResponse {

    @SerializedName("error")
    @Expose
    private APIError error;
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * The null initializer matches the default, so a reply without data leaves the list null
     * rather than empty; check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<DBDirectory> data = null;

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

    public List<DBDirectory> getData() {
        return data;
    }

    public void setData(List<DBDirectory> data) {
        this.data = data;
    }
}
