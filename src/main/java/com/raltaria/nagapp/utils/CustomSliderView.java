package com.raltaria.nagapp.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.R;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * An image-only slide that also remembers the list position of the item it belongs to.
 */
public class CustomSliderView extends BaseSliderView {

    public int position;

    public CustomSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.render_type_default, null);
        bindEventAndShow(view, (ImageView) view.findViewById(R.id.daimajia_slider_image));
        return view;
    }
}
