/*
 * Opens the FAQ screen from the members home. It checks that the screen loads the FAQ page into
 * its WebView and that the back icon finishes it. It then checks that the drawer's FAQ item
 * instead starts an ACTION_VIEW intent for the same address, handing the page to another app.
 */
package com.raltaria.nagapp.ui.faq;

import android.app.Activity;
import android.content.Intent;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.MembersHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    @Test
    public void faqOpensAndClosesAndTheDrawerOpensItsPage() {
        Activity home = MembersHost.home();
        Activity faq = AppHost.open(new Intent(home, FAQActivity.class));
        // Robolectric's WebView shadow records the last URL passed to loadUrl. That is how the
        // loaded page is read without rendering it.
        assertEquals("https://nag.example/faq", shadowOf((android.webkit.WebView) faq.findViewById(R.id.faq_web_view)).getLastLoadedUrl());
        faq.findViewById(R.id.iv_back).performClick();
        assertTrue(faq.isFinishing());

        MembersHost.drawer(home, R.string.lbl_faq);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://nag.example/faq", page.getDataString());
    }
}
