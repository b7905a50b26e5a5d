/*
 * Carries one public int id, stored unchanged from the constructor argument.
 */
package com.raltaria.nagapp.core.eventBus;

public class DeleteSimilarGrievanceEvent {
    public int id;

    public DeleteSimilarGrievanceEvent(int id){
        this.id = id;
    }
}
