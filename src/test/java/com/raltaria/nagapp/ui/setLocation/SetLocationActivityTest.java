/*
 * Checks three things about choosing a city on the location screen: the city is stored, announced
 * by toast and the screen closes. A freshly opened location screen then shows the stored city.
 */
package com.raltaria.nagapp.ui.setLocation;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.MembersHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SetLocationActivityTest {

    @Test
    public void pickingACitySavesAndSendsIt() {
        Activity home = MembersHost.home();
        home.findViewById(R.id.iv_location).performClick();
        Activity setLocation = MembersHost.next(home);
        AutoCompleteTextView city = setLocation.findViewById(R.id.tv_auto_complete_city);
        ListAdapter cities = city.getAdapter();
        // The city adapter offers three entries, with Delhi at position 1.
        assertEquals(3, cities.getCount());
        assertEquals("Delhi", cities.getItem(1));

        city.setText("Delhi");
        // The item listener is called directly with position 1 and no parent or view, after the
        // text has been set the way a user's pick would leave it.
        city.getOnItemClickListener().onItemClick(null, null, 1, 1);
        AppHost.settle();

        // The stored id is "2" for list position 1, so the saved value is not the position itself.
        assertEquals("2", SharedPrefs.getAppLocationId(setLocation));
        assertEquals("Delhi city selected", AppHost.toast());
        assertTrue(setLocation.isFinishing());
        // A new instance, not the finished one, shows that the choice outlives the screen that
        // made it.
        Activity again = AppHost.open(new Intent(home, SetLocationActivity.class));
        AppHost.settle();
        assertTrue(MembersHost.texts(again.findViewById(R.id.selected_panel)).contains("Delhi"));
    }
}
