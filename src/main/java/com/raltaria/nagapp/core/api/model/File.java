package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A generated report or receipt. This is not java.io.File.
 */
public class File {

    /**
     * URL of the generated file, which callers download.
     */
    @SerializedName("file_name")
    @Expose
    private String fileName;

    public String getFileName() {
        return fileName;
    }
}
