/*
 * Covers the update and rating prompts that BaseUpdateActivity drives for MainActivity and
 * FootballLiveTVActivity. Update info is JSON with short keys; as the tests use them, v is the
 * version, vt the title, vd the description, vu the store URL, ve whether Not Now only dismisses,
 * igd true suppresses the dialog, and vrm feeds the redirect flag. parseUpdateInfo both parses and
 * caches into the update_info_pref preferences. A downloaded_time stamp in that file keeps the
 * home screen from fetching again on the same day. Fetches use the base URL in the
 * cricketlive.updateBaseUrl system property, which is restored after each test.
 */
package com.daltemex.cricketlive;

import static com.daltemex.cricketlive.TestSupport.click;
import static com.daltemex.cricketlive.TestSupport.feed;
import static com.daltemex.cricketlive.TestSupport.title;
import static com.daltemex.cricketlive.TestSupport.waitFor;
import static com.daltemex.cricketlive.TestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.daltemex.cricketlive.data.UpdateInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    /**
     * Read once when the class loads, so the value configured for the run can be put back after a
     * test repoints it.
     */
    private static final String UPDATE_BASE = System.getProperty("cricketlive.updateBaseUrl");

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void restoreUpdateBase() {
        System.setProperty("cricketlive.updateBaseUrl", UPDATE_BASE);
    }

    private SharedPreferences updatePrefs() {
        return context.getSharedPreferences("update_info_pref", Context.MODE_PRIVATE);
    }

    /** Caches the info as a fetch would, with the day's fetch already done. */
    private void cache(String json) {
        BaseUpdateActivity.parseUpdateInfo(json, context);
        // Stamping the fetch time as now makes the screen use the cached info instead of fetching.
        updatePrefs().edit().putLong("downloaded_time", System.currentTimeMillis()).commit();
    }

    private static boolean dialogShowing() {
        return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
    }

    @Test
    public void homeScreenFetchesOnceADayAndOffersTheUpdate() throws Exception {
        // With no stamp yet, the home screen fetches, caches version 2 and records when it
        // fetched.
        System.setProperty("cricketlive.updateBaseUrl", feed("update/"));
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        AlertDialog dialog = waitForDialog();
        assertEquals("Update Available", title(dialog));
        assertEquals(2, BaseUpdateActivity.readCachedUpdateInfo(context).getCurVersion());
        long fetched = updatePrefs().getLong("downloaded_time", -1);
        assertTrue(fetched > 0);

        System.setProperty("cricketlive.updateBaseUrl", feed("missing/"));
        // A second check on the same day does not fetch: the stamp stays the same although the URL
        // now points at a missing feed.
        home.checkForUpdates();
        assertEquals(fetched, updatePrefs().getLong("downloaded_time", -1));

        // Update opens the store page through an ACTION_VIEW intent on the market URL.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.daltemex.cricketlive", store.getDataString());
    }

    @Test
    public void notNowDismissesOrClosesAndNothingShowsWithoutANewerVersion() {
        // ve true lets Not Now simply close the dialog; with ve false, Not Now finishes the
        // screen.
        cache("{\"v\":2,\"vt\":\"New\",\"vd\":\"d\",\"vu\":\"market://x\",\"ve\":true}");
        MainActivity dismissable = Robolectric.setupActivity(MainActivity.class);
        click(waitForDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialogShowing());
        assertFalse(dismissable.isFinishing());

        cache("{\"v\":2,\"vt\":\"New\",\"vd\":\"d\",\"vu\":\"market://x\",\"ve\":false}");
        MainActivity forced = Robolectric.setupActivity(MainActivity.class);
        click(waitForDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(forced.isFinishing());

        // Neither version 1 nor an info with igd set produces a dialog.
        for (String json : new String[] { "{\"v\":1,\"vt\":\"Same\",\"vd\":\"d\",\"vu\":\"market://x\"}",
                "{\"v\":2,\"vt\":\"Ignored\",\"vd\":\"d\",\"vu\":\"market://x\",\"igd\":true}" }) {
            cache(json);
            Robolectric.setupActivity(MainActivity.class);
            // A condition that is already true still idles the looper once, which gives any dialog
            // the chance to appear.
            waitFor(() -> true);
            assertFalse(json, dialogShowing());
        }
    }

    @Test
    public void requiredUpdateTakesTheChannelClick() {
        Intent extras = new Intent(context, FootballLiveTVActivity.class)
                .putExtra("cricketdataurl", feed("channels.json")).putExtra("cricketmetaurl", feed("channels.version.txt"));
        for (boolean dialogSkipped : new boolean[] { true, false }) {
            // Both passes mark the update with vrm; igd decides whether a channel click goes
            // straight to the update URL or shows the Required dialog and starts nothing.
            cache("{\"v\":2,\"vt\":\"Required\",\"vd\":\"d\",\"vu\":\"market://update\",\"vrm\":true,\"igd\":" + dialogSkipped + "}");
            FootballLiveTVActivity screen = Robolectric.buildActivity(FootballLiveTVActivity.class, extras).setup().get();
            ListView list = (ListView) screen.findViewById(R.id.list_view);
            // The channel feed must fill the list before an item can be clicked.
            waitFor(() -> list.getAdapter().getCount() > 0);
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            Intent started = shadowOf(screen).getNextStartedActivity();
            if (dialogSkipped) {
                assertEquals("market://update", started.getDataString());
            } else {
                assertNull(started);
                assertEquals("Required", title(waitForDialog()));
            }
        }
    }

    @Test
    public void ratingPromptFromTheThirdLaunchUntilAnswered() {
        cache("{\"v\":1,\"vt\":\"Same\",\"vd\":\"d\"}");
        MainActivity second = null;
        // The first two launches show no rating prompt, so back finishes the screen at once.
        for (int launch = 1; launch <= 2; launch++) {
            second = Robolectric.setupActivity(MainActivity.class);
        }
        second.onBackPressed();
        assertTrue(second.isFinishing());

        for (int answer : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
            // Setting launched to 3 and rated to false makes the next launch one where back shows
            // the prompt.
            context.getSharedPreferences("pref", 0).edit().putBoolean("rated", false).putInt("launched", 3).commit();
            MainActivity third = Robolectric.setupActivity(MainActivity.class);
            third.onBackPressed();
            AlertDialog rate = waitForDialog();
            assertEquals("RATE US", title(rate));
            assertFalse(third.isFinishing());
            click(rate, answer);
            if (answer == DialogInterface.BUTTON_POSITIVE) {
                // Rating opens the store page; declining lets the screen finish. After either
                // answer, later launches close on back without asking.
                assertEquals("market://details?id=com.daltemex.cricketlive", shadowOf(third).getNextStartedActivity().getDataString());
            } else {
                assertTrue(third.isFinishing());
            }
            MainActivity later = Robolectric.setupActivity(MainActivity.class);
            later.onBackPressed();
            assertTrue(later.isFinishing());
        }
    }

    @Test
    public void updateInfoDefaultsCacheAndRequirement() {
        // With nothing cached no update is required, and JSON without v is rejected and nothing is
        // cached.
        assertFalse(BaseUpdateActivity.isUpdateRequired(context));
        assertNull(BaseUpdateActivity.parseUpdateInfo("{\"vt\":\"no version\"}", context));
        assertNull(BaseUpdateActivity.readCachedUpdateInfo(context));

        // With only v given, every other field takes its default, and the cached copy reads back
        // the same values.
        UpdateInfo parsed = BaseUpdateActivity.parseUpdateInfo("{\"v\":5}", context);
        assertEquals("Update Available", parsed.getVersionTitle());
        assertEquals("Please Update the app to play all the video formats", parsed.getVersionDesc());
        assertEquals("market://details?id=com.daltemex.cricketlive", parsed.getVersionUrl());
        assertTrue(parsed.isDismissable());
        assertTrue(parsed.isRedirectToMarket());
        assertTrue(parsed.isDialogEnabled());
        UpdateInfo cached = BaseUpdateActivity.readCachedUpdateInfo(context);
        assertEquals(5, cached.getCurVersion());
        assertEquals(parsed.getVersionUrl(), cached.getVersionUrl());
        assertEquals(parsed.isDismissable(), cached.isDismissable());
        assertTrue(BaseUpdateActivity.isUpdateRequired(context));

        // Turning off vrm and ve and setting igd clears both flags and makes the update no longer
        // required.
        BaseUpdateActivity.parseUpdateInfo("{\"v\":5,\"vrm\":false,\"ve\":false,\"igd\":true}", context);
        cached = BaseUpdateActivity.readCachedUpdateInfo(context);
        assertFalse(cached.isDismissable());
        assertFalse(cached.isDialogEnabled());
        assertFalse(BaseUpdateActivity.isUpdateRequired(context));
        // Version 1 is not treated as an update that must be installed.
        BaseUpdateActivity.parseUpdateInfo("{\"v\":1}", context);
        assertFalse(BaseUpdateActivity.isUpdateRequired(context));
    }
}
