/*
 * Shows search results as rows with an offer's title, image, like count and like icon, and handles
 * two taps per row. Tapping the row opens OfferDetailsActivity with the Offer as an extra; tapping
 * the icon sends a like or unlike request through setLikeUnlike. The adapter reads the list it was
 * given directly. A successful like request posts a sticky OfferLoadEvent and does not change the
 * row, so the icon and count shown here stay as they were bound.
 */
package com.raltaria.nagapp.ui.offers.searchOffers.adapter;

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
import com.raltaria.nagapp.utils.RoundedCornersTransformation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchOfferAdapter extends RecyclerView.Adapter<SearchOfferAdapter.OfferListViewHolder> {

    List<Offer> offerList;
    Context context;

    public SearchOfferAdapter(Context context, List<Offer> offerList) {
        this.context = context;
        this.offerList = offerList;
    }

    @Override
    public SearchOfferAdapter.OfferListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to parent, because RecyclerView attaches it
        // itself.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.row_offer_list_item, parent, false);
        }
        return new SearchOfferAdapter.OfferListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchOfferAdapter.OfferListViewHolder holder, final int pos) {
        final Offer offer = offerList.get(pos);
        if (offer != null) {
            holder.offerLbl.setText(offer.getTitle());
            // The count is converted to a string, since passing the int directly would be read as
            // a string resource id.
            holder.likesCountLbl.setText(String.valueOf(offer.getLikesCount()));

            // Using the application context keeps the load from being tied to the activity. The
            // image is loaded at its original size and rounded, and its source data is cached on
            // disk.
            Glide.with(context.getApplicationContext())
                    .load(offer.getImage())
                    .asBitmap()
                    .placeholder(R.drawable.placeholder_candidate)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new RoundedCornersTransformation(context, 16, 5))
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(holder.offerImageIv);

            holder.mainPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OfferDetailsActivity.class);
                    // putExtra with an object requires Offer to be Serializable or Parcelable.
                    intent.putExtra("offerIntent", offer);
                    context.startActivity(intent);
                }
            });

            if (offer.getLikedByYou()) {
                holder.likeUnlikeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.save_active));
            } else {
                holder.likeUnlikeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.save_inactive));
            }

            holder.likeUnlikeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request type is the opposite of the current state: a liked offer sends 0
                    // and an unliked one sends 1. The id string must parse as an int, or parseInt
                    // throws before any request is made.
                    if (offer.getLikedByYou()) {
                        setLikeUnlike(Integer.parseInt(offer.getId()), 0);
                    } else {
                        setLikeUnlike(Integer.parseInt(offer.getId()), 1);
                    }

                }
            });
        }

    }


    /**
     * Sends the request asynchronously with the stored access token; results arrive in the
     * callbacks below, not as a return value.
     */
    private void setLikeUnlike(int id, int type) {
        LikeUnlikeOfferRequest likeUnlikeOfferRequest = new LikeUnlikeOfferRequest();
        likeUnlikeOfferRequest.setOfferId(id);
        likeUnlikeOfferRequest.setType(type);

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<OfferLikeUnlikeResponse> json = apiInterface.likeUnlikeOffer(SharedPrefs.getAccessToken(context), likeUnlikeOfferRequest);
        json.enqueue(new Callback<OfferLikeUnlikeResponse>() {
            @Override
            public void onResponse(Call<OfferLikeUnlikeResponse> call, Response<OfferLikeUnlikeResponse> response) {
                // Retrofit leaves body null for unsuccessful HTTP statuses, so those responses are
                // dropped without any message.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getStatus()) {
                    EventBus.getDefault().postSticky(new OfferLoadEvent());
                } else if (response.body().getError() != null) {
                    AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    // Only this exact message text logs the user out; any other error is just
                    // shown as a toast.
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
        return offerList.size();
    }

    /**
     * Binding in the constructor means each holder looks up its five views once and reuses them on
     * every rebind.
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
