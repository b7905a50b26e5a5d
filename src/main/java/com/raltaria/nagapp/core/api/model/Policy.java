/*
 * Gson target for one policy document: its name, the path of its file and its last update time,
 * all kept as the server's strings.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable because DBPolicy stores the list as a blob.
 */
public class Policy implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("file_path")
    @Expose
    private String filePath;
    /**
     * Not parsed here, so its format is whatever the server sends.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public String getName() {
        return name;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
