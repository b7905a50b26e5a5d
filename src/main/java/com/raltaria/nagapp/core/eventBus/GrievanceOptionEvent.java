package com.raltaria.nagapp.core.eventBus;

public class GrievanceOptionEvent { // For trigger grievance option button

    /**
     * No-argument constructor sets nothing; all instances are interchangeable and stateless.
     */
    public GrievanceOptionEvent() {
    }
}
