package com.raltaria.nagapp.ui.forums;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.home.HomeActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the social screens' tests share: log in, open a drawer entry, read lists, pick dates.
 * Screens are followed as on a device, by AppHost.next and AppHost.back.
 */
public final class SocialHost {

    public static final String DATA = "src/test/resources/backend/social.json";
    public static final String MEMBER = "member@example.com";
    public static final String ADMIN = "admin@example.com";
    public static final String EXECUTIVE = "exec@example.com";

    private SocialHost() {
    }

    /** Logs in as this member and taps the drawer entry with this menu id; returns the screen it opens. */
    public static Activity drawer(String email, int menuId) {
        return drawer(home(email), menuId);
    }

    /** Taps the drawer entry with this menu id on Home; returns the screen it opens. */
    public static Activity drawer(Activity home, int menuId) {
        if (!(home instanceof HomeActivity)) {
            throw new AssertionError("not at Home: " + home);
        }
        ListView menu = home.findViewById(R.id.menu_list);
        for (int i = 0; i < HomeActivity.menuListModelList.size(); i++) {
            if (HomeActivity.menuListModelList.get(i).getId() == menuId) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
                return AppHost.next(home);
            }
        }
        throw new AssertionError("no menu entry " + menuId);
    }

    /** Starts the app and logs in as this member; returns Home. */
    public static Activity home(String email) {
        return AppHost.logIn(email, "secret123");
    }

    /** The rows of a list, laid out. */
    public static List<View> rows(RecyclerView list) {
        AppHost.settle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Sets the date picker dialog on screen to this day (month from 0) and taps OK. */
    public static void pickDate(int year, int month, int day) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, pickers);
        pickers.get(2).setValue(year);
        pickers.get(1).setValue(month);
        pickers.get(0).setValue(day);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
