/*
 * Carries a lastUpdatedAt String, stored as given with no parsing or format check.
 */
package com.raltaria.nagapp.core.eventBus;

public class GetRosterListEvent {

    public String lastUpdatedAt = "";

    public GetRosterListEvent(String lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }
}
