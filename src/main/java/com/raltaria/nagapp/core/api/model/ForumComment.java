/*
 * One forum comment as parsed by Gson: its author's names and image, an optional quoted comment
 * with that quote author's id, names and image, and like figures, all kept as strings.
 * Implementing Serializable lets the whole object travel between Android components inside an
 * Intent or Bundle. equals and hashCode both derive from userId alone, and hashCode does so by
 * parsing userId as a number. Every other field plays no part in identity, so editing comment text
 * or likes leaves equality and hashing unchanged.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForumComment implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * The quote_* fields stay null when the JSON omits them, so a comment with no quote has null
     * in all five.
     */
    @SerializedName("quote_comment_id")
    @Expose
    private String quoteCommentId;
    @SerializedName("quote_comment")
    @Expose
    private String quoteComment;
    /**
     * likes and liked are declared as String, so Gson accepts a JSON number or boolean here and
     * stores its text form. Any count or flag check must parse them first.
     */
    @SerializedName("likes")
    @Expose
    private String likes;

    @SerializedName("comment_image")
    @Expose
    private String commentImage;

    @SerializedName("quote_comment_user_id")
    @Expose
    private String quoteCommentUserId;
    @SerializedName("liked")
    @Expose
    private String liked;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("quote_comment_user_first_name")
    @Expose
    private String quoteCommentUserFirstName;
    @SerializedName("quote_comment_user_last_name")
    @Expose
    private String quoteCommentUserLastName;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("quote_comment_user_image")
    @Expose
    private String quoteCommentUserImage;
    /**
     * The timestamp is kept as raw text, and Gson does no date conversion on it.
     */
    @SerializedName("created_at_timestamp")
    @Expose
    private String createdAtTimestamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }


    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getQuoteCommentUserFirstName() {
        return quoteCommentUserFirstName;
    }

    public void setQuoteCommentUserFirstName(String quoteCommentUserFirstName) {
        this.quoteCommentUserFirstName = quoteCommentUserFirstName;
    }

    public String getQuoteCommentUserLastName() {
        return quoteCommentUserLastName;
    }

    public void setQuoteCommentUserLastName(String quoteCommentUserLastName) {
        this.quoteCommentUserLastName = quoteCommentUserLastName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQuoteCommentUserId() {
        return quoteCommentUserId;
    }

    public void setQuoteCommentUserId(String quoteCommentUserId) {
        this.quoteCommentUserId = quoteCommentUserId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getQuoteCommentId() {
        return quoteCommentId;
    }

    public void setQuoteCommentId(String quoteCommentId) {
        this.quoteCommentId = quoteCommentId;
    }

    public String getQuoteComment() {
        return quoteComment;
    }

    public void setQuoteComment(String quoteComment) {
        this.quoteComment = quoteComment;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getQuoteCommentUserImage() {
        return quoteCommentUserImage;
    }

    public void setQuoteCommentUserImage(String quoteCommentUserImage) {
        this.quoteCommentUserImage = quoteCommentUserImage;
    }

    public String getCreatedAtTimestamp() {
        return createdAtTimestamp;
    }

    public void setCreatedAtTimestamp(String createdAtTimestamp) {
        this.createdAtTimestamp = createdAtTimestamp;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on userId, so a set of comments keeps one per commenter.
        if (obj instanceof ForumComment) {
            ForumComment c = (ForumComment) obj;
            // This comparison handles null: two comments whose userId are both null are equal, and
            // a null userId never equals a non-null one.
            return userId == null ? c.userId == null : userId.equals(c.userId);
        }
        // Any argument that is not a ForumComment is unequal, and that includes null, because
        // instanceof is false for null.
        return false;
    }

    @Override
    public int hashCode() {
        // Parses userId as a decimal int, so equal userIds give equal hashes; for example, "42"
        // hashes to 42. Integer.parseInt throws NumberFormatException when userId is null, is not
        // a whole number, or is outside the int range. A comment therefore needs a numeric userId
        // before it goes into a HashSet or a HashMap key.
        return Integer.parseInt(userId);
    }

    public String getCommentImage() {
        return commentImage;
    }

    public void setCommentImage(String commentImage) {
        this.commentImage = commentImage;
    }
}
