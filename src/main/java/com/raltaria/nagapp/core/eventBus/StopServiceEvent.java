/*
 * Empty marker class with no state; its type alone identifies it.
 */
package com.raltaria.nagapp.core.eventBus;

public class StopServiceEvent {
}
