package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error part of a response envelope. Callers compare the message with "Please Login" to detect
 * an expired session.
 */
public class APIError {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
