/*
 * Builds the rows of a list widget. The base ArrayAdapter holds the string list it is given, while
 * each row shows the title and image drawable of the MenuListModel at the same position. The two
 * lists are matched only by position.
 */
package com.raltaria.nagapp.ui.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.models.MenuListModel;

import java.util.ArrayList;
import java.util.List;

public class MenuListAdapter extends ArrayAdapter<String>{

    private final Activity context;
    private List<MenuListModel> menuListModels = new ArrayList<>();

    /**
     * The string list goes to the base adapter, which reports the row count from it. The model
     * list is kept here and read by getView.
     */
    public MenuListAdapter(Activity context, List<MenuListModel> menuListModels, List<String> list) {
        super(context, R.layout.row_menu_item, list);
        this.context = context;
        this.menuListModels = menuListModels;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call, and the recycled view passed in is not used.
        View rowView = inflater.inflate(R.layout.row_menu_item_new, null, true);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.title);
        ImageView icon = (ImageView) rowView.findViewById(R.id.menu_icon);
        // Position indexes the model list, so it needs at least as many entries as the string list
        // given to the base adapter.
        MenuListModel menuListModel = menuListModels.get(position);

        txtTitle.setText(menuListModel.getTitle());

        icon.setImageDrawable(menuListModel.getImage());
        return rowView;

    }
}
