// Stand-in for com.github.PhilJay:MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    /**
     * Soft pastel colours for slices.
     */
    public static final int[] VORDIPLOM_COLORS = {0xFFC1E7A8, 0xFFFFF3A0, 0xFFFFCF9C, 0xFF9FD8F2, 0xFFFFA8A8};
}
