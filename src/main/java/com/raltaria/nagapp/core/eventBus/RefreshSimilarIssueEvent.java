/*
 * Holds a Grievance reference in a public field; the constructor assigns it as passed, including
 * null.
 */
package com.raltaria.nagapp.core.eventBus;

import com.raltaria.nagapp.core.api.model.grievances.Grievance;

public class RefreshSimilarIssueEvent {

    public Grievance grievance;

    public RefreshSimilarIssueEvent(Grievance grievance){
        this.grievance = grievance;
    }
}
