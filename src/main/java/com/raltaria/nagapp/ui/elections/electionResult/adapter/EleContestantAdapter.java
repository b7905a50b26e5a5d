/*
 * Supplies the contestant rows for ElectionResultActivity's ListView, one per
 * ElectionManifestoData in the list it is given. Each getView call inflates a row and fills in the
 * name, description and picture. It also sets a click listener that opens ManifestoDetailsActivity
 * with a one-item "manifestData" list for that contestant. No electionId is sent, so the vote
 * button there is hidden.
 */
package com.raltaria.nagapp.ui.elections.electionResult.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.ElectionManifestoData;
import com.raltaria.nagapp.ui.elections.manifestoDetails.ManifestoDetailsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EleContestantAdapter extends ArrayAdapter<String> {

    /**
     * Used to inflate rows, to load images with Glide and to start the details screen.
     */
    private final Activity context;
    /**
     * The same list is passed to the superclass, so the row count and the positions read here
     * match.
     */
    private List<ElectionManifestoData> contestantList = new ArrayList<>();

    public EleContestantAdapter(Activity context, ArrayList memberList) {
        super(context, R.layout.row_menu_item, memberList);
        this.context = context;
        this.contestantList = memberList;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call, and the recycled view argument is not used.
        View rowView = inflater.inflate(R.layout.row_contestant_list_item, null, true);
        TextView contestantName = (TextView) rowView.findViewById(R.id.name_contestant);
        TextView contestantDesc = (TextView) rowView.findViewById(R.id.desc_lbl);
        CircleImageView contPropic = (CircleImageView) rowView.findViewById(R.id.iv_contestant_profile);
        LinearLayout contPanel = (LinearLayout) rowView.findViewById(R.id.contestant_panel);

        // Declared final so the click listener below captures this row's contestant.
        final ElectionManifestoData name = contestantList.get(position);
        contestantName.setText(name.getName());
        contestantDesc.setText(name.getWhatCanBeAchieved());
        contPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wrapped in a one-element list because ManifestoDetailsActivity reads a list and
                // shows its first entry.
                List<ElectionManifestoData> electionList = new ArrayList<>();
                electionList.add(name);
                Intent intent = new Intent(context, ManifestoDetailsActivity.class);
                intent.putExtra("manifestData", (Serializable) electionList);
                context.startActivity(intent);
            }
        });
        // Loads the picture at its original size and shows the avatar placeholder until it
        // arrives.
        Glide.with(context)
                .load(name.getImage())
                .asBitmap()
                .placeholder(R.drawable.placeholder_memberavatar)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(contPropic);
        return rowView;
    }
}
