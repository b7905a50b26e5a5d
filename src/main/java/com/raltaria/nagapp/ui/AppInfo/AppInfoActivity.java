/*
 * Fills in the info screen: the version line is the app_version string, a space, then the
 * versionName that the package manager reports for this app.
 */
package com.raltaria.nagapp.ui.AppInfo;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.utils.AppUtils;

/**
 * Shows the app's name and installed version; opened from the sign-up screen's info button.
 */
public class AppInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);
        AppUtils.setStatusBarGradient(this);

        TextView versionTv = findViewById(R.id.app_version_tv);
        try {
            versionTv.setText(getString(R.string.app_version) + " "
                    + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package, so this path is not expected; the version
            // line is hidden rather than left half filled.
            versionTv.setVisibility(View.GONE);
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back key.
                onBackPressed();
            }
        });
    }
}
