/*
 * Connects OfferDetailsActivity's annotated view fields and click methods to the views in its
 * layout, and undoes that later. The constructor looks up each id, assigns the field, and attaches
 * a debouncing click listener that calls the matching activity method. It keeps each clicked view
 * in a field so unbind can detach its listener. unbind nulls the activity's view fields and
 * listeners, and it works only once.
 */
package com.raltaria.nagapp.ui.offers.offerDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class OfferDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private OfferDetailsActivity target;

  private View view7f080154;

  private View view7f0800c7;

  private View view7f080198;

  private View view7f080315;

  @UiThread
  public OfferDetailsActivity_ViewBinding(OfferDetailsActivity target) {
    // The decor view covers the whole window, so this constructor needs setContentView to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfferDetailsActivity_ViewBinding(final OfferDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, and the quoted
    // field description goes into the error message.
    target.offerImage = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'offerImage'", ImageView.class);
    target.offerLbl = Utils.findRequiredViewAsType(source, R.id.offer_lbl, "field 'offerLbl'", TextView.class);
    target.likesCount = Utils.findRequiredViewAsType(source, R.id.like_counts_lbl, "field 'likesCount'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.desc_web_view, "field 'webView'", WebView.class);
    // One lookup serves both the likeUnlikeIv field and the onLikeUnlikeClick listener.
    view = Utils.findRequiredView(source, R.id.offer_like_unlike, "field 'likeUnlikeIv' and method 'onLikeUnlikeClick'");
    target.likeUnlikeIv = Utils.castView(view, R.id.offer_like_unlike, "field 'likeUnlikeIv'", ImageView.class);
    view7f080315 = view;
    // The debouncing listener makes a rapid double tap call onLikeUnlikeClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeUnlikeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.generate_code, "field 'generateBtn' and method 'onGenerateCodeClick'");
    target.generateBtn = Utils.castView(view, R.id.generate_code, "field 'generateBtn'", TextView.class);
    view7f080154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenerateCodeClick();
      }
    });
    target.codeLbl = Utils.findRequiredViewAsType(source, R.id.code_lbl, "field 'codeLbl'", TextView.class);
    // iv_back and website_btn only carry click methods and fill no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view7f0800c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.website_btn, "method 'onWebsiteClick'");
    view7f080198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebsiteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferDetailsActivity target = this.target;
    // A second unbind call throws here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields sees null.
    target.offerImage = null;
    target.offerLbl = null;
    target.likesCount = null;
    target.webView = null;
    target.likeUnlikeIv = null;
    target.generateBtn = null;
    target.codeLbl = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    view7f080315.setOnClickListener(null);
    view7f080315 = null;
    view7f080154.setOnClickListener(null);
    view7f080154 = null;
    view7f0800c7.setOnClickListener(null);
    view7f0800c7 = null;
    view7f080198.setOnClickListener(null);
    view7f080198 = null;
  }
}
