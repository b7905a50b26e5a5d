package com.raltaria.nagapp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The members area's part of the host: Home for the paid member of members.json, its drawer, the
 * texts a screen shows and the network switch.
 */
public final class MembersHost {

    public static final String DATA = "src/test/resources/backend/members.json";

    private MembersHost() {
    }

    /** Loads members.json and logs in as its validated, paid member; returns Home. */
    public static Activity home() {
        return home("member@example.com");
    }

    public static Activity home(String email) {
        AppHost.backend(DATA);
        AppHost.picturesInExternalStorage();
        return AppHost.logIn(email, "secret123");
    }

    /** Taps the drawer entry with this title. */
    public static void drawer(Activity home, int title) {
        ListView menu = home.findViewById(R.id.menu_list);
        String wanted = home.getString(title);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.title)).getText().toString().equals(wanted)) {
                menu.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no drawer entry " + wanted);
    }

    /** The next activity this one started, built and followed. */
    public static Activity next(Activity current) {
        AppHost.settle();
        Intent intent = shadowOf(current).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return AppHost.follow(AppHost.open(intent));
    }

    /** The shown texts under this view, in order, RecyclerViews laid out first. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 4000);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first shown view under root whose text is this one. */
    public static View withText(View root, String text) {
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row or button that holds the shown text. */
    public static void tap(View root, String text) {
        View view = withText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static void online(Context context, boolean online) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? manager.getActiveNetworkInfo() : null);
    }
}
