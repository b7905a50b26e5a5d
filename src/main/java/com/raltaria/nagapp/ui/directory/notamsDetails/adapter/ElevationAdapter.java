/*
 * Feeds a ListView with one row per Elevation, showing its title and value in two text views. The
 * row layout is inflated only for new rows and is reused through convertView otherwise, with the
 * text views looked up again on every getView call.
 */
package com.raltaria.nagapp.ui.directory.notamsDetails.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.Elevation;

import java.util.List;

public class ElevationAdapter extends BaseAdapter {
    private Context context;
    List<Elevation> elevations;
    /**
     * Per instance. Each constructor sets it to an inflater from its own context.
     */
    private LayoutInflater inflater = null;

    /**
     * The list is stored as given, so getCount and getView always read the caller's current
     * contents.
     */
    public ElevationAdapter(Context context, List<Elevation> elevations) {
        this.context = context;
        this.elevations = elevations;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return elevations.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Elevation. A caller that needs the object must
        // index the elevations list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.row_elevation_list_item, null);

        TextView headerTitleTv = (TextView) vi.findViewById(R.id.title_tv);
        TextView headerValueTv = (TextView) vi.findViewById(R.id.value_tv);
        Elevation elevation = elevations.get(position);
        // For a null entry no text is set, so a reused row keeps what it last showed.
        if (elevation != null) {
            // Title Of Elevation
            headerTitleTv.setText(elevation.getTitle());
            // Value Of Elevation
            headerValueTv.setText(elevation.getValue());
        }

        return vi;
    }
}
