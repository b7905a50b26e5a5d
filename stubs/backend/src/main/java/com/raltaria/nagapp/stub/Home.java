package com.raltaria.nagapp.stub;

/**
 * The home screen: home data, the day's and the month's roster, METAR and weather, the member's position and the roster-system log-in.
 */
final class Home {

    private Home() {
    }

    static void register(StubBackend backend) {
    }
}
