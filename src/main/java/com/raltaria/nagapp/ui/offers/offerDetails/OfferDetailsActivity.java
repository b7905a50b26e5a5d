/*
 * Shows one offer: its image, title, like count, a web page from the offer's link, and either its
 * code or a button to generate one. The offer arrives in two ways. onCreate reads the
 * "offerIntent" extra, and onOpenOfferEvent takes a sticky OpenOfferEvent while the screen is
 * between onStart and onStop. Both paths store the offer in the shared field and call setData,
 * which redraws every view from it. Liking and code generation send Retrofit calls with the saved
 * access token. Replies come back asynchronously, and an error message equal to "Please Login"
 * starts a Logout.
 */
package com.raltaria.nagapp.ui.offers.offerDetails;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.offers.Offer;
import com.raltaria.nagapp.core.api.request.LikeUnlikeOfferRequest;
import com.raltaria.nagapp.core.api.response.OfferGenerateCodeResponse;
import com.raltaria.nagapp.core.api.response.OfferLikeUnlikeResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.OpenOfferEvent;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;
import com.raltaria.nagapp.utils.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferDetailsActivity extends AppCompatActivity {

    @BindView(R.id.offer_image)
    ImageView offerImage;
    @BindView(R.id.offer_lbl)
    TextView offerLbl;
    @BindView(R.id.like_counts_lbl)
    TextView likesCount;
    @BindView(R.id.desc_web_view)
    WebView webView;
    @BindView(R.id.offer_like_unlike)
    ImageView likeUnlikeIv;

    @BindView(R.id.generate_code)
    TextView generateBtn;
    @BindView(R.id.code_lbl)
    TextView codeLbl;


    /**
     * Holds the activity itself, so the anonymous Retrofit callbacks can show toasts and build
     * dialogs with it.
     */
    Context context;
    /**
     * Stays null until an intent extra or an event supplies it, so each click handler returns
     * early while it is null.
     */
    Offer offer;
    /**
     * Created once in onCreate and reused. generateCode shows it, and both of its callback
     * branches cancel it.
     */
    ProgressDialog progressDialog;
    /**
     * Replaced with a new builder on each showCode call, so two successful generations show two
     * separate dialogs.
     */
    AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offer_details);
        context = this;
        // Binding must come after setContentView and before setData, because it fills the view
        // fields from the inflated layout.
        ButterKnife.bind(this);

        // The extra is optional and, when present, must be a serialized Offer, or the cast fails.
        if (getIntent().getSerializableExtra("offerIntent")!=null){
            offer = (Offer) getIntent().getSerializableExtra("offerIntent");
        }

        progressDialog = ProgressDialogBuilder.build(this, "", getResources().getString(R.string.please_wait));

        // Without the extra, setData does nothing and the views stay empty until an OpenOfferEvent
        // arrives.
        setData();

        AppUtils.setStatusBarGradient(this);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(){
        onBackPressed();
    }

    @OnClick(R.id.generate_code)
    public void onGenerateCodeClick(){
        generateCode();
    }

    @OnClick(R.id.offer_like_unlike)
    public void onLikeUnlikeClick() {
        // Type 0 removes the like and 1 adds it. The icon flips before the server answers. On
        // success, setData redraws everything from the offer the server returns. Until an offer
        // arrives there is nothing to like.
        if (offer == null) return;
        if (offer.getLikedByYou()) {
            // The offer id must be a decimal string, for example "42" becomes 42, or parseInt
            // throws NumberFormatException.
            setLikeUnlike(Integer.parseInt(offer.getId()), 0);
            likeUnlikeIv.setImageDrawable(getResources().getDrawable(R.drawable.save_inactive));
        } else {
            setLikeUnlike(Integer.parseInt(offer.getId()), 1);
            likeUnlikeIv.setImageDrawable(getResources().getDrawable(R.drawable.save_active));
        }
    }

    @OnClick(R.id.website_btn)
    public void onWebsiteClick(){
        if (offer == null) return;
        // The website string is parsed as-is and handed to whichever app handles ACTION_VIEW for
        // it.
        String url = offer.getWebsite();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }


    @Override
    public void onStart() {
        super.onStart();
        // If a sticky OpenOfferEvent is pending, registering delivers it at once on the main
        // thread, after onCreate has already shown any intent offer.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop pairs with the register in onStart, so a stopped
        // screen receives no events.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenOfferEvent(OpenOfferEvent event) {
        // An offer from an event replaces any offer that came from the intent.
        offer = event.offer;
        setData();
        // Removing the sticky event stops the next onStart, for example after returning from the
        // browser, from delivering it again and undoing a later like reply.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void setData(){
        if (offer!=null){
            // Glide loads with the application context at full original size. It caches the
            // downloaded source and rounds the corners before drawing into offerImage.
            Glide.with(context.getApplicationContext()).load(offer.getImage()).asBitmap()
                    .placeholder(R.drawable.placeholder_candidate)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new RoundedCornersTransformation(context, 16, 5))
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(offerImage);
            // The icon follows the liked flag that was last received, which undoes the optimistic
            // flip once a server reply has been applied.
            if (offer.getLikedByYou()) {
                likeUnlikeIv.setImageDrawable(getResources().getDrawable(R.drawable.save_active));
            } else {
                likeUnlikeIv.setImageDrawable(getResources().getDrawable(R.drawable.save_inactive));
            }
            offerLbl.setText(offer.getTitle());
            // The count is converted to text first, because setText given an int would treat it as
            // a string resource id.
            likesCount.setText(String.valueOf(offer.getLikesCount()));

            // Show the code if one exists, otherwise the generate button
            if (offer.getCode() != null) {
                generateBtn.setVisibility(View.GONE);
                codeLbl.setVisibility(View.VISIBLE);
                // The code is turned into a string with toString, so a code of 1234 shows as "Code
                // : 1234".
                codeLbl.setText("Code : "+ offer.getCode().toString());
            } else {
                generateBtn.setVisibility(View.VISIBLE);
                codeLbl.setVisibility(View.GONE);
            }

            // Each setData call reloads the page, including the one after every successful like
            // reply. The settings allow pinch zoom without on-screen buttons and let the page's
            // viewport tag set its width.
            webView.loadUrl(offer.getOfferLink());
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
        }
    }

    private void generateCode(){
        if (offer == null) return;
        this.progressDialog.show();
        // A service is created from the shared Retrofit instance on each call. enqueue runs the
        // request off the main thread, and Retrofit calls back on the main thread.
        APIInterface apiService = APIInterface.retrofit.create(APIInterface.class);
        Call<OfferGenerateCodeResponse> call = apiService.generateOfferCode(
                SharedPrefs.getAccessToken(context), this.offer.getId());
        call.enqueue(new Callback<OfferGenerateCodeResponse>() {
            @Override
            public void onResponse(Call<OfferGenerateCodeResponse> call, Response<OfferGenerateCodeResponse> response) {
                // Success needs a body and a true status. The code is only shown in a dialog; the
                // offer field is not replaced, so codeLbl changes only when setData later gets an
                // offer with a code.
                if (response.body() != null && response.body().getStatus()){
                    if (response.body().getOffer() != null) {
                        showCode(response.body().getOffer().getCode().toString());
                    }
                } else {
                    // An unsuccessful HTTP response has a null body, so it falls through here with
                    // no toast and only the dialog is cancelled.
                    if (response.body() != null && response.body().getError() != null){
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());

                        // This is an exact, case-sensitive match against the server's message
                        // text.
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                }
                // Cancelling after both branches makes sure the spinner never stays up once a
                // response arrives.
                progressDialog.cancel();
            }

            @Override
            public void onFailure(Call<OfferGenerateCodeResponse> call, Throwable t) {
                // onFailure covers requests that never produced a response, such as network or
                // parsing errors.
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }

    private void showCode(String code) {
        // A screen that the user has left can show no dialog.
        if (isFinishing()) return;
        // The listener does nothing, so OK only closes the dialog.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        };

        builder = new AlertDialog.Builder(context);
        builder.setMessage("Your code is: " + code).setPositiveButton("OK", dialogClickListener)
                .show();
    }

    /**
     * No progress dialog is shown here, so the optimistic icon flip is the only feedback until the
     * reply arrives.
     */
    private void setLikeUnlike(int offerId, int type) {
        LikeUnlikeOfferRequest request = new LikeUnlikeOfferRequest();
        request.setOfferId(offerId);
        request.setType(type);

        APIInterface apiService = APIInterface.retrofit.create(APIInterface.class);
        Call<OfferLikeUnlikeResponse> call = apiService.likeUnlikeOffer(SharedPrefs.getAccessToken(context), request);
        call.enqueue(new Callback<OfferLikeUnlikeResponse>() {
            @Override
            public void onResponse(Call<OfferLikeUnlikeResponse> call, Response<OfferLikeUnlikeResponse> response) {
                if (response.body() != null && response.body().getStatus()) {
                    // The whole offer is replaced with the server's copy, so the like count and
                    // liked flag come from the server rather than from local changes.
                    offer = response.body().getOffer();
                    setData();
                } else {
                    if (response.body() != null && response.body().getError() != null){
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());

                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OfferLikeUnlikeResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Setting the status bar color only works with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added and
     * FLAG_TRANSLUCENT_STATUS cleared, which is why the flags are changed before
     * setStatusBarColor.
     */
    private void setupStatusBar() {
        // clear FLAG_TRANSLUCENT_STATUS flag:
        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // finally change the color
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }
    }
}
