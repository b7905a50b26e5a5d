package com.raltaria.nagapp.core.eventBus;

/**
 * Carries no poll or answers; the event itself holds no state.
 */
public class SubmitPollEvent { // To submit the poll
}
