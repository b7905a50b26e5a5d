/*
 * Gson target for one grievance with its text, category and concern, place, resolution state, who
 * raised it and who it is assigned to, plus its image lists, similar reports and comments. Flags
 * arrive as Integer 0 or 1 and times as epoch-millisecond strings, so screens have to compare and
 * parse them rather than read booleans or dates.
 */
package com.raltaria.nagapp.core.api.model.grievances;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable because it travels in Intent extras, so the element types of its lists are too.
 */
public class Grievance implements Serializable {

    /**
     * Boxed, so a missing id is null, and unboxing it to int throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("concern")
    @Expose
    private String concern;
    /**
     * GrievanceCategory.getId() is a String while this is an Integer, so matching them needs a
     * conversion, e.g. String.valueOf(3) gives "3".
     */
    @SerializedName("grievance_category_id")
    @Expose
    private Integer grievanceCategoryId;
    /**
     * City name.
     */
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("hotel_name")
    @Expose
    private String hotelName;
    /**
     * 1 when resolved, else 0.
     */
    @SerializedName("resolved")
    @Expose
    private Integer resolved;
    /**
     * 1 when confidential, else 0.
     */
    @SerializedName("confidential")
    @Expose
    private Integer confidential;
    @SerializedName("resolve_note")
    @Expose
    private String resolveNote;
    /**
     * Epoch milliseconds, as is createdAt.
     */
    @SerializedName("resolve_date")
    @Expose
    private String resolveDate;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    /**
     * Boxed like UserDetails.getId(), which callers compare it with through equals.
     */
    @SerializedName("created_by_user_id")
    @Expose
    private Integer createdByUserId;
    @SerializedName("assigned_to")
    @Expose
    private String assignedTo;
    /**
     * Boxed, so it can be null when nobody is assigned; compare it with equals, since == on two
     * Integer objects above 127 compares references.
     */
    @SerializedName("assigned_to_user_id")
    @Expose
    private Integer assignedToUserId;
    /**
     * images and resolvedImages share the GrievanceImage type; either is null, not an empty list,
     * when its key is absent.
     */
    @SerializedName("images")
    @Expose
    private List<GrievanceImage> images;
    @SerializedName("resolved_images")
    @Expose
    private List<GrievanceImage> resolvedImages;
    /**
     * Written along with the Grievance whenever it goes into an Intent, so long comment and
     * similar-report lists make the extra larger.
     */
    @SerializedName("similar_grievances")
    @Expose
    private List<SimilarGrievance> similarGrievances;
    @SerializedName("comments")
    @Expose
    private List<GrievanceComment> comments;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public String getCategory() {
        return category;
    }

    public String getConcern() {
        return concern;
    }

    public Integer getGrievanceCategoryId() {
        return grievanceCategoryId;
    }

    public String getLocation() {
        return location;
    }

    public String getHotelName() {
        return hotelName;
    }

    public Integer getResolved() {
        return resolved;
    }

    public Integer getConfidential() {
        return confidential;
    }

    public String getResolveNote() {
        return resolveNote;
    }

    public String getResolveDate() {
        return resolveDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Integer getCreatedByUserId() {
        return createdByUserId;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public Integer getAssignedToUserId() {
        return assignedToUserId;
    }

    public List<GrievanceImage> getImages() {
        return images;
    }

    public List<GrievanceImage> getResolvedImages() {
        return resolvedImages;
    }

    public List<SimilarGrievance> getSimilarGrievances() {
        return similarGrievances;
    }

    public List<GrievanceComment> getComments() {
        return comments;
    }
}
