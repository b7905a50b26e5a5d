// Stand-in for com.tsongkha:spinnerdatepicker (not served by any registry): only the members this app calls.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

/**
 * A dialog around a {@link DatePicker}; OK reports the picked date to the callback.
 */
public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {

        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker picker;
    private final OnDateSetListener callback;

    DatePickerDialog(Context context, int spinnerTheme, OnDateSetListener callback, int year, int monthOfYear,
            int dayOfMonth) {
        super(context);
        this.callback = callback;
        picker = new DatePicker(spinnerTheme == 0 ? context : new ContextThemeWrapper(context, spinnerTheme),
                year, monthOfYear, dayOfMonth);
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clearing focus commits a value typed into a spinner's text field.
        picker.clearFocus();
        if (callback != null) {
            callback.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        }
    }
}
