/*
 * Follows a member through the policies screen: the expandable list of categories and documents, a
 * search over it, downloading a document and opening it, opening the stored copy, and the offline
 * search. texts is read after the first group is expanded, so the expected lists mix group titles
 * with the first group's documents. Going offline is switched on the home screen, and the policies
 * screen is then opened again from the drawer.
 */
package com.raltaria.nagapp.ui.policies;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.MembersHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PoliciesActivityTest {

    @Test
    public void listsSearchesDownloadsAndOpensDocuments() throws Exception {
        Activity home = MembersHost.home();
        MembersHost.drawer(home, R.string.lbl_policies);
        Activity policies = MembersHost.next(home);
        ExpandableListView list = policies.findViewById(R.id.policy_e_list_view);
        list.expandGroup(0);
        // Expanding the first group puts its two documents between the two group titles.
        assertEquals(Arrays.asList("Travel", "Travel allowance", "Hotel stays", "Fleet"), MembersHost.texts(list));

        ((TextView) policies.findViewById(R.id.txt_search)).setText("REST");
        // The search ignores case: "REST" keeps only the Fleet group and its matching document.
        assertEquals(Arrays.asList("Fleet", "A320 rest rules"), MembersHost.texts(list));
        ((TextView) policies.findViewById(R.id.txt_search)).setText("");

        // The first group is expanded again before the click so that flat position 1 is its first
        // document.
        list.expandGroup(0);
        list.performItemClick(null, 1, 0);
        // The download lands under a folder named after the document, then a number from the data,
        // then the file name.
        File file = new File(Environment.getExternalStorageDirectory(), "NAG/Policies/Travel allowance/1704436200000/travel-allowance.pdf");
        // The download is asynchronous; the viewer intent appears only once it is done.
        AppHost.waitUntil(() -> shadowOf(policies).peekNextStartedActivity() != null);
        Intent downloaded = shadowOf(policies).getNextStartedActivity();
        assertEquals("application/pdf", downloaded.getType());
        // ISO-8859-1 maps each byte to one char, so the PDF's binary parts decode without errors.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF") && text.contains("(Travel allowance)"));

        AppHost.settle();
        list.expandGroup(0);
        list.performItemClick(null, 1, 0);
        Intent stored = shadowOf(policies).getNextStartedActivity();
        // The second click opens the stored file at the same URI and doesn't wait for another
        // download.
        assertEquals(downloaded.getData(), stored.getData());
        assertEquals(Intent.ACTION_VIEW, stored.getAction());

        // Offline, the search runs over the stored list.
        policies.finish();
        MembersHost.online(home, false);
        MembersHost.drawer(home, R.string.lbl_policies);
        Activity offline = MembersHost.next(home);
        ((TextView) offline.findViewById(R.id.txt_search)).setText("REST");
        assertEquals(Arrays.asList("Fleet", "A320 rest rules"), MembersHost.texts(offline.findViewById(R.id.policy_e_list_view)));
    }
}
