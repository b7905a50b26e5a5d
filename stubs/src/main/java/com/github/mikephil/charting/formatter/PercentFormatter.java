// Stand-in for com.github.PhilJay:MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Writes a value that is already a percentage with one decimal and a percent sign: 33 → "33.0 %".
 */
public class PercentFormatter {

    private final DecimalFormat format = new DecimalFormat("###,##0.0");

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
