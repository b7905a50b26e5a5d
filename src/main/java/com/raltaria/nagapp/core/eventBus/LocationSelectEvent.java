/*
 * Wraps a List of Location objects; the reference is stored directly, so a null or empty list
 * passes through unchanged.
 */
package com.raltaria.nagapp.core.eventBus;

import com.raltaria.nagapp.core.api.model.Location;

import java.util.List;

public class LocationSelectEvent {

    public List<Location> locationList;

    public LocationSelectEvent(List<Location> locationList){
        this.locationList = locationList;
    }
}
