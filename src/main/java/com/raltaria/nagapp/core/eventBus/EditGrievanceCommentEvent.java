/*
 * Bundles comment text, an int named similarGrievanceId and a GrievanceComment into public,
 * mutable fields that the constructor assigns directly.
 */
package com.raltaria.nagapp.core.eventBus;

import com.raltaria.nagapp.core.api.model.grievances.GrievanceComment;

public class EditGrievanceCommentEvent {
    public String comment;
    /**
     * Stored as the caller passes it; nothing in this class ties it to grievanceComment.
     */
    public int similarGrievanceId;
    public GrievanceComment grievanceComment;

    public EditGrievanceCommentEvent(String comment, int similarGrievanceId, GrievanceComment grievanceComment){
        this.comment = comment;
        this.similarGrievanceId = similarGrievanceId;
        this.grievanceComment = grievanceComment;
    }
}
