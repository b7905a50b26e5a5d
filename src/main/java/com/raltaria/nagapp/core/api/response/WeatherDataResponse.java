package com.raltaria.nagapp.core.api.response;

/**
 * Reply of the third-party weather service. No present caller reads it, so no key is mapped.
 */
public class WeatherDataResponse {

}
