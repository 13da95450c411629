/*
 * Tests the splash screen's config load, which reads its URL from the cricketlive.configUrl system
 * property. Each test points that property at the local feed server. A successful load starts
 * PagerMainActivity with the parsed MatchInfo as the "config" extra and finishes the splash. A
 * failed load shows a "Could not get Data" dialog: retry fetches again and cancel closes the
 * splash. The property is cleared after each test so that every test sets its own.
 */
package com.daltemex.cricketlive;

import static com.daltemex.cricketlive.TestSupport.click;
import static com.daltemex.cricketlive.TestSupport.feed;
import static com.daltemex.cricketlive.TestSupport.title;
import static com.daltemex.cricketlive.TestSupport.waitFor;
import static com.daltemex.cricketlive.TestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.daltemex.cricketlive.data.MatchInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @After
    public void clearConfigUrl() {
        System.clearProperty("cricketlive.configUrl");
    }

    private static Intent waitForStart(SplashScreenActivity splash) {
        // Peeking leaves the intent queued so getNextStartedActivity can return it. waitFor keeps
        // the looper running until the background load has led to a start.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void loadedConfigOpensThePagerWithIt() {
        System.setProperty("cricketlive.configUrl", feed("config.txt"));
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);

        Intent next = waitForStart(splash);
        assertEquals(PagerMainActivity.class.getName(), next.getComponent().getClassName());
        MatchInfo config = (MatchInfo) next.getSerializableExtra("config");
        // The sample config holds five streams, and its match message is the channel version feed
        // address.
        assertEquals(5, config.getStreams().size());
        assertEquals(feed("channels.version.txt"), config.getMatchMessage());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failingServerShowsRetryWhichLoadsAgainAndCancelWhichCloses() {
        System.setProperty("cricketlive.configUrl", feed("missing.txt"));
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        AlertDialog dialog = waitForDialog();
        assertEquals("Could not get Data", title(dialog));

        // Pointing the property at a working feed before retrying shows that retry reads the URL
        // afresh.
        System.setProperty("cricketlive.configUrl", feed("config.txt"));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(PagerMainActivity.class.getName(), waitForStart(splash).getComponent().getClassName());

        System.setProperty("cricketlive.configUrl", feed("missing.txt"));
        SplashScreenActivity cancelled = Robolectric.setupActivity(SplashScreenActivity.class);
        AlertDialog second = waitForDialog();
        click(second, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(cancelled.isFinishing());
    }
}
