/*
 * Stateless marker type whose public constructor does nothing.
 */
package com.raltaria.nagapp.core.eventBus;

public class NotamsSaveEvent {

    public NotamsSaveEvent() {
    }
}
