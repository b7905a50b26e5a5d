/*
 * Marker type with no state and only an empty public constructor.
 */
package com.raltaria.nagapp.core.eventBus;

public class NetworkConnectedEvent {
    public NetworkConnectedEvent(){
    }
}
