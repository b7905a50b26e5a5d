/*
 * Empty marker class; instances carry no data beyond their type.
 */
package com.raltaria.nagapp.core.eventBus;

public class OfferLoadEvent {
}
