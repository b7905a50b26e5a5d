package com.raltaria.nagapp.stub;

/**
 * Roster details, hotels, the roster report and search, and departures.
 */
final class Roster {

    private Roster() {
    }

    static void register(StubBackend backend) {
    }
}
