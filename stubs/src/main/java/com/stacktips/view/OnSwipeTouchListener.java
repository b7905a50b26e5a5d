// Stand-in for com.stacktips.view:custom-calendar-view (not served by any registry): only the members this app calls.
package com.stacktips.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a fling on the view into one of four swipe callbacks, by its main direction. Other touches
 * are left to the view.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector detector;

    public OnSwipeTouchListener(Context context) {
        final float minDistance = 48 * context.getResources().getDisplayMetrics().density;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                if (start == null) {
                    return false;
                }
                float dx = end.getX() - start.getX();
                float dy = end.getY() - start.getY();
                if (Math.max(Math.abs(dx), Math.abs(dy)) < minDistance) {
                    return false;
                }
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        onRightToLeft();
                    } else {
                        onLeftToRight();
                    }
                } else if (dy < 0) {
                    onBottomToTop();
                } else {
                    onTopToBottom();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void onRightToLeft() {
    }

    public void onLeftToRight() {
    }

    public void onTopToBottom() {
    }

    public void onBottomToTop() {
    }
}
