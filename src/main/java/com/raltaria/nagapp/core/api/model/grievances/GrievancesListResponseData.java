/*
 * Carries the data section of a grievances list reply as six separate lists, one per JSON key.
 * Gson fills each list from its key, and a key missing from the reply leaves its list null, so
 * callers must null-check each getter.
 */
package com.raltaria.nagapp.core.api.model.grievances;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GrievancesListResponseData {

    /**
     * The JSON key related_to_you maps to a field named relatedToMe, so the Java name and the wire
     * name differ. Renaming the field is harmless, but changing the annotation string breaks
     * parsing.
     */
    @SerializedName("related_to_you")
    @Expose
    private List<Grievance> relatedToMe = null;
    @SerializedName("assigned_to_you")
    @Expose
    private List<Grievance> assignedToMe = null;
    @SerializedName("resolved")
    @Expose
    private List<Grievance> resolved = null;
    @SerializedName("unresolved")
    @Expose
    private List<Grievance> unresolved = null;
    @SerializedName("unassigned")
    @Expose
    private List<Grievance> unassigned = null;
    /**
     * The key all is read as its own list from the reply and is not assembled here from the other
     * five lists.
     */
    @SerializedName("all")
    @Expose
    private List<Grievance> all = null;

    public List<Grievance> getRelatedToMe() {
        return relatedToMe;
    }

    public void setRelatedToMe(List<Grievance> relatedToMe) {
        this.relatedToMe = relatedToMe;
    }

    public List<Grievance> getAssignedToMe() {
        return assignedToMe;
    }

    public void setAssignedToMe(List<Grievance> assignedToMe) {
        this.assignedToMe = assignedToMe;
    }

    public List<Grievance> getResolved() {
        return resolved;
    }

    public void setResolved(List<Grievance> resolved) {
        this.resolved = resolved;
    }

    public List<Grievance> getUnresolved() {
        return unresolved;
    }

    public void setUnresolved(List<Grievance> unresolved) {
        this.unresolved = unresolved;
    }

    public List<Grievance> getUnassigned() {
        return unassigned;
    }

    public void setUnassigned(List<Grievance> unassigned) {
        this.unassigned = unassigned;
    }

    public List<Grievance> getAll() {
        return all;
    }

    public void setAll(List<Grievance> all) {
        this.all = all;
    }

}
