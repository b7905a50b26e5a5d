/*
 * Builds the rank-filter spinner rows from a list of FilterRankModel items, each showing a title
 * and a star drawable. The closed spinner and its dropdown both go through getCustomView, and
 * position 0 is styled as a gray prompt with a dropdown arrow.
 */
package com.raltaria.nagapp.ui.home.fragments.memberFragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.models.FilterRankModel;

import java.util.ArrayList;

public class RankFilterAdapter extends ArrayAdapter<String> {

    private Activity activity;
    private ArrayList data;
    FilterRankModel tempValues=null;
    LayoutInflater inflater;

    /**
     * The context is cast to Activity, so any other Context throws ClassCastException; objects
     * must hold FilterRankModel elements for the cast in getCustomView.
     */
    public RankFilterAdapter(Context context, int textViewResourceId, ArrayList objects) {
        super(context, textViewResourceId, objects);

        // Assign the data to the array list
        activity = (Activity) context;
        data= objects;
        // Layout inflator to call external xml layout
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView,ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call, using parent for layout params without attaching to
        // it; convertView is ignored.
        View row = inflater.inflate(R.layout.row_rank_filter_spinner, parent, false);

        tempValues=null;
        tempValues = (FilterRankModel)data.get(position);
        TextView title = (TextView) row.findViewById(R.id.title);
        ImageView spinnerStar = (ImageView) row.findViewById(R.id.spinner_star);
        // Row 0 gets light gray text, 40 px of right padding and the dropdown drawable at its end,
        // so the first item reads as a prompt in both the closed spinner and the list.
        if(position==0){

            title.setText(tempValues.getTitle());
            title.setTextColor(activity.getResources().getColor(R.color.light_gray));
            title.setPadding(0,0,40,0);
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.dropdown), null);
            spinnerStar.setImageDrawable(tempValues.getDrawable());
        }else{
           // Freshly inflated rows keep the layout's default color and padding, so nothing from
           // row 0's styling carries over.
           title.setText(tempValues.getTitle());
           spinnerStar.setImageDrawable(tempValues.getDrawable());
        }
        return row;
    }
}
