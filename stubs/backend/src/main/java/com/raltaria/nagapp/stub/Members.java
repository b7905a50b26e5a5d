package com.raltaria.nagapp.stub;

/**
 * Members, the member's profile, policies, the app city, accounts and dues, and new memberships.
 */
final class Members {

    private Members() {
    }

    static void register(StubBackend backend) {
    }
}
