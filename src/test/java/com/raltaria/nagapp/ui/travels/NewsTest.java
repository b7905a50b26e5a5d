/*
 * Exercises the news tab of the travel screen as a member and as an admin. Both reach it through
 * news(), which opens the travel drawer for the given email and taps the news tab. The admin test
 * carries its state from step to step: the item it adds is then edited, has its picture removed
 * and is finally deleted, so the steps must run in that order. Rows are found by title through
 * TravelHost helpers, and the newest item is read from the static NewsFragment.newsList.
 */
package com.raltaria.nagapp.ui.travels;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.travels.addNews.AddNewsActivity;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.newsFragment.NewsFragment;
import com.raltaria.nagapp.ui.travels.travelNewsDetails.NewsDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static com.raltaria.nagapp.ui.travels.TravelHost.row;
import static com.raltaria.nagapp.ui.travels.TravelHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Travel -> News: the list, a news item's page, the title search, and an admin's add, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Titles the tests use to find rows. RUNWAY is also the item that must stay in place after the
     * admin's delete.
     */
    private static final String RUNWAY = "Runway works at Mumbai";
    private static final String BUS = "New crew bus stop";

    @After
    public void close() {
        // Closes the screens a test opened so the next test starts without them.
        AppHost.closeScreens();
    }

    @Test
    public void memberReadsAndSearchesNews() {
        Activity travel = news(TravelHost.MEMBER);
        RecyclerView list = travel.findViewById(R.id.news_recycler_view);
        // A member gets no add icon, and BUS is listed above RUNWAY.
        assertEquals(View.GONE, travel.findViewById(R.id.add_iv).getVisibility());
        assertTrue(texts(list).indexOf(BUS) < texts(list).indexOf(RUNWAY));
        // Only the author (or an admin) may change a news item.
        assertEquals(View.INVISIBLE, row(list, RUNWAY).findViewById(R.id.iv_edit_news).getVisibility());
        assertEquals(View.VISIBLE, row(list, BUS).findViewById(R.id.iv_delete_news).getVisibility());

        row(list, RUNWAY).performClick();
        Activity details = AppHost.next(travel);
        assertEquals(NewsDetailsActivity.class, details.getClass());
        assertTrue(texts(details.getWindow().getDecorView()).containsAll(Arrays.asList(RUNWAY, "Runway 09/27 closes at night this month.")));
        AppHost.back();

        travel.findViewById(R.id.toolbar_search).performClick();
        Activity search = AppHost.next(travel);
        ((EditText) search.findViewById(R.id.txt_search)).setText("bus");
        AppHost.settle();
        RecyclerView found = search.findViewById(R.id.news_recycler_view);
        // The search text "bus" keeps BUS in the results and drops RUNWAY.
        assertTrue(texts(found).contains(BUS));
        assertTrue(!texts(found).contains(RUNWAY));
        row(found, BUS).performClick();
        assertEquals(NewsDetailsActivity.class, AppHost.next(search).getClass());
    }

    @Test
    public void adminAddsEditsAndDeletesNews() throws Exception {
        Activity travel = news(TravelHost.ADMIN);
        travel.findViewById(R.id.add_iv).performClick();
        Activity add = AppHost.next(travel);
        assertEquals(AddNewsActivity.class, add.getClass());
        add.findViewById(R.id.btn_submit).performClick();
        // An empty form is refused with the heading toast.
        assertEquals("Please enter the heading", AppHost.toast());
        AppHost.settle();

        set(add, R.id.et_news_heading, "Fog at Pune");
        set(add, R.id.et_news_desc, "Low visibility expected at dawn.");
        set(add, R.id.autoCompleteCityTextView, "Pune");
        attachPicture(add);
        AppHost.settle();
        add.findViewById(R.id.btn_submit).performClick();
        AppHost.settle();
        assertEquals("News posted successfully", AppHost.toast());
        assertTrue(add.isFinishing());
        AppHost.back();
        RecyclerView list = travel.findViewById(R.id.news_recycler_view);
        // The new item is first in the static list. Pune is stored as city id "2", and the
        // attached picture as a base64 JPEG data URL.
        assertEquals("Fog at Pune", NewsFragment.newsList.get(0).getTitle());
        assertEquals("2", NewsFragment.newsList.get(0).getCityId());
        assertTrue(NewsFragment.newsList.get(0).getImage().startsWith("data:image/jpeg;base64,"));

        row(list, "Fog at Pune").findViewById(R.id.iv_edit_news).performClick();
        Activity edit = AppHost.next(travel);
        AppHost.settle();
        // The edit screen opens filled in from the item, city included.
        assertEquals("Pune", ((TextView) edit.findViewById(R.id.autoCompleteCityTextView)).getText().toString());
        set(edit, R.id.et_news_heading, "Thick fog at Pune");
        // The picture is removed, and that is confirmed.
        edit.findViewById(R.id.btn_remove_attached_img).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        edit.findViewById(R.id.btn_submit).performClick();
        AppHost.settle();
        assertEquals("News updated successfully", AppHost.toast());
        AppHost.back();
        // Back to the tab after another one: the news list is a new one, and the delete is sent once.
        travel.findViewById(R.id.general_info_tv).performClick();
        AppHost.settle();
        travel.findViewById(R.id.news_tv).performClick();
        AppHost.settle();
        list = travel.findViewById(R.id.news_recycler_view);
        assertTrue(texts(list).contains("Thick fog at Pune"));
        // After the picture is removed and the edit is sent, the reloaded item's image is an empty
        // string, not null.
        assertEquals("", NewsFragment.newsList.get(0).getImage());

        row(list, "Thick fog at Pune").findViewById(R.id.iv_delete_news).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        // The delete removes only that row from the same list, and its toast reads the same as the
        // update's.
        assertTrue(!texts(list).contains("Thick fog at Pune"));
        assertTrue(texts(list).contains(RUNWAY));
        assertEquals("News updated successfully", AppHost.toast());
    }

    /** Picks a picture from the library and crops it, as the gallery and the crop screen answer. */
    private static void attachPicture(Activity add) throws Exception {
        // Prepares external storage for pictures before the upload icon is tapped.
        AppHost.picturesInExternalStorage();
        add.findViewById(R.id.iv_upload_image).performClick();
        // Item 1 of the picker dialog leads to the gallery intent captured next. Its result is an
        // 8x8 PNG in the cache folder.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        File picture = new File(add.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        Intent crop = shadowOf(add).getNextStartedActivityForResult().intent;
        // The crop screen is answered by writing an 8x8 PNG to NAG/temp_img in the public pictures
        // folder, then returning a result that carries an output extra.
        File cropped = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "NAG"), "temp_img");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", "done"));
    }

    private static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Activity news(String email) {
        Activity travel = TravelHost.drawer(email, 7);
        travel.findViewById(R.id.news_tv).performClick();
        AppHost.settle();
        return travel;
    }
}
