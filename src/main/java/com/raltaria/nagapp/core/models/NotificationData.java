package com.raltaria.nagapp.core.models;

/**
 * What a received notification points to. key names its kind, such as "election",
 * "forum_comment", "grievance", "update" or "validation"; the ids belong to the matching kind.
 */
public class NotificationData {

    private String key;
    private String forumId;
    private String grievanceId;
    private String grievanceType;

    public String getKey() {
        return key;
    }

    public String getForumId() {
        return forumId;
    }

    public String getGrievanceId() {
        return grievanceId;
    }

    public String getGrievanceType() {
        return grievanceType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public void setGrievanceId(String grievanceId) {
        this.grievanceId = grievanceId;
    }

    public void setGrievanceType(String grievanceType) {
        this.grievanceType = grievanceType;
    }
}
