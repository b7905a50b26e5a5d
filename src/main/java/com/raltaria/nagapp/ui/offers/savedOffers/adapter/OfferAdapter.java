/*
 * Shows offers as rows with a title, like count, image and save icon. Tapping a row opens
 * OfferDetailsActivity with the offer, and tapping the icon sends a like or unlike request. A
 * successful request posts a sticky OfferLoadEvent instead of changing the row, so the list
 * changes only when a subscriber refetches and rebuilds it. The list passed in is stored as given,
 * not copied.
 */
package com.raltaria.nagapp.ui.offers.savedOffers.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.offers.Offer;
import com.raltaria.nagapp.core.api.request.LikeUnlikeOfferRequest;
import com.raltaria.nagapp.core.api.response.OfferLikeUnlikeResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.OfferLoadEvent;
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
     * Shared with the caller; getItemCount and onBindViewHolder read it by position.
     */
    List<Offer> offerList;

    public OfferAdapter(Context context, List<Offer> offerList) {
        this.context = context;
        this.offerList = offerList;
    }

    @Override
    public OfferListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = null;
        if (inflater != null) {
            // Passing false for attachToRoot lets RecyclerView attach the row itself, while parent
            // still supplies the layout params.
            v = inflater.inflate(R.layout.row_offer_list_item, parent, false);
        }
        return new OfferListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OfferListViewHolder holder, final int position) {
        final Offer offer = offerList.get(position);
        // A null entry still counts as a row but is left unbound, so it keeps whatever text, image
        // and listeners the recycled holder last showed.
        if (offer != null) {
            holder.offerLbl.setText(offer.getTitle());
            holder.likesCountLbl.setText(String.valueOf(offer.getLikesCount()));

            // The application context keeps the load from being tied to the activity's lifecycle.
            // SOURCE caches the downloaded original, and SIZE_ORIGINAL decodes it at full size.
            Glide.with(context.getApplicationContext())
                    .load(offer.getImage())
                    .asBitmap()
                    .placeholder(R.drawable.placeholder_candidate)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(holder.offerImageIv);

            holder.mainPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OfferDetailsActivity.class);
                    // Offer must be Serializable or Parcelable for this putExtra overload to
                    // apply.
                    intent.putExtra("offerIntent", offer);

                    context.startActivity(intent);
                }
            });

            // The icon reflects the offer's liked flag as bound; nothing here flips it locally
            // after a tap.
            if (offer.getLikedByYou()) {
                holder.likeUnlikeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.save_active));
            } else {
                holder.likeUnlikeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.save_inactive));
            }

            holder.likeUnlikeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 asks to like and 0 to unlike, chosen from the liked flag at tap time;
                    // for example, an offer already liked sends 0. The id string must parse as an
                    // int, or parseInt throws on the UI thread.
                    if (offer.getLikedByYou()) {
                        setLikeUnlike(Integer.parseInt(offer.getId()), 0);
                    } else {
                        setLikeUnlike(Integer.parseInt(offer.getId()), 1);
                    }

                }
            });
        }
    }

    private void setLikeUnlike(int offerId, int type) {
        LikeUnlikeOfferRequest req = new LikeUnlikeOfferRequest();
        req.setOfferId(offerId);
        req.setType(type);
        APIInterface service = APIInterface.retrofit.create(APIInterface.class);
        Call<OfferLikeUnlikeResponse> call = service.likeUnlikeOffer(SharedPrefs.getAccessToken(context), req);

        call.enqueue(new Callback<OfferLikeUnlikeResponse>() {
            @Override
            public void onResponse(Call<OfferLikeUnlikeResponse> call, Response<OfferLikeUnlikeResponse> response) {
                // A response with no body, such as an HTTP error, ends here with no toast.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getStatus()) {
                    // Posted sticky so the event is kept until a subscriber registers and removes
                    // it.
                    EventBus.getDefault().postSticky(new OfferLoadEvent());
                } else if (response.body().getError() != null) {
                    AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    if (response.body().getError().getMessage().equals("Please Login")) {
                        new Logout(context);
                    }
                }

            }

            @Override
            public void onFailure(Call<OfferLikeUnlikeResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null entries count too, matching the positions onBindViewHolder is asked to bind.
        return offerList.size();
    }


    /**
     * An inner class rather than a static one, so each holder keeps a reference to its adapter.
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

        public OfferListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
