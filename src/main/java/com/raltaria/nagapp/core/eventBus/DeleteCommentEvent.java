/*
 * Holds one public, mutable int id that the constructor sets from its argument.
 */
package com.raltaria.nagapp.core.eventBus;

public class DeleteCommentEvent {
    public int id;

    public DeleteCommentEvent(int id){
        this.id = id;
    }
}
