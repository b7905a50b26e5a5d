/*
 * Wraps a List of Groups; the constructor keeps the caller's list reference, so later changes to
 * that list show through.
 */
package com.raltaria.nagapp.core.eventBus;

import com.raltaria.nagapp.core.api.model.Groups;

import java.util.List;

public class GroupSelectEvent {

    public List<Groups> groupsList;

    public GroupSelectEvent(List<Groups> groupsList){
        this.groupsList = groupsList;
    }
}
