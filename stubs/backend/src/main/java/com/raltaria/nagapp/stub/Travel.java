package com.raltaria.nagapp.stub;

/**
 * Offers and travel: general info, members near by, news and rated places.
 */
final class Travel {

    private Travel() {
    }

    static void register(StubBackend backend) {
    }
}
