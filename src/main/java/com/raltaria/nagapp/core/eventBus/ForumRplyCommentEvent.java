/*
 * Holds a quoted comment id, a commenter name and comment text; the constructor always replaces
 * the 0 and empty-string initial values with its arguments.
 */
package com.raltaria.nagapp.core.eventBus;

public class ForumRplyCommentEvent {

    public int quoteCommentId = 0;
    public String commenterName = "";
    public String comment = "";

    public ForumRplyCommentEvent(int quoteCommentId, String commenterName, String comment){
        this.quoteCommentId = quoteCommentId;
        this.commenterName = commenterName;
        this.comment = comment;
    }
}
