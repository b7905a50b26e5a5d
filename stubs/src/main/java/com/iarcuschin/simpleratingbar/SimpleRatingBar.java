// Stand-in for com.iarcuschin:simpleratingbar (not served by any registry): only the members this app calls.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars filled up to the rating, fractions included. A tap on an enabled bar sets the
 * rating to the tapped star; every change is reported to the listener.
 */
public class SimpleRatingBar extends View {

    public interface OnRatingBarChangeListener {

        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private static final int STARS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private OnRatingBarChangeListener listener;

    /**
     * Only the View gets the XML attributes: the library's srb_ settings, such as star count, step
     * size and colours, are not read, so this bar always shows five amber stars on light grey.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        changeRating(rating, false);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    private void changeRating(float value, boolean fromUser) {
        value = Math.max(0, Math.min(STARS, value));
        if (value == rating) {
            return;
        }
        rating = value;
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, value, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min((float) getWidth() / STARS, getHeight());
        for (int i = 0; i < STARS; i++) {
            star.reset();
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI * p / 5 - Math.PI / 2;
                float radius = size / 2 * (p % 2 == 0 ? 0.95f : 0.4f);
                float x = size * i + size / 2 + (float) Math.cos(angle) * radius;
                float y = size / 2 + (float) Math.sin(angle) * radius;
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(star, paint);
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(size * i, 0, size * (i + fill), size);
                paint.setColor(0xFFFFB300);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float size = Math.min((float) getWidth() / STARS, getHeight());
            // The rating changes only when the finger lifts, and always to a whole star (a tap 40%
            // into the third star gives 3), rather than following a drag.
            changeRating((float) Math.ceil(event.getX() / size), true);
            performClick();
        }
        return true;
    }
}
