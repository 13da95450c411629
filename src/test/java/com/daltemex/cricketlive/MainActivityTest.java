/*
 * Checks the navigation drawer screen: the drawer shows on a first launch, its rows and several
 * menu items switch sections, two menu items leave for another activity or the store, and a second
 * launch reopens the last section with the drawer shut. assertSection checks a section's title,
 * checked row, stored tab and closed drawer together.
 */
package com.daltemex.cricketlive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Robolectric draws no frames, so the drawer's slide is finished by drawing one after it. */
    private static void drawAfterAnimations(MainActivity home) {
        // Advancing the clock a second lets posted animation steps run before the frame is drawn;
        // the closing idle runs whatever the draw posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertSection(MainActivity home, int position) {
        drawAfterAnimations(home);
        String name = home.getResources().getStringArray(R.array.planets_array)[position];
        assertEquals(name, String.valueOf(home.getActionBar().getTitle()));
        assertEquals(position, home.drawerList.getCheckedItemPosition());
        // The -1 default makes a missing "curtab" entry fail instead of passing for position 0.
        assertEquals(position, home.getSharedPreferences("pref", 0).getInt("curtab", -1));
        assertFalse(home.drawerLayout.isDrawerOpen(home.drawerList));
    }

    @Test
    public void drawerOpensOnFirstLaunchOnlyAndRowsAndMenuSelectSectionsOrLeave() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        assertTrue(home.drawerLayout.isDrawerOpen(home.drawerList));
        ListView rows = (ListView) home.findViewById(R.id.left_drawer);
        String[] listed = new String[rows.getAdapter().getCount()];
        for (int i = 0; i < listed.length; i++) {
            listed[i] = (String) rows.getAdapter().getItem(i);
        }
        assertArrayEquals(home.getResources().getStringArray(R.array.planets_array), listed);

        // The row click goes through the list with a null view and an id equal to the position.
        rows.performItemClick(null, 2, 2);
        assertSection(home, 2);
        // The menu is driven once by calling onOptionsItemSelected directly and then through
        // clickMenuItem, covering both paths.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_indiantv));
        assertSection(home, 1);
        shadowOf(home).clickMenuItem(R.id.menu_videohighlights);
        assertSection(home, 4);

        shadowOf(home).clickMenuItem(R.id.menu_crickettv);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FootballLiveTVActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.menu_rateus);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.daltemex.cricketlive", store.getDataString());

        // The second launch shares the stored preferences, so it opens at the last section, 4,
        // with the drawer closed.
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        assertSection(again, 4);
    }
}
