// Stand-in for com.github.PhilJay:MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Draws the data set as a pie, one slice per entry sized by its share of the total, each with its
 * formatted value, and a legend of the labels beneath it. The description, if any, sits at the
 * bottom right.
 */
public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private String description = "";
    private float phase = 1f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    /**
     * Grows the slices from nothing to their full sweep over the longer of the two durations.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(Math.max(durationMillisX, durationMillisY));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A chart with no data draws nothing at all in this stub, unlike MPAndroidChart, which
        // writes its no-data message in the view.
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (int i = 0; i < set.getEntries().size(); i++) {
            total += set.getEntries().get(i).getValue();
        }
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(data.getValueTextSize() * density);
        paint.setTypeface(data.getValueTypeface());
        float line = paint.getFontSpacing();
        float legendTop = getHeight() - line * (data.getLabels().size() + (description.isEmpty() ? 0 : 1));
        float diameter = Math.max(0, Math.min(getWidth(), legendTop) - line);
        oval.set((getWidth() - diameter) / 2, 0, (getWidth() + diameter) / 2, diameter);
        float angle = -90;
        for (int i = 0; i < set.getEntries().size() && total > 0; i++) {
            float value = set.getEntries().get(i).getValue();
            float sweep = value / total * 360 * phase;
            paint.setColor(set.getColor(i));
            // Slices are drawn as full wedges here, whereas MPAndroidChart by default cuts a hole
            // out of the middle of the pie.
            canvas.drawArc(oval, angle, sweep, true, paint);
            double middle = Math.toRadians(angle + sweep / 2);
            String text = data.formatValue(value);
            paint.setColor(data.getValueTextColor());
            canvas.drawText(text, oval.centerX() + (float) Math.cos(middle) * diameter / 3 - paint.measureText(text) / 2,
                    oval.centerY() + (float) Math.sin(middle) * diameter / 3 + line / 3, paint);
            angle += sweep;
        }
        for (int i = 0; i < data.getLabels().size(); i++) {
            float y = legendTop + line * i;
            paint.setColor(set.getColor(i));
            canvas.drawRect(0, y + line * 0.2f, line * 0.6f, y + line * 0.8f, paint);
            paint.setColor(data.getValueTextColor());
            canvas.drawText(data.getLabels().get(i), line, y + line * 0.75f, paint);
        }
        if (!description.isEmpty()) {
            paint.setColor(Color.GRAY);
            canvas.drawText(description, getWidth() - paint.measureText(description), getHeight() - line * 0.25f, paint);
        }
    }
}
