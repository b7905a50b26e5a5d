/*
 * Carries comment text, a grievance id and the Grievance object in public fields that the
 * constructor fills in directly, with no validation.
 */
package com.raltaria.nagapp.core.eventBus;

import com.raltaria.nagapp.core.api.model.grievances.Grievance;

public class EditResolutionEvent {
    public String comment;
    public int grievanceId;
    public Grievance grievance;

    public EditResolutionEvent(String comment, int grievanceId, Grievance grievance){
        this.comment = comment;
        this.grievanceId = grievanceId;
        this.grievance = grievance;
    }
}
