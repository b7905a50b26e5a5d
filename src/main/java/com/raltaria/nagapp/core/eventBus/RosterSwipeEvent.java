/*
 * Carries an int swipe value; this class puts no limit on its range.
 */
package com.raltaria.nagapp.core.eventBus;

public class RosterSwipeEvent {

    public int swipe;
    public RosterSwipeEvent(int swipe){
        this.swipe = swipe;
    }
}
