/*
 * Marker class with no fields or methods; its type alone identifies it.
 */
package com.raltaria.nagapp.core.eventBus;

public class HomeDataUpdateEvent {
}
