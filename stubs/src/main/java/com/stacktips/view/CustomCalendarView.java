// Stand-in for com.stacktips.view:custom-calendar-view (not served by any registry): only the members this app calls.
package com.stacktips.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A month grid: a row of weekday names over six weeks of day cells. Days whose "dd-MM-yyyy" key is
 * in the date map get a ring, the current day is bold and coloured, and the selected day is filled.
 * A tap on a day of the shown month is reported to the {@link CalendarListener}, and so is every
 * month change. A touch listener set on the view also sees the touches that start on a day.
 */
public class CustomCalendarView extends LinearLayout implements View.OnClickListener {

    private static final int ACCENT = 0xFF1E88E5;

    private final TextView[] weekDays = new TextView[7];
    private final TextView[] days = new TextView[42];
    private final ColorStateList textColors;
    private final SimpleDateFormat keyFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    private Calendar month = Calendar.getInstance();
    private int firstDayOfWeek = Calendar.SUNDAY;
    private boolean showOverflowDate = true;
    private Map<String, String> marked = new HashMap<>();
    private String currentDay;
    private String selectedDay;
    private CalendarListener listener;
    private OnTouchListener touchListener;

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int size = Math.round(36 * getResources().getDisplayMetrics().density);
        for (int row = 0; row < 7; row++) {
            LinearLayout week = new LinearLayout(context);
            addView(week);
            for (int col = 0; col < 7; col++) {
                FrameLayout cell = new FrameLayout(context);
                week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                cell.addView(text, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
                if (row == 0) {
                    weekDays[col] = text;
                } else {
                    days[(row - 1) * 7 + col] = text;
                    text.setOnClickListener(this);
                }
            }
        }
        textColors = weekDays[0].getTextColors();
        draw();
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
        draw();
    }

    public void setShowOverflowDate(boolean showOverflowDate) {
        this.showOverflowDate = showOverflowDate;
        draw();
    }

    public void setDateHashMap(Map<String, String> dates) {
        marked = dates == null ? new HashMap<String, String>() : dates;
    }

    public void setCalendarListener(CalendarListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the month of the given calendar, with the current date map.
     */
    public void refreshCalendar(Calendar calendar) {
        month = (Calendar) calendar.clone();
        draw();
    }

    public void setCurrentDayUI(Date date) {
        currentDay = keyFormat.format(date);
        draw();
    }

    public void setSelectedDayUI(Date date) {
        selectedDay = keyFormat.format(date);
        draw();
    }

    public void setNextMonth() {
        changeMonth(1);
    }

    public void setPreviousMonth() {
        changeMonth(-1);
    }

    private void changeMonth(int step) {
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, step);
        draw();
        if (listener != null) {
            listener.onMonthChanged(month.getTime());
        }
    }

    private void draw() {
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            weekDays[i].setText(names[(firstDayOfWeek - 1 + i) % 7 + 1]);
        }
        Calendar day = (Calendar) month.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        for (TextView text : days) {
            boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
            String key = keyFormat.format(day.getTime());
            text.setTag(day.getTime());
            text.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            text.setEnabled(inMonth);
            text.setVisibility(inMonth || showOverflowDate ? VISIBLE : INVISIBLE);
            text.setAlpha(inMonth ? 1f : 0.4f);
            text.setTypeface(null, key.equals(currentDay) ? Typeface.BOLD : Typeface.NORMAL);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            if (key.equals(selectedDay)) {
                circle.setColor(ACCENT);
                text.setTextColor(Color.WHITE);
            } else {
                if (marked.containsKey(key)) {
                    circle.setStroke(Math.round(2 * getResources().getDisplayMetrics().density), ACCENT);
                }
                if (key.equals(currentDay)) {
                    text.setTextColor(ACCENT);
                } else {
                    text.setTextColor(textColors);
                }
            }
            text.setBackground(circle);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onDateSelected((Date) view.getTag());
        }
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        super.setOnTouchListener(listener);
        touchListener = listener;
    }

    /**
     * Shows every touch to the touch listener, also those that a day cell handles, and takes the
     * gesture over once the listener has used it (a swipe), so that it is not also a tap.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return touchListener != null && touchListener.onTouch(this, event);
    }
}
