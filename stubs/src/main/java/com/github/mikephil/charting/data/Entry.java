// Stand-in for com.github.PhilJay:MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.data;

public class Entry {

    private final float value;

    /**
     * xIndex is the entry's place on the x axis; a pie labels its entries in data set order.
     */
    public Entry(float value, int xIndex) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
