/*
 * Exercises channel lists on the pager's fifth tab, on the TV screen with a fresh fetch and then
 * with its cache, on a TV screen whose fetch fails, and on the country and links screens with
 * their item clicks. shown waits until a list's load has settled before reading its names, so each
 * assertion sees finished rows. The config URL property is set in one test and cleared after every
 * test.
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
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daltemex.cricketlive.data.Country;
import com.daltemex.cricketlive.data.CountryListParser;
import com.daltemex.cricketlive.ui.ScoreListFragment;
import com.daltemex.cricketlive.update.UpdateNetwork;
import com.daltemex.cricketlive.update.UpdatePrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {

    /** channels.json's groups by rank, as its player is not installed. */
    private static final List<String> CHANNELS = Arrays.asList("Sky Cricket", "Star Cricket", "Store");

    /**
     * Only the first test sets the property; clearing it keeps it from leaking into tests run
     * after it.
     */
    @After
    public void clearConfigUrl() {
        System.clearProperty("cricketlive.configUrl");
    }

    /** The names a channel list shows once its fetch for the tag is done. */
    private static List<String> shown(View root, int listId, String tag) {
        ListView list = (ListView) root.findViewById(listId);
        // Three conditions must hold together: when a tag is given, a preference under it exists;
        // the refresh indicator is gone; and the adapter has rows. A null tag skips the first
        // condition.
        waitFor(() -> (tag == null || UpdatePrefs.getPreference(RuntimeEnvironment.getApplication(), tag) != null)
                && root.findViewById(R.id.refresh_indicator).getVisibility() == View.GONE && list.getAdapter().getCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_view_name)).getText().toString());
        }
        return names;
    }

    private static View startTv(String data) {
        // cricketdataurl names the channel list and cricketmetaurl the version file; the decor
        // view is returned so shown can reach both the list and the refresh indicator.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FootballLiveTVActivity.class)
                .putExtra("cricketdataurl", data).putExtra("cricketmetaurl", feed("channels.version.txt"));
        return Robolectric.buildActivity(FootballLiveTVActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    private static CountrySpecificTVLinksActivity startCountry(Country country) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountrySpecificTVLinksActivity.class);
        return Robolectric.buildActivity(CountrySpecificTVLinksActivity.class, intent.putExtra("country_info", country)).setup().get();
    }

    private static CountrySpecificTVLinksActivity startIndia() throws Exception {
        CountryListParser countries = new CountryListParser();
        // The country list is fetched through UpdateNetwork with null for the other three
        // arguments, and its first entry is opened.
        countries.accept(UpdateNetwork.execute(feed("countries.json"), null, null, null).getBody());
        return startCountry((Country) countries.getCountries().get(0));
    }

    @Test
    public void channelListsShowTheFeedAndAgainItsCacheWhenTheVersionIsUnchanged() throws Exception {
        System.setProperty("cricketlive.configUrl", feed("config.txt"));
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        PagerMainActivity pager = Robolectric.buildActivity(PagerMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ((ViewPager) pager.findViewById(R.id.pager)).setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by type rather than by position, taking the first
        // ScoreListFragment the manager holds.
        Fragment tab5 = pager.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ScoreListFragment).findFirst().get();
        assertEquals(CHANNELS, shown(tab5.getView(), R.id.list_view, "Channels"));

        // The first TV start must store the CricketLiveTV preference before its rows count as
        // loaded.
        assertEquals(CHANNELS, shown(startTv(feed("channels.json")), R.id.list_view, "CricketLiveTV"));
        // What the second start shows can only have come from the cache.
        UpdateNetwork.writeCache(RuntimeEnvironment.getApplication(), "{\"d\":[{\"m\":\"Cached\",\"u\":\"http://127.0.0.1/c\"}]}",
                feed("channels.json"), null);
        // The tag is null because the preference from the first start already exists, so waiting
        // on it would prove nothing; the single "Cached" row shows the cache was used instead of
        // the feed's three groups.
        assertEquals(Arrays.asList("Cached"), shown(startTv(feed("channels.json")), R.id.list_view, null));
    }

    @Test
    public void channelFetchFailureShowsTheRetryDialog() throws Exception {
        // A cache that fails to parse is not shown as a loaded list.
        UpdateNetwork.writeCache(RuntimeEnvironment.getApplication(), "not json", feed("missing.json"), null);
        View root = startTv(feed("missing.json"));
        assertEquals("Could not get Data", title(waitForDialog()));
        // The progress layout stays VISIBLE, so no list was shown in its place.
        assertEquals(View.VISIBLE, root.findViewById(R.id.main_progress_layout).getVisibility());
    }

    @Test
    public void countryScreenListsItsChannelsAndCancelOfAFailedLoadCloses() throws Exception {
        assertEquals(CHANNELS, shown(startIndia().getWindow().getDecorView(), R.id.live_tv_links_list, null));

        Country nowhere = new Country();
        // The country's u points at a feed that does not exist, so its load fails and the retry
        // dialog appears.
        nowhere.readJson(new JSONObject().put("i", "xx").put("v", "1").put("u", feed("missing.json")).put("n", "Nowhere"));
        CountrySpecificTVLinksActivity failed = startCountry(nowhere);
        AlertDialog dialog = waitForDialog();
        assertEquals("Could not get Data", title(dialog));
        // Cancel on a failed load finishes the activity instead of leaving an empty screen.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(failed.isFinishing());
    }

    @Test
    public void clickOpensTheLinkTheStoreOrTheLinksScreen() throws Exception {
        CountrySpecificTVLinksActivity screen = startIndia();
        shown(screen.getWindow().getDecorView(), R.id.live_tv_links_list, null);
        ListView list = (ListView) screen.findViewById(R.id.live_tv_links_list);

        shadowOf(list).performItemClick(1);
        // Each getNextStartedActivity takes the intent off the queue, so every click is checked
        // against the activity it alone started.
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // Row 1 plays its link directly: the player receives the URL as its data extra.
        assertEquals(feed("live/star.m3u8"), play.getStringExtra("data"));

        shadowOf(list).performItemClick(2);
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Row 2 opens a market view intent instead of playing anything.
        assertEquals("market://details?id=com.example.player", store.getDataString());

        shadowOf(list).performItemClick(0);
        Intent links = shadowOf(screen).getNextStartedActivity();
        // Row 0 opens the links screen, which is then built from that very intent so its own list
        // and click can be checked.
        assertEquals(MediaIntermediateScreen.class.getName(), links.getComponent().getClassName());
        MediaIntermediateScreen linkScreen = Robolectric.buildActivity(MediaIntermediateScreen.class, links).setup().get();
        assertEquals(Arrays.asList("Sky HD", "Sky SD"), shown(linkScreen.getWindow().getDecorView(), R.id.live_tv_links_list, null));
        shadowOf((ListView) linkScreen.findViewById(R.id.live_tv_links_list)).performItemClick(1);
        Intent rtsp = shadowOf(linkScreen).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), rtsp.getComponent().getClassName());
        assertEquals("rtsp://127.0.0.1:8554/sky2", rtsp.getStringExtra("data"));
    }
}
