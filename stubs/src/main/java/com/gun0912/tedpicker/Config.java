// Stand-in for gun0912:tedpicker (not served by any registry): only the members this app calls.
package com.gun0912.tedpicker;

/**
 * How many images one pick must and may return.
 */
public class Config {

    int selectionMin = 1;
    int selectionLimit = Integer.MAX_VALUE;

    public void setSelectionMin(int selectionMin) {
        this.selectionMin = selectionMin;
    }

    public void setSelectionLimit(int selectionLimit) {
        this.selectionLimit = selectionLimit;
    }

    /**
     * Images come from the system picker, which has no camera button of ours to style.
     */
    public void setCameraBtnBackground(int drawableRes) {
    }
}
