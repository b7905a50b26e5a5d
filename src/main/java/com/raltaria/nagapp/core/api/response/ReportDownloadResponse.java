/*
 * Reply envelope mapping "data" to the project's own File model, not java.io.File, plus "error"
 * and "status"; nothing is computed.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.File;

public class ReportDownloadResponse {
    /**
     * The type comes from the api.model import, so code that also uses java.io.File must fully
     * qualify one of them.
     */
    @Expose
    @SerializedName("data")
    private File data;
    @Expose
    @SerializedName("error")
    private APIError error;
    @Expose
    @SerializedName("status")
    private Boolean status;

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
