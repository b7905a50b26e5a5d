/*
 * Holds a String id; the constructor always replaces the empty-string default with the argument,
 * even when that argument is null.
 */
package com.raltaria.nagapp.core.eventBus;

public class DeleteNewsEvent {
    public String id = "";

    public DeleteNewsEvent(String id){
        this.id = id;
    }
}
