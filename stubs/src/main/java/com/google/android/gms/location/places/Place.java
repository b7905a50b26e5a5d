// Stand-in for com.google.android.gms:play-services-places (not served by any registry): only the members this app calls.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    CharSequence getAddress();

    LatLng getLatLng();
}
