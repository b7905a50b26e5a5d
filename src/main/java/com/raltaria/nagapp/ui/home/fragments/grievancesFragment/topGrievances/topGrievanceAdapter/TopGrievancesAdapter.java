/*
 * Fills a RecyclerView list of grievance cards and handles the two taps a card offers.
 * onCreateViewHolder inflates one row layout, and the holder binds its views through ButterKnife.
 * onBindViewHolder then copies one Grievance into that row, hiding confidential grievances from
 * users who are not the admin, the assignee or the creator. Each image slide carries its row
 * position in a bundle, and onSliderClick reads it back to index the same grievances list and open
 * a full-screen viewer of that grievance's images. A tap on the card opens
 * GrievanceDetailsActivity with the grievance as an extra.
 */
package com.raltaria.nagapp.ui.home.fragments.grievancesFragment.topGrievances.topGrievanceAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.UserDetails;
import com.raltaria.nagapp.core.api.model.grievances.Grievance;
import com.raltaria.nagapp.core.api.model.grievances.GrievanceImage;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.ui.grievance.details.GrievanceDetailsActivity;
import com.raltaria.nagapp.utils.CustomSliderView;
import com.raltaria.nagapp.utils.DateTime;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopGrievancesAdapter extends RecyclerView.Adapter<TopGrievancesAdapter.TopGrievancesViewHolder> implements BaseSliderView.OnSliderClickListener {

    Context context;
    /**
     * Held by reference, not copied. getItemCount, onBindViewHolder and onSliderClick all index
     * this list, so a slide's stored position finds its grievance only while the list keeps the
     * same order.
     */
    List<Grievance> grievances;
    /**
     * Reloaded from DatabaseManager at the start of each bind and read by the confidentiality
     * check.
     */
    UserDetails userDetails;
    HashMap<String, Integer> HashMapForLocalRes ;

    /**
     * Fixed texts for statusLbl, chosen by the resolved flag.
     */
    private static final String PENDING_STATUS = "Pending";
    private static final String RESOLVED_STATUS = "Resolved";
    int[] drawables = {R.drawable.t1,R.drawable.t2,R.drawable.t3,R.drawable.t4,R.drawable.t5};


    public TopGrievancesAdapter(Context context, List<Grievance> grievances) {

        this.context = context;
        this.grievances = grievances;
    }

    @Override
    public TopGrievancesAdapter.TopGrievancesViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {

        // With attachToRoot false, the row takes its layout params from parent, and RecyclerView
        // attaches it itself when it shows the holder.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.row_grievances_list_item_new, parent, false);
        }
        TopGrievancesViewHolder holder = new TopGrievancesViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final TopGrievancesViewHolder holder, final int position) {
        final Grievance grievance = grievances.get(position);
        // Maps each image id (as text) to its image URL. A repeated id keeps only the last URL,
        // and slides follow the map's key order, not the order of getImages.
        HashMap<String, String> url_maps = new HashMap<>();

        userDetails = DatabaseManager.getInstance(context).getUserDetails();

        url_maps.clear();
        if (grievance != null) {
            // A confidential grievance (flag 1) is shown to an admin, to the assigned user or to
            // its creator. For anyone else the card is hidden, and the return skips every later
            // step, including the labels, the slides and the click listener.
            if(grievance.getConfidential().equals(1)){
                if(userDetails.isAdmin() || userDetails.getId().equals(grievance.getAssignedToUserId()) || userDetails.getId().equals(grievance.getCreatedByUserId())){
                    holder.confidentialLbl.setVisibility(View.VISIBLE);
                    holder.cardView.setVisibility(View.VISIBLE);
                } else {
                    holder.confidentialLbl.setVisibility(View.GONE);
                    holder.cardView.setVisibility(View.GONE);

                    return;
                }
            } else {
                // Visibility is set in both branches because rows are recycled. A view hidden for
                // a confidential grievance may next be bound to a public one.
                holder.confidentialLbl.setVisibility(View.GONE);
                holder.cardView.setVisibility(View.VISIBLE);

            }

            if (grievance.getImages() !=null){
                for (GrievanceImage images : grievance.getImages()) {
                    url_maps.put(String.valueOf(images.getId()), images.getImage());
                }
            }

            // Old slides are removed first, so a recycled row never keeps another grievance's
            // images. With no images, the placeholder foreground shows.
            if(url_maps.size() > 0) {
                holder.sliderLayout.removeAllSliders();
                for (String name : url_maps.keySet()) {
                    // Each slide scales its image with CenterInside and reports taps to this
                    // adapter's onSliderClick.
                    CustomSliderView textSliderView = new CustomSliderView(context);
                    textSliderView.description("")
                            .image(url_maps.get(name))
                            .setScaleType(BaseSliderView.ScaleType.CenterInside)
                            .setOnSliderClickListener(this);

                    // The row position is stored as text under "extra", and onSliderClick parses
                    // it back. A slide in row 3 holds "3" and opens the images of
                    // grievances.get(3).
                    textSliderView.bundle(new Bundle());
                    textSliderView.position = position;
                    textSliderView.getBundle().putString("extra", String.valueOf(position));


                    holder.sliderLayout.addSlider(textSliderView);
                }

                // Sets 3000 ms between automatic slide changes.
                holder.sliderLayout.setDuration(3000);
                holder.sliderLayout.setVisibility(View.VISIBLE);
                // setForeground on a View exists from API 23, so older devices skip it. The
                // transparent drawable clears a placeholder left by an earlier bind with no
                // images.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.sliderLayout.setForeground(context.getResources().getDrawable(R.drawable.transparent));
                }
            } else {
                holder.sliderLayout.removeAllSliders();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.sliderLayout.setForeground(context.getResources().getDrawable(R.drawable.grievance_placeholder));
                }
            }

            holder.mainTypeLbl.setText(grievance.getCategory());

            // Only a value of exactly 1 counts as resolved; any other value shows Pending.
            if(grievance.getResolved() == 1) {
                holder.statusLbl.setText(RESOLVED_STATUS);
                holder.statusIc.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_grievance_resolve));
            } else {
                holder.statusLbl.setText(PENDING_STATUS);
                holder.statusIc.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_grievance_pending));
            }

            // A null or empty assignee shows the not-assigned string and hides assignLbl.
            if(grievance.getAssignedTo() !=null && !grievance.getAssignedTo().equals("") ){
                holder.assignToLbl.setText(grievance.getAssignedTo());
                holder.assignLbl.setVisibility(View.VISIBLE);
            } else {
                holder.assignToLbl.setText(context.getResources().getString(R.string.not_assign_lbl));
                holder.assignLbl.setVisibility(View.GONE);
            }

            // The count and the label are joined with a space, so two similar grievances give "2 "
            // followed by the similar_issues string. A null or empty list shows the
            // add_similar_txt prompt instead.
            if (grievance.getSimilarGrievances() !=null && grievance.getSimilarGrievances().size() > 0){
                holder.similarIssueLbl.setText(String.valueOf(grievance.getSimilarGrievances().size()) + " " + context.getResources().getString(R.string.similar_issues));
            } else {
                holder.similarIssueLbl.setText(context.getResources().getString(R.string.add_similar_txt));
            }

            holder.titleLbl.setText(grievance.getTitle());
            holder.notesLbl.setText(grievance.getNote());
            holder.concernLbl.setText(grievance.getConcern());


            // createdAt is a numeric string, handed to DateTime as a long and formatted for
            // display.
            holder.createdAtLbl.setText( new DateTime(Long.parseLong(grievance.getCreatedAt())).getDateReadable());

            holder.cityNameTv.setText(grievance.getLocation());

            // The listener is set again on every bind, so a recycled card opens the grievance it
            // now shows. The anonymous listener captures the final grievance local, not the
            // position.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent grievancesDetailsIntent = new Intent(context, GrievanceDetailsActivity.class);
                    grievancesDetailsIntent.putExtra(context.getResources().getString(R.string.grievance_intent), grievance);
                    context.startActivity(grievancesDetailsIntent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts every grievance, confidential ones included. Those still take a position but bind
        // to a hidden card.
        return grievances.size();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Opens the viewer on all images of the tapped slide's grievance, in list order, starting
        // at the first image whichever slide was tapped. If any step throws, the catch ends the
        // tap with nothing shown.
        try {
            List<String> images = new ArrayList<>();
            int position = Integer.parseInt((String) slider.getBundle().get("extra"));
            Grievance grievance = grievances.get(position);
            for (GrievanceImage grievanceImage : grievance.getImages()) {
                images.add(grievanceImage.getImage());
            }

            new ImageViewer.Builder<>(context, images)
                    .setStartPosition(0)
                    .show();
        } catch (Exception e) {

        }
    }

    /**
     * The fields are package-private so the binding class in this package can assign and clear
     * them.
     */
    public class TopGrievancesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_type_lbl)
        TextView mainTypeLbl;

        @BindView(R.id.status_lbl)
        TextView statusLbl;

        @BindView(R.id.assign_to_lbl)
        TextView assignToLbl;

        @BindView(R.id.grievances_title)
        TextView titleLbl;

        @BindView(R.id.notes_lbl)
        TextView notesLbl;

        @BindView(R.id.created_at)
        TextView createdAtLbl;

        @BindView(R.id.assign_lbl)
        TextView assignLbl;

        @BindView(R.id.concern_lbl)
        TextView concernLbl;

        @BindView(R.id.similar_issue_lbl)
        TextView similarIssueLbl;

        @BindView(R.id.card_view)
        CardView cardView;

        @BindView(R.id.slider)
        SliderLayout sliderLayout;

        @BindView(R.id.status_ic)
        ImageView statusIc;

        @BindView(R.id.confidential_lbl)
        TextView confidentialLbl;

        @BindView(R.id.city_tv)
        TextView cityNameTv;

        public TopGrievancesViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView by creating the matching binding object.
            ButterKnife.bind(this, itemView);
        }
    }
}
