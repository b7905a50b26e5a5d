package com.raltaria.nagapp.stub;

/**
 * Grievances with their images, comments, similar issues, assignment and resolution.
 */
final class Grievances {

    private Grievances() {
    }

    static void register(StubBackend backend) {
    }
}
