/*
 * Empty marker class with no fields, so its type alone identifies it.
 */
package com.raltaria.nagapp.core.eventBus;

public class GetRelativeGrievanceDataEvent {

}
