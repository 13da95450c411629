/*
 * Starts PlayerActivity with a stream link and an optional player list, then makes the VideoView
 * report an error to see which dialog follows and what its buttons do. Three activities stay open
 * together, so the network change near the end applies to the first one's next error. All three
 * are paused and stopped at the end.
 */
package com.daltemex.cricketlive;

import static com.daltemex.cricketlive.TestSupport.click;
import static com.daltemex.cricketlive.TestSupport.feed;
import static com.daltemex.cricketlive.TestSupport.title;
import static com.daltemex.cricketlive.TestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.VideoView;

import com.daltemex.cricketlive.data.PlayerLauncher;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private static ActivityController<PlayerActivity> start(String link, ArrayList players) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("data", link);
        return Robolectric.buildActivity(PlayerActivity.class, intent.putExtra("players", players)).setup();
    }

    /** The player fails: the VideoView reports an error to the activity's listener. */
    private static AlertDialog fail(VideoView video) {
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        return waitForDialog();
    }

    @Test
    public void playsTheLinkAndItsErrorDialogsRetryInstallOrClose() {
        String link = feed("live/star.m3u8");
        ActivityController<PlayerActivity> plain = start(link, null);
        VideoView video = (VideoView) plain.get().findViewById(R.id.player);
        // The link must reach the VideoView unchanged, and playback must already be started.
        assertEquals(link, shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        AlertDialog couldNotPlay = fail(video);
        assertEquals("Could Not Play", title(couldNotPlay));
        // Stopping first means the START state after the positive click can only come from the
        // retry restarting playback.
        video.stopPlayback();
        click(couldNotPlay, DialogInterface.BUTTON_POSITIVE);
        assertFalse(couldNotPlay.isShowing());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        ActivityController<PlayerActivity> withPlayers = start(link,
                PlayerLauncher.parsePlayers("com.example.player/com.example.player.PlayActivity/Install it/Player Required/1"));
        AlertDialog notSupported = fail((VideoView) withPlayers.get().findViewById(R.id.player));
        assertEquals("Format Not Supported", title(notSupported));
        click(notSupported, DialogInterface.BUTTON_POSITIVE);
        // Accepting leads to the required-player dialog, whose title comes from the parsed string.
        assertEquals("Player Required", title(waitForDialog()));

        ActivityController<PlayerActivity> noneEnabled = start(link,
                PlayerLauncher.parsePlayers("com.example.player/com.example.player.PlayActivity/Install it/Player Required/0"));
        click(fail((VideoView) noneEnabled.get().findViewById(R.id.player)), DialogInterface.BUTTON_POSITIVE);
        assertFalse(noneEnabled.get().isFinishing());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // From here the active network is disconnected Wi-Fi, so the next error on the first
        // player's video is reported as a lost network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        AlertDialog noNetwork = fail(video);
        assertEquals("No Network", title(noNetwork));
        click(noNetwork, DialogInterface.BUTTON_NEGATIVE);
        // Cancel on the network dialog finishes the activity.
        assertTrue(plain.get().isFinishing());

        // Stopping ends the activities' playback watchdogs.
        plain.pause().stop();
        withPlayers.pause().stop();
        noneEnabled.pause().stop();
    }
}
