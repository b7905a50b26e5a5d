/*
 * Shows one news item full screen: its title, description, elapsed time since creation and its
 * image with rounded corners. onCreate sets the layout, binds views with ButterKnife, then reads
 * the News passed as a serializable extra under the R.string.news_intent key. setData runs only
 * when that extra is present. A click on the back icon goes through the activity's normal back
 * handling.
 */
package com.raltaria.nagapp.ui.travels.travelNewsDetails;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.travels.News;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.RoundedCornersTransformation;

public class NewsDetailsActivity extends AppCompatActivity{
    Context context;
    News news;
    @BindView(R.id.news_heading_tv)
    TextView newsHeadingTv;
    @BindView(R.id.news_desc_tv)
    TextView newsDescTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.news_iv)
    ImageView newsIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        context = this;
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        // When the extra is absent, news stays null, setData is skipped and the views keep their
        // layout defaults.
        if (getIntent().getSerializableExtra(getResources().getString(R.string.news_intent)) != null)
            news = (News) getIntent().getSerializableExtra(getResources().getString(R.string.news_intent));
        if (news != null) {
            setData();
        }
        AppUtils.setStatusBarGradient(this);
    }

    @OnClick(R.id.iv_back)
    void onBackClick(){
        onBackPressed();
    }

    private void setData() {
        newsHeadingTv.setText(news.getTitle());
        newsDescTv.setText(news.getDescription());
        // The creation timestamp must be a numeric string, or parseLong throws here.
        dateTv.setText(new DateTime(Long.parseLong(news.getCreatedAtTimestamp())).getElapsedDuration());

        // Same Glide request as the list row, plus a RoundedCornersTransformation applied to the
        // bitmap before display.
        Glide.with(context.getApplicationContext())
                .load(news.getImage()).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new RoundedCornersTransformation(context,10,5))
                .placeholder(R.drawable.placeholder_img_thumbnail)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(newsIv);
    }

    /**
     * Each window change is applied only on API levels that support it. Clearing translucency
     * needs KitKat or later. Drawing the bar background with the home_bg_title colour needs
     * Lollipop or later.
     */
    private void setupStatusBar() {
        Window window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }
    }
}
