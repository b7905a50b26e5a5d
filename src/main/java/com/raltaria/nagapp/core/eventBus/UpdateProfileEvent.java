package com.raltaria.nagapp.core.eventBus;

public class UpdateProfileEvent { //Tells that profile has been updated

    /**
     * Empty constructor; the event carries no updated profile data.
     */
    public UpdateProfileEvent() {

    }
}
