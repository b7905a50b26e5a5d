/*
 * Shows one member's details from a DBMember passed in the launching Intent under the
 * "memberDetails" extra. onCreate binds the views, then setUpDetails copies the member's non-null
 * fields into them, hides optional rows that have no value and starts the profile image load.
 * Tapping the phone or email label hands that label's current text to another app. The click
 * handlers read the label text, not the model, so they act on whatever setUpDetails wrote there or
 * on the layout's own text.
 */
package com.raltaria.nagapp.ui.memberDetails;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBMember;
import com.raltaria.nagapp.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberDetailsActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate; setUpDetails uses it to get the application context for Glide.
     */
    Context context;
    @BindView(R.id.name_member) TextView nameTxt;
    @BindView(R.id.rank_lbl) TextView rankTxt;
    @BindView(R.id.email_lbl) TextView emailTxt;
    @BindView(R.id.contact_lbl) TextView contactTxt;
    @BindView(R.id.contact1_lbl) TextView contact1Txt;
    @BindView(R.id.contact2_lbl) TextView contact2Txt;
    @BindView(R.id.contact3_lbl) TextView contact3Txt;
    @BindView(R.id.note_lbl) TextView noteTxt;
    @BindView(R.id.member_profile_iv) CircleImageView profileIv;
    @BindView(R.id.note_panel) LinearLayout notePanel;

    /**
     * Stays null when the extra is missing, in which case setUpDetails is never called and every
     * view keeps its layout text.
     */
    DBMember memberListData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_details_new);
        // Binding must come before setUpDetails, because that method writes to the bound fields,
        // which are null until here.
        ButterKnife.bind(this);
        context = this;

        // A Serializable of another type under this key would throw ClassCastException at the cast
        // below.
        if (getIntent().getSerializableExtra("memberDetails") != null) {
            memberListData = (DBMember) getIntent().getSerializableExtra("memberDetails");
            setUpDetails();
        }
        AppUtils.setStatusBarGradient(this);
    }

    @OnClick(R.id.iv_back)
    public void OnBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.contact_lbl)
    public void OnContactClick() {
        // The intent is only started when the label holds non-blank text. ACTION_VIEW with a tel:
        // URI opens the dialer with the number filled in rather than placing the call.
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Trimming means " 98765 " dials tel:98765, and a label of only spaces does nothing.
        if(!contactTxt.getText().toString().trim().equals("")) {
            i.setData(Uri.parse("tel:" + contactTxt.getText().toString().trim()));

            startActivity(i);
        }
    }

    @OnClick(R.id.email_lbl)
    public void OnEmailClick() {
        Intent mailto = new Intent(Intent.ACTION_SENDTO);
        mailto.setType("text/plain");
        if(!emailTxt.getText().toString().trim().equals("")) {
            mailto.setData(Uri.parse("mailto:" + emailTxt.getText().toString().trim()));
            // Any exception from startActivity, such as no app handling mailto:, is shown as a
            // toast with its message instead of ending the activity.
            try {
                startActivity(mailto);
            } catch (Exception ex) {
                AppUtils.displayAppToast(this, ex.getMessage());
            }
        }
    }

    private void setUpDetails() {
        if (memberListData != null) {
            // Given "Ann" and "Lee" this shows "Ann Lee", with only "Lee" it shows "Lee", and with
            // only "Ann" it shows "Ann". When both are null the name view keeps its layout text.
            if((memberListData.getFirstName() != null) || (memberListData.getLastName() != null)) {
                if (memberListData.getLastName() != null) {
                    nameTxt.setText((memberListData.getFirstName() != null ? memberListData.getFirstName() + " " : "") + memberListData.getLastName());
                } else {
                    nameTxt.setText(memberListData.getFirstName());
                }
            }
            // A null field leaves the view's layout text in place, while an empty string blanks
            // it. A blank email or phone label makes its click handler do nothing.
            if (memberListData.getDesignation() != null) {
                rankTxt.setText(memberListData.getDesignation());
            }
            if (memberListData.getEmail() != null) {
                emailTxt.setText(memberListData.getEmail());
            }
            if (memberListData.getContactNo() != null) {
                contactTxt.setText(memberListData.getContactNo());
            }
            // The note panel is shown only for a non-null, non-empty note. Otherwise it is GONE,
            // so it takes no space.
            if(memberListData.getNote() != null && !memberListData.getNote().equals("")) {
                notePanel.setVisibility(View.VISIBLE);
                noteTxt.setText(memberListData.getNote());
            } else notePanel.setVisibility(View.GONE);
            if(memberListData.getImage() != null) {
                // The application context means the load is not tied to this activity's lifecycle.
                // The source data is cached on disk, the placeholder shows until the bitmap
                // arrives, and SIZE_ORIGINAL keeps the image from being scaled down to the view
                // size. A null image leaves the view as the layout sets it.
                Glide.with(context.getApplicationContext())
                        .load(memberListData.getImage())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.placeholder_memberavatar)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(profileIv);
            }
            // Each extra number is shown only when non-empty and is GONE otherwise. Only
            // contact_lbl has a click handler, so these labels do not dial.
            if(memberListData.getContactNo1() != null && !memberListData.getContactNo1().equals("")) {
                contact1Txt.setVisibility(View.VISIBLE);
                contact1Txt.setText(memberListData.getContactNo1());
            } else  contact1Txt.setVisibility(View.GONE);
            if(memberListData.getContactNo2() != null && !memberListData.getContactNo2().equals("")) {
                contact2Txt.setVisibility(View.VISIBLE);
                contact2Txt.setText(memberListData.getContactNo2());
            } else contact2Txt.setVisibility(View.GONE);
            if(memberListData.getContactNo3() != null && !memberListData.getContactNo3().equals("")) {
                contact3Txt.setVisibility(View.VISIBLE);
                contact3Txt.setText(memberListData.getContactNo3());
            } else contact3Txt.setVisibility(View.GONE);
        }
    }

    /**
     * On API 19 and up this clears the translucent status flag. On API 21 and up it lets the
     * window draw the bar background and paints it with home_bg_title.
     */
    private void setupStatusBar() {
        Window w = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            w.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }
    }
}
