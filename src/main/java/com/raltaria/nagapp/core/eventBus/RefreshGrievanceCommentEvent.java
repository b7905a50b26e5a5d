/*
 * Wraps a Grievance in a public field; the constructor stores the caller's reference without
 * copying it.
 */
package com.raltaria.nagapp.core.eventBus;

import com.raltaria.nagapp.core.api.model.grievances.Grievance;

public class RefreshGrievanceCommentEvent {

    public Grievance grievance;

    public RefreshGrievanceCommentEvent(Grievance grievance){
        this.grievance = grievance;
    }
}
