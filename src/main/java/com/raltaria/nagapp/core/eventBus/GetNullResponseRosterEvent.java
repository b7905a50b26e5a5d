/*
 * Empty marker class with no state; only its type carries meaning.
 */
package com.raltaria.nagapp.core.eventBus;

public class GetNullResponseRosterEvent {
}
