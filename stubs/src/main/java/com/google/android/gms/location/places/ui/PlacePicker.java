// Stand-in for com.google.android.gms:play-services-places (not served by any registry): only the members this app calls.
package com.google.android.gms.location.places.ui;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlacePicker {

    /**
     * Reads the place from a picker's result intent: its address under "address" (CharSequence)
     * and its position under "lat_lng" (LatLng).
     */
    public static Place getPlace(Intent data, Context context) {
        final CharSequence address = data.getCharSequenceExtra("address");
        final LatLng latLng = data.getParcelableExtra("lat_lng");
        return new Place() {
            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }
}
