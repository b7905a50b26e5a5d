/*
 * Empty marker class with no fields, so only its type carries meaning.
 */
package com.raltaria.nagapp.core.eventBus;

public class RefreshOfferListEvent {
}
