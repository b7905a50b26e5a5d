/*
 * Carries one Grievance reference in a public, mutable field set directly by the constructor.
 */
package com.raltaria.nagapp.core.eventBus;

import com.raltaria.nagapp.core.api.model.grievances.Grievance;

public class RefreshGrievanceDetails {

    public Grievance grievance;

    public RefreshGrievanceDetails(Grievance grievance) {
        this.grievance = grievance;
    }
}
