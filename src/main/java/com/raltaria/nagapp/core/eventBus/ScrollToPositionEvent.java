/*
 * Carries an int position that is not checked here, so any int, including negatives, is stored.
 */
package com.raltaria.nagapp.core.eventBus;

public class ScrollToPositionEvent {

    public int position;

    public ScrollToPositionEvent(int position){
        this.position = position;
    }
}
