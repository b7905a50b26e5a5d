/*
 * Pairs an int id with an Android Uri in public, mutable fields that the constructor assigns
 * directly.
 */
package com.raltaria.nagapp.core.eventBus;

import android.net.Uri;

public class DeleteGrievanceImgEvent {
    public int id;
    public Uri uri;

    public DeleteGrievanceImgEvent(int id, Uri uri){
        this.id = id;
        this.uri = uri;
    }
}
