// Stand-in for com.github.PhilJay:MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {

    private final List<Entry> entries;
    private int[] colors = {0xFF8CC8F0};

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /**
     * The colours repeat when there are more entries than colours.
     */
    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
