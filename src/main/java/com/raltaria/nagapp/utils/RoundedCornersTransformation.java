/*
 * Glide calls transform for each loaded bitmap and gets back a same-sized ARGB_8888 bitmap, reused
 * from the pool when one is free. getId folds both settings into Glide's cache key.
 */
package com.raltaria.nagapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that rounds the corners of an image with the given radius, drawing it
 * margin pixels in from each edge and leaving that border transparent.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        super(context);
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // The shader is not shifted, so the image keeps its position and its outer margin pixels
        // are cut off rather than scaled. With 100×100 and margin 10, only source pixels 10 to 90
        // are drawn.
        new Canvas(result).drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Giving both settings, for example "(radius=8, margin=0)", keeps results with different
        // settings apart in Glide's cache.
        return getClass().getName() + "(radius=" + radius + ", margin=" + margin + ")";
    }
}
