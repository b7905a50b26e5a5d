// Stand-in for biz.kasual:materialnumberpicker (not served by any registry): only the members this app calls.
package biz.kasual.materialnumberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A NumberPicker for a number of minutes, from 0 to 240.
 */
public class MaterialNumberPicker extends NumberPicker {

    public MaterialNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(0);
        setMaxValue(240);
    }
}
