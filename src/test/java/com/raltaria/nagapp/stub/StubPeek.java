package com.raltaria.nagapp.stub;

import com.google.gson.JsonObject;

/** Lets a test read (and set up) the stub's state, as one would look into the server's database. */
public final class StubPeek {

    private StubPeek() {
    }

    public static JsonObject data(StubBackend backend) {
        return backend.data;
    }

    public static JsonObject member(StubBackend backend, String email) {
        return backend.memberByEmail(email);
    }
}
