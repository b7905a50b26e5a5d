/*
 * Carries the rosterId and deparctureAt Strings exactly as passed, with no parsing or validation.
 */
package com.raltaria.nagapp.core.eventBus;

public class OpenDetailsFromWidget {
    public String rosterId;
    public String deparctureAt;

    public OpenDetailsFromWidget(String rosterId, String deparctureAt){
        this.rosterId = rosterId;
        this.deparctureAt = deparctureAt;
    }
}
