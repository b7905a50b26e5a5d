/*
 * Renders offers as list rows. Each row shows a title, a like count, an image and a saved-state
 * icon, and its buttons open the details screen, a website or a partner lead form. Tapping the
 * icon sends a like or unlike request; on success it posts a sticky RefreshOfferListEvent so the
 * list screen reloads, because the adapter never changes its own data. The details screen receives
 * its offer through a sticky OpenOfferEvent posted right after that screen is started.
 */
package com.raltaria.nagapp.ui.offers.offerList.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.UserDetails;
import com.raltaria.nagapp.core.api.model.offers.Offer;
import com.raltaria.nagapp.core.api.request.LikeUnlikeOfferRequest;
import com.raltaria.nagapp.core.api.response.OfferLikeUnlikeResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.OpenOfferEvent;
import com.raltaria.nagapp.core.eventBus.RefreshOfferListEvent;
import com.raltaria.nagapp.ui.offers.offerDetails.OfferDetailsActivity;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferListViewHolder> {
    Context context;
    /**
     * Stored by reference; whoever owns the list decides when it changes and must notify the
     * adapter.
     */
    List<Offer> offerList;

    public OfferAdapter(Context context, List<Offer> offerList) {
        this.context = context;
        this.offerList = offerList;
    }

    @NonNull
    @Override
    public OfferListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;

        if (inflater != null) {
            view = inflater.inflate(R.layout.row_offer_list_item, parent, false);
        }

        OfferListViewHolder viewHolder = new OfferListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OfferListViewHolder holder, int position) {
        Offer offer = offerList.get(position);
        // A null entry leaves a recycled row showing whatever it last displayed, along with its
        // old listeners.
        if (offer != null) {
            holder.offerLbl.setText(offer.getTitle());

            holder.likesCountLbl.setText(String.valueOf(offer.getLikesCount()));

            // Loads through the application context, caches the source on disk, and decodes the
            // image at its original size instead of the view's size.
            Glide.with(context.getApplicationContext())
                    .load(offer.getImage())
                    .asBitmap()
                    .placeholder(R.drawable.ic_upload_imgplaceholder)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(holder.offerImageIv);

            if (offer.getLikedByYou()) {
                holder.likeUnlikeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.save_active));
            } else {
                holder.likeUnlikeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.save_inactive));
            }

            // getLikedByYou is read at click time: a liked offer sends type 0 and any other offer
            // sends 1. The string id is parsed here, so a non-numeric id throws on click. The icon
            // stays unchanged until the list reloads.
            holder.likeUnlikeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (offer.getLikedByYou()) {
                        setLikeUnlike(Integer.parseInt(offer.getId()), 0);
                    } else {
                        setLikeUnlike(Integer.parseInt(offer.getId()), 1);
                    }
                }
            });

            // Set on every bind. Because partner rows hide this button and rows are recycled, the
            // else branch has to make it visible again.
            holder.websiteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = offer.getWebsite();

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                }
            });

            // Partner offers open the partner's lead form filled with the user's details
            if (offer.getTitle().toLowerCase().contains("sippy")) {
                // The title match is case-insensitive. The main panel listener is cleared so a
                // recycled row does not keep a details listener from an earlier offer.
                holder.websiteBtn.setVisibility(View.GONE);
                holder.mainPanel.setOnClickListener(null);
                holder.viewOfferBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the stored user on each click. The name, phone and email are
                        // URL-encoded so spaces and symbols survive in the query string.
                        UserDetails userDetails = DatabaseManager.getInstance(context).getUserDetails();
                        String domain = "https://partner-offers.example/offers/lead_details.php?uname="
                                + Uri.encode(userDetails.getFirstName() + " " + userDetails.getLastName())
                                + "&umob=" + Uri.encode(userDetails.getContactNo())
                                + "&email=" + Uri.encode(userDetails.getEmail());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(domain));
                        context.startActivity(intent);
                    }
                });

            } else {
                holder.websiteBtn.setVisibility(View.VISIBLE);
                holder.viewOfferBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // startActivity only queues the launch, so the sticky event posted just
                        // after it is still waiting when the new screen registers.
                        Intent intent = new Intent(context, OfferDetailsActivity.class);
                        context.startActivity(intent);
                        EventBus.getDefault().postSticky(new OpenOfferEvent(offer));
                    }
                });

                holder.mainPanel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OfferDetailsActivity.class);
                        context.startActivity(intent);
                        EventBus.getDefault().postSticky(new OpenOfferEvent(offer));
                    }
                });
            }

        }
    }

    /**
     * type comes from the toggle in onBindViewHolder. Only a successful status triggers a refresh.
     * An error shows the server message, and an exact match on the login message logs the user
     * out, as in OffersActivity.getOffers.
     */
    private void setLikeUnlike(int offerId, int type) {
        LikeUnlikeOfferRequest likeUnlikeOfferRequest = new LikeUnlikeOfferRequest();
        likeUnlikeOfferRequest.setOfferId(offerId);
        likeUnlikeOfferRequest.setType(type);

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<OfferLikeUnlikeResponse> response = apiInterface.likeUnlikeOffer(SharedPrefs.getAccessToken(context), likeUnlikeOfferRequest);
        response.enqueue(new Callback<OfferLikeUnlikeResponse>() {
            @Override
            public void onResponse(Call<OfferLikeUnlikeResponse> call, Response<OfferLikeUnlikeResponse> response) {
                if (response.body() != null && response.body().getStatus()) {
                    EventBus.getDefault().postSticky(new RefreshOfferListEvent());
                } else {
                    if (response.body() != null && response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OfferLikeUnlikeResponse> call, Throwable t) {
                // Resources are reached through context because the adapter is not itself a
                // Context.
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });

    }

    @Override
    public int getItemCount() {
        return offerList.size();
    }

    /**
     * The fields are package-private so the binding class in the same package can assign them.
     */
    public class OfferListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.offer_lbl)
        TextView offerLbl;
        @BindView(R.id.offer_image)
        ImageView offerImageIv;
        @BindView(R.id.offer_like_unlike)
        ImageView likeUnlikeIv;
        @BindView(R.id.like_counts_lbl)
        TextView likesCountLbl;
        @BindView(R.id.main_panel)
        ConstraintLayout mainPanel;
        @BindView(R.id.view_offer_btn)
        Button viewOfferBtn;
        @BindView(R.id.website_btn)
        Button websiteBtn;

        public OfferListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
