// Stand-in for uk.co.deanwild:materialshowcaseview (not served by any registry): only the members this app calls.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Hints shown one after another over the activity, each dimming the screen around its target view
 * with a text and a dismiss button. The number of dismissed hints is kept in SharedPreferences
 * under the sequence id, so each hint of a sequence is shown once.
 */
public class MaterialShowcaseSequence {

    private final Activity activity;
    private final String sequenceId;
    private final SharedPreferences prefs;
    private final List<View> targets = new ArrayList<>();
    private final List<String> contents = new ArrayList<>();
    private final List<String> dismissTexts = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
        prefs = activity.getSharedPreferences("material_showcaseview", Context.MODE_PRIVATE);
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(View target, String content, String dismissText) {
        targets.add(target);
        contents.add(content);
        dismissTexts.add(dismissText);
        return this;
    }

    public void start() {
        final int next = prefs.getInt(sequenceId, 0);
        if (next < targets.size()) {
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    show(next);
                }
            }, config.delay);
        }
    }

    private void show(final int index) {
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        // A sequence started again while one of its hints is up does not stack a second one.
        if (index >= targets.size() || activity.isFinishing() || root.findViewWithTag(sequenceId) != null) {
            return;
        }
        final Overlay overlay = new Overlay(activity, targets.get(index));
        overlay.setTag(sequenceId);
        TextView content = new TextView(activity);
        content.setText(contents.get(index));
        content.setTextColor(Color.WHITE);
        content.setTextSize(18);
        TextView dismiss = new TextView(activity);
        dismiss.setText(dismissTexts.get(index));
        dismiss.setTextColor(Color.WHITE);
        dismiss.setTypeface(Typeface.DEFAULT_BOLD);
        dismiss.setPadding(0, overlay.padding, 0, overlay.padding);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                root.removeView(overlay);
                prefs.edit().putInt(sequenceId, index + 1).apply();
                show(index + 1);
            }
        });
        LinearLayout text = new LinearLayout(activity);
        text.setOrientation(LinearLayout.VERTICAL);
        text.setPadding(overlay.padding * 2, 0, overlay.padding * 2, 0);
        text.addView(content);
        text.addView(dismiss);
        // The text goes below a target in the upper half of the screen and above any other.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (overlay.centerY < root.getHeight() / 2) {
            params.gravity = Gravity.TOP;
            params.topMargin = Math.round(overlay.centerY + overlay.radius) + overlay.padding;
        } else {
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = root.getHeight() - Math.round(overlay.centerY - overlay.radius) + overlay.padding;
        }
        overlay.addView(text, params);
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Dims the whole window except a circle around the target, and takes every touch.
     */
    private static class Overlay extends FrameLayout {

        final int padding;
        final float centerX;
        final float centerY;
        final float radius;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        Overlay(Context context, View target) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
            int[] location = new int[2];
            target.getLocationInWindow(location);
            centerX = location[0] + target.getWidth() / 2f;
            centerY = location[1] + target.getHeight() / 2f;
            radius = Math.max(target.getWidth(), target.getHeight()) / 2f + padding;
            paint.setColor(0xCC000000);
            path.setFillType(Path.FillType.EVEN_ODD);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addCircle(centerX, centerY, radius, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
    }
}
