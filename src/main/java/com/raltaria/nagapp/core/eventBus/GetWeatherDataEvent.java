package com.raltaria.nagapp.core.eventBus;

public class GetWeatherDataEvent { // Call the weather data

    /**
     * Explicit no-arg constructor; same as the default, and no state is set.
     */
    public GetWeatherDataEvent() {
    }

}
