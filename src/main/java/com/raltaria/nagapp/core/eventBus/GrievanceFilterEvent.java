package com.raltaria.nagapp.core.eventBus;

/**
 * Carries no filter values, so the event holds no sort or filter state.
 */
public class GrievanceFilterEvent { // Filter pressed for sorting/ filtering grievances
}
