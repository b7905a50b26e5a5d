package com.raltaria.nagapp.ui.faq;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.utils.AppUtils;

/**
 * Shows the union's FAQ page, the same page the drawer's FAQ entry opens in a browser.
 */
public class FAQActivity extends AppCompatActivity {

    private static final String FAQ_URL = "https://nag.example/faq";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        ButterKnife.bind(this);
        AppUtils.setStatusBarGradient(this);

        WebView faqWebView = findViewById(R.id.faq_web_view);
        // Keeps links inside this screen instead of handing them to a browser.
        faqWebView.setWebViewClient(new WebViewClient());
        faqWebView.loadUrl(FAQ_URL);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }
}
