/*
 * Bundles new comment text, a comment id and a ForumComment into public fields; the constructor
 * stores all three references as passed.
 */
package com.raltaria.nagapp.core.eventBus;

import com.raltaria.nagapp.core.api.model.ForumComment;

public class EditCommentEvent {
    public String comment;
    public int commentId;
    public ForumComment commentEdit;

    public EditCommentEvent(String comment, int commentId, ForumComment commentEdit){
        this.comment = comment;
        this.commentId = commentId;
        this.commentEdit = commentEdit;
    }
}
