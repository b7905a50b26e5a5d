package com.raltaria.nagapp.stub;

/**
 * Forums, polls, elections and NAG updates.
 */
final class Social {

    private Social() {
    }

    static void register(StubBackend backend) {
    }
}
