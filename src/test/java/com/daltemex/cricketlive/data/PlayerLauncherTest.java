/*
 * Tests PlayerLauncher's parsing of the player list string and how openStream picks what plays a
 * link. A list is comma-separated entries of package/activity, optionally followed by message,
 * title and enabled flag. The second test uses one activity and one list for every call, and
 * registering activities with the shadow package manager partway through turns missing players
 * into installed ones.
 */
package com.daltemex.cricketlive.data;

import static com.daltemex.cricketlive.TestSupport.title;
import static com.daltemex.cricketlive.TestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.daltemex.cricketlive.PlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerLauncherTest {

    @Test
    public void parsePlayersFillsDefaultsAndReadsTheEnabledFlag() {
        // Fields after package and activity are optional: p.one gets the default message and
        // title, "0" clears the enabled flag, and any other flag, such as "x", reads as enabled.
        ArrayList<?> players = PlayerLauncher.parsePlayers("p.one/p.one.Play,p.two/p.two.Play/Get it/Need it/0,p.three/p.three.Play/m/t/x");
        assertEquals(Arrays.asList("p.one p.one.Play Your Device does not support the video link. Please install the external player"
                + " to watch these links Player Required true", "p.two p.two.Play Get it Need it false", "p.three p.three.Play m t true"),
                players.stream().map(o -> (PlayerOption) o).map(p -> String.join(" ", p.getPackageName(), p.getActivityName(),
                        p.getMessage(), p.getTitle(), String.valueOf(p.isEnabled()))).collect(Collectors.toList()));
        // Both null input and an entry without an activity part give null rather than an empty
        // list.
        assertNull(PlayerLauncher.parsePlayers(null));
        assertNull(PlayerLauncher.parsePlayers("p.one"));
    }

    @Test
    public void openStreamUsesAnInstalledEnabledPlayerElsePlayerActivityElseTheInstallDialog() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View view = activity.getWindow().getDecorView();
        ArrayList players = PlayerLauncher.parsePlayers("p.off/p.off.Play/m/Off/0,p.on/p.on.Play/Get it/On Player");
        // p.off has flag 0 and is skipped, so p.on is the enabled player; neither is installed
        // yet, so no installed player is found.
        assertEquals("p.on", PlayerLauncher.findEnabledPlayer(players).getPackageName());
        assertNull(PlayerLauncher.findInstalledPlayer(players, activity));

        // rtsp and http links go to the app's PlayerActivity, with the link in the "data" extra,
        // even though no player is installed.
        for (String link : new String[] {"rtsp://h/s", "http://h/s"}) {
            PlayerLauncher.openStream(activity, link, view, players);
            Intent play = shadowOf(activity).getNextStartedActivity();
            assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(link, play.getStringExtra("data"));
        }
        // With no installed player, an mms link starts nothing and instead shows the install
        // dialog, titled with the enabled player's title field.
        PlayerLauncher.openStream(activity, "mms://h/s", view, players);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("On Player", title(waitForDialog()));

        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("p.off", "p.off.Play"));
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("p.on", "p.on.Play"));
        // Once both are installed, p.on is still chosen over the disabled p.off and receives the
        // link as "data_url".
        PlayerLauncher.openStream(activity, "mms://h/s", view, players);
        Intent external = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("p.on", "p.on.Play"), external.getComponent());
        assertEquals("mms://h/s", external.getStringExtra("data_url"));
    }
}
