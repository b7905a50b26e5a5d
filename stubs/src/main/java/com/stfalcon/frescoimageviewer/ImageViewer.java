// Stand-in for com.github.stfalcon:frescoimageviewer (not served by any registry): only the members this app calls.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows images full screen, one page each, in a dialog that Back closes.
 */
public class ImageViewer {

    public static class Builder<T> {

        private final Context context;
        private final List<T> images;
        private int startPosition;

        /**
         * Each image is anything Glide loads, such as a URL string.
         */
        public Builder(Context context, List<T> images) {
            this.context = context;
            this.images = images;
        }

        public Builder<T> setStartPosition(int startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public void show() {
            ViewPager pager = new ViewPager(context);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return images.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    ImageView image = new ImageView(context);
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    container.addView(image);
                    // Images load through Glide into a plain ImageView here, with no zoom or
                    // swipe-to-dismiss, unlike the library, which loads them with Fresco into
                    // zoomable views.
                    Glide.with(context).load(images.get(position)).into(image);
                    return image;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            });
            pager.setCurrentItem(startPosition);
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(pager);
            dialog.show();
        }
    }
}
