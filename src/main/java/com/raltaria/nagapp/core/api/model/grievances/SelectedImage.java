package com.raltaria.nagapp.core.api.model.grievances;

import android.net.Uri;

/**
 * An image shown in the grievance form strip. It is never sent as JSON.
 */
public class SelectedImage {

    /**
     * 0 for a new local pick, else the id of an image already on the server.
     */
    private int id;
    private Uri uri;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
