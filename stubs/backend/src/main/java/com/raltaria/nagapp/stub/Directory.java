package com.raltaria.nagapp.stub;

/**
 * The directory, NOTAM stations and station notes with their moderation.
 */
final class Directory {

    private Directory() {
    }

    static void register(StubBackend backend) {
    }
}
