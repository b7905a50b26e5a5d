package com.raltaria.nagapp.utils.flipDigit;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Text view that counts down to zero once a second as days, hours, minutes and seconds, for
 * example "01:05:30:09".
 */
public class CountDownClock extends AppCompatTextView {

    private CountDownTimer countDownTimer;

    public CountDownClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows millis and counts it down, replacing any countdown already running. Zero or less
     * shows all zeros.
     */
    public void startCountDown(long millis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        showTime(millis);
        countDownTimer = new CountDownTimer(Math.max(millis, 0), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showTime(0);
            }
        }.start();
    }

    private void showTime(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d:%02d",
                seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
