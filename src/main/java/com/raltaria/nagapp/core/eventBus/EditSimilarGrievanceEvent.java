/*
 * Bundles comment text, a similarGrievanceId and a SimilarGrievance into public, mutable fields
 * that the constructor sets.
 */
package com.raltaria.nagapp.core.eventBus;

import com.raltaria.nagapp.core.api.model.grievances.SimilarGrievance;

public class EditSimilarGrievanceEvent {
    public String comment;
    /**
     * Taken as given; this class never checks it against the id inside similarGrievance.
     */
    public int similarGrievanceId;
    public SimilarGrievance similarGrievance;

    public EditSimilarGrievanceEvent(String comment, int similarGrievanceId, SimilarGrievance similarGrievance){
        this.comment = comment;
        this.similarGrievanceId = similarGrievanceId;
        this.similarGrievance = similarGrievance;
    }
}
