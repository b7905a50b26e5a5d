/*
 * Empty marker class; instances hold no data beyond their type.
 */
package com.raltaria.nagapp.core.eventBus;

public class RefreshNotesEvent {
}
