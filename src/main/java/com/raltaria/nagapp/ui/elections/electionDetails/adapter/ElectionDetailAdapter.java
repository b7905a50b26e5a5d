/*
 * Fills a grid with one card per manifesto, each showing the candidate's name and a round photo,
 * and opens ManifestoDetailsActivity for the tapped one. The candidateId passed in by the caller
 * controls both the look and the tap. An empty string leaves every card plain and adds the
 * election id to the launch intent. Any other value gives the thumb mark and higher elevation only
 * to the card whose id equals it.
 */
package com.raltaria.nagapp.ui.elections.electionDetails.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.ElectionManifestoData;
import com.raltaria.nagapp.ui.elections.manifestoDetails.ManifestoDetailsActivity;
import com.raltaria.nagapp.utils.ImageCircleTransform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ElectionDetailAdapter extends RecyclerView.Adapter<ElectionDetailAdapter.ElectionDetailViewHolder> {

    private Context context;
    private List<ElectionManifestoData> manifestoList;
    /**
     * An empty string means no vote is marked and taps carry the election id; any other value is
     * compared with each manifesto's id.
     */
    private String candidateId = "";
    private String electionId = "";


    public ElectionDetailAdapter(Context context, List<ElectionManifestoData> manifestoList, String candidateId, String electionId) {
        this.context = context;
        this.manifestoList = manifestoList;
        this.candidateId = candidateId;
        this.electionId = electionId;
    }

    @NonNull
    @Override
    public ElectionDetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.row_menifesto_list_item, viewGroup, false);
        }
        return new ElectionDetailViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ElectionDetailViewHolder holder, int i) {

        final ElectionManifestoData electionManifestoData = manifestoList.get(i);

        holder.candidateNameLbl.setText(electionManifestoData.getName());
        // Glide loads the image at full size, crops it through ImageCircleTransform and writes
        // nothing to the disk cache; the placeholder shows until it arrives.
        Glide
                .with(context)
                .load(electionManifestoData.getImage())
                .asBitmap()
                .placeholder(R.drawable.placeholder_memberavatar)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new ImageCircleTransform(context))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(holder.ivManifesto);
        // Every branch sets both the thumb visibility and the elevation, because holders are
        // recycled and would otherwise keep the state of an earlier row.
        if (candidateId.equals("")) {
            holder.ivThumb.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= 21)
                holder.cardView.setElevation(getPixelsFromDPs(3));
        } else {
            // This is plain string equality, so a candidateId of 0 marks a card only if its
            // manifesto id is exactly 0.
            if (candidateId.equals(electionManifestoData.getId())) {
                holder.ivThumb.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= 21)
                    holder.cardView.setElevation(getPixelsFromDPs(8));
            } else {
                holder.ivThumb.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= 21)
                    holder.cardView.setElevation(getPixelsFromDPs(3));
            }
        }

        holder.manifestoPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single tapped item is wrapped in a new ArrayList because the extra is
                // written as a Serializable list.
                List<ElectionManifestoData> manifestoData = new ArrayList<>();
                manifestoData.add(electionManifestoData);

                Intent intent = new Intent(context, ManifestoDetailsActivity.class);
                intent.putExtra("manifestData", (Serializable) manifestoData);
                // The election id is added only in the open state, when the caller passed an empty
                // candidateId.
                if (candidateId.equals(""))
                    intent.putExtra("electionId", electionId);
                context.startActivity(intent);
            }
        });

    }


    /**
     * Converts density-independent pixels to pixels for this display and truncates the result: 8
     * dp at density 2.0 gives 16 px, and 3 dp at density 1.5 gives 4.5, stored as 4.
     */
    private int getPixelsFromDPs(int dps) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, metrics);
        return pixels;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows no items instead of failing.
        if (manifestoList != null && manifestoList.size() > 0) {
            return manifestoList.size();
        }
        return 0;
    }


    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ElectionDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_manifesto)
        ImageView ivManifesto;
        @BindView(R.id.iv_thumb)
        ImageView ivThumb;
        @BindView(R.id.candidate_name_lbl)
        TextView candidateNameLbl;
        @BindView(R.id.manifesto_panel)
        FrameLayout manifestoPanel;
        @BindView(R.id.election_candidate_card_view)
        CardView cardView;


        public ElectionDetailViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor looks the views up once per inflated row, and
            // onBindViewHolder reuses them on every later bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
