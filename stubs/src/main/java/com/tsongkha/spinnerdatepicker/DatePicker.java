// Stand-in for com.tsongkha:spinnerdatepicker (not served by any registry): only the members this app calls.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Day, month and year spinners side by side. The month counts from zero, and the day's range
 * follows the chosen month and year.
 */
public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

    private final NumberPicker day;
    private final NumberPicker month;
    private final NumberPicker year;

    DatePicker(Context context, int year, int monthOfYear, int dayOfMonth) {
        super(context);
        setGravity(Gravity.CENTER);
        day = addPicker(1, 31);
        month = addPicker(0, 11);
        month.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
        // Years are fixed here to 1900 through 2100, and no minimum or maximum date can be set, as
        // the library's builder allows.
        this.year = addPicker(1900, 2100);
        this.year.setValue(year);
        month.setValue(monthOfYear);
        fitDays();
        day.setValue(dayOfMonth);
    }

    private NumberPicker addPicker(int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setOnValueChangedListener(this);
        addView(picker);
        return picker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker != day) {
            fitDays();
        }
    }

    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue(), 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    int getYear() {
        return year.getValue();
    }

    int getMonth() {
        return month.getValue();
    }

    int getDayOfMonth() {
        return day.getValue();
    }
}
