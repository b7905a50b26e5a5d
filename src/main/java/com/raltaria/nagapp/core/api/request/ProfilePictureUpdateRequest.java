/*
 * Wraps one picture string sent under "profile-picture". Leaving it null is not the same as the
 * empty string, since Gson omits null fields by default.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An empty string removes the current picture.
 */
public class ProfilePictureUpdateRequest {

    @SerializedName("profile-picture")
    @Expose
    private String profilePicture;

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }
}
