package com.raltaria.nagapp.core.eventBus;

/**
 * No fields, so the event names no particular grievance to open.
 */
public class OpenGrievanceEvent { // For opening grievances
}
