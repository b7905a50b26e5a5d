/*
 * Empty marker type with no fields or methods, so only its class identifies it.
 */
package com.raltaria.nagapp.core.eventBus;

public class CancelPollEvent {

}
