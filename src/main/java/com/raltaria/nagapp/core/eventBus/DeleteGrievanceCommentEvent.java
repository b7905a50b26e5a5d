/*
 * Holds one public, mutable int id, taken as given by the constructor with no range check.
 */
package com.raltaria.nagapp.core.eventBus;

public class DeleteGrievanceCommentEvent {
    public int id;

    public DeleteGrievanceCommentEvent(int id){
        this.id = id;
    }
}
