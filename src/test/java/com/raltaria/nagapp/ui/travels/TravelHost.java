package com.raltaria.nagapp.ui.travels;

import android.app.Activity;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps the offers and travel tests share: log in, take a position fix, pick a drawer entry,
 * read what a screen shows.
 */
public final class TravelHost {

    public static final String MEMBER = "member@example.com";
    public static final String ADMIN = "admin@example.com";

    private TravelHost() {
    }

    /** Logs in with the travel data, gives Home a position fix, and opens the drawer entry with this menu id. */
    public static Activity drawer(String email, int menuId) {
        AppHost.backend("src/test/resources/backend/travel.json");
        HomeActivity home = (HomeActivity) AppHost.logIn(email, "secret123");
        Location fix = new Location("gps");
        fix.setLatitude(19.0896);
        fix.setLongitude(72.8656);
        home.onLocationChanged(fix);
        ListView menu = home.findViewById(R.id.menu_list);
        for (int i = 0; i < HomeActivity.menuListModelList.size(); i++) {
            if (HomeActivity.menuListModelList.get(i).getId() == menuId) {
                menu.performItemClick(null, i, i);
            }
        }
        return AppHost.next(home);
    }

    /** The texts of the shown TextViews under this view, in layout order. */
    public static List<String> texts(View view) {
        if (view instanceof RecyclerView) {
            rows((RecyclerView) view);
        }
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Lays the list out and returns its row views. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The row of this list that shows the text. */
    public static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + list);
    }
}
