/*
 * Carries two tokens, written under "fcm-token" and "device-token". The setters store them as
 * given, and a token never set stays null.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendFcmRequest {

    @SerializedName("fcm-token")
    @Expose
    private String fcmToken;
    @SerializedName("device-token")
    @Expose
    private String deviceToken;

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
