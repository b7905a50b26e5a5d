/*
 * Carries one int updateId, set directly from the constructor argument.
 */
package com.raltaria.nagapp.core.eventBus;

public class RefreshNagUpdatesEvent {

    public int updateId;

    public RefreshNagUpdatesEvent(int updateId) {
        this.updateId = updateId;
    }
}
