/*
 * Drives the pager screen from a config built in the test instead of from the splash: openPager
 * parses the config JSON into a MatchInfo and passes it as an extra. It checks the tab titles and
 * fragment types, each tab's rows and what a click starts, the retry and cancel dialogs of failing
 * tabs, and how the match parsers and MatchAdapter turn the same XML into lists and row text.
 * showTab forces a page's fragment into being and waits for its list to fill.
 */
package com.daltemex.cricketlive;

import static com.daltemex.cricketlive.TestSupport.click;
import static com.daltemex.cricketlive.TestSupport.feed;
import static com.daltemex.cricketlive.TestSupport.title;
import static com.daltemex.cricketlive.TestSupport.waitFor;
import static com.daltemex.cricketlive.TestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.daltemex.cricketlive.adapters.MatchAdapter;
import com.daltemex.cricketlive.data.Country;
import com.daltemex.cricketlive.data.MatchDetails;
import com.daltemex.cricketlive.data.MatchInfo;
import com.daltemex.cricketlive.data.MatchListParser;
import com.daltemex.cricketlive.data.ScorecardResponse;
import com.daltemex.cricketlive.data.TeamInfo;
import com.daltemex.cricketlive.ui.HighlightsFragment;
import com.daltemex.cricketlive.ui.InfoFragment;
import com.daltemex.cricketlive.ui.LiveTVFragment;
import com.daltemex.cricketlive.ui.ScoreListFragment;
import com.daltemex.cricketlive.ui.StatsFragment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class PagerTabsTest {

    private static PagerMainActivity openPager(String configJson) throws Exception {
        MatchInfo config = new MatchInfo();
        config.loadForDevice(configJson, RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PagerMainActivity.class).putExtra("config", config);
        return Robolectric.buildActivity(PagerMainActivity.class, intent).setup().get();
    }

    private static String sampleConfig() throws Exception {
        // The sample config is read relative to the working directory, and its fixed host prefix
        // is rewritten to feed(""), so every URL in it points where feed places the others.
        return new String(Files.readAllBytes(Paths.get("stubs/feeds/config.txt")), "UTF-8")
                .replace("http://127.0.0.1:8089/", feed(""));
    }

    /** The list of the tab at the given page, once it holds rows. */
    private static ListView showTab(PagerMainActivity pager, int page, Class<? extends Fragment> type) {
        pager.viewPager.setCurrentItem(page);
        // instantiateItem followed by finishUpdate makes the adapter attach the page's fragment
        // now rather than on a later layout pass.
        Fragment tab = (Fragment) pager.pagerAdapter.instantiateItem(pager.viewPager, page);
        pager.pagerAdapter.finishUpdate(pager.viewPager);
        // The view exists only once the fragment has been created, so the type check and the list
        // lookup wait for it.
        waitFor(() -> tab.getView() != null);
        assertEquals(type, tab.getClass());
        ListView list = (ListView) tab.getView().findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    private static Intent clickRow(PagerMainActivity pager, ListView list, int position) {
        // performItemClick needs a view, so a bare one is made on the pager, and the id passed is
        // 0; getNextStartedActivity returns null if the click started nothing.
        list.performItemClick(new View(pager), position, 0);
        return shadowOf(pager).getNextStartedActivity();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pagerShowsOneTabPerStreamAndOpensSettings() throws Exception {
        PagerMainActivity pager = openPager(sampleConfig());
        String[] titles = { "Live Scores", "Countries", "Fixtures", "Highlights", "Channels" };
        Class<?>[] types = { LiveTVFragment.class, InfoFragment.class, StatsFragment.class, HighlightsFragment.class, ScoreListFragment.class };
        assertEquals(titles.length, pager.pagerAdapter.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.pagerAdapter.getPageTitle(i));
            assertEquals(types[i], pager.pagerAdapter.getItem(i).getClass());
        }
        // The indicator's first child holds the tabs, so its fifth child must carry the fifth
        // title.
        assertEquals("Channels", ((TextView) ((ViewGroup) ((ViewGroup) pager
                .findViewById(R.id.indicator)).getChildAt(0)).getChildAt(4)).getText().toString());

        pager.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
        assertEquals(SettingsActivity.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsListTheirFeedsAndClicksOpenWhatTheyShow() throws Exception {
        PagerMainActivity pager = openPager(sampleConfig());

        ListView matches = showTab(pager, 0, LiveTVFragment.class);
        assertEquals(3, matches.getAdapter().getCount());
        // The first row's intent carries the match's teams and status along with the config's
        // URLs, all rewritten to the feed location by sampleConfig.
        Intent details = clickRow(pager, matches, 0);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("India", ((TeamInfo) details.getSerializableExtra("team1")).getName());
        assertEquals("1", ((TeamInfo) details.getSerializableExtra("team2")).getCode());
        assertEquals("Play in Progress", details.getStringExtra("match status"));
        assertEquals(feed("scorecard.xml"), details.getStringExtra("scorecardUrl"));
        assertEquals(feed("commentary/match1_"), details.getStringExtra("commentryUrl"));
        assertEquals(feed("channels.json"), details.getStringExtra("cricketdataurl"));
        assertEquals(1, details.getIntExtra("crickettvstatus", -1));
        assertEquals("123", details.getStringExtra("intersialad"));

        ListView countries = showTab(pager, 1, InfoFragment.class);
        assertEquals(2, countries.getAdapter().getCount());
        Intent links = clickRow(pager, countries, 0);
        assertEquals(CountrySpecificTVLinksActivity.class.getName(), links.getComponent().getClassName());
        assertEquals("India", ((Country) links.getSerializableExtra("country_info")).getName());
        // The country screen also receives the player list, which holds one entry here.
        assertEquals(1, ((ArrayList) links.getSerializableExtra("players")).size());

        ListView fixtures = showTab(pager, 2, StatsFragment.class);
        assertEquals(1, fixtures.getAdapter().getCount());
        // Fixtures rows come from SimpleMatchAdapter; the single row shows its venue in
        // match_place.
        assertEquals("Lord's", text(fixtures.getAdapter().getView(0, null, fixtures), R.id.match_place));

        ListView videos = showTab(pager, 3, HighlightsFragment.class);
        assertEquals(2, videos.getAdapter().getCount());
        Intent video = clickRow(pager, videos, 1);
        // The second video opens its YouTube watch URL, pinned to the YouTube app's package.
        assertEquals("http://www.youtube.com/watch?v=vid002", video.getDataString());
        assertEquals("com.google.android.youtube", video.getPackage());
    }

    @Test
    public void aFailingTabFeedShowsRetryAndCancelClosesWhileEmpty() throws Exception {
        for (int position = 1; position <= 4; position++) {
            // Each config holds a single stream whose i is the loop position and whose URL fails,
            // so tabs with i from 1 to 4 each get a failing load.
            PagerMainActivity pager = openPager("{\"c\":[{\"n\":\"Tab\",\"u\":\"" + feed("missing-" + position) + "\",\"i\":" + position + "}]}");
            AlertDialog failed = waitForDialog();
            assertEquals("Could not get Data", title(failed));
            // Retry must fetch again and fail again, so a second, distinct dialog appears; cancel
            // on it then closes the pager, which still has no rows.
            click(failed, DialogInterface.BUTTON_POSITIVE);
            AlertDialog again = waitForDialog();
            assertTrue(again != failed);
            click(again, DialogInterface.BUTTON_NEGATIVE);
            assertTrue("tab " + position, pager.isFinishing());
        }
    }

    @Test
    public void matchRulesListsAndRows() throws Exception {
        String xml = new String(Files.readAllBytes(Paths.get("stubs/feeds/matches.xml")), "UTF-8");
        MatchListParser all = new MatchListParser();
        all.accept(xml);
        assertEquals(3, all.getMatches().size());
        ScorecardResponse upcoming = new ScorecardResponse();
        // accept returns true, and ScorecardResponse keeps one of the three matches, England's, as
        // the fixtures list.
        assertTrue(upcoming.accept(xml));
        assertEquals(1, upcoming.getMatches().size());
        assertEquals("England", ((MatchDetails) upcoming.getMatches().get(0)).getHomeTeamName());

        // The adapter is built without an activity, which is enough for getView here.
        MatchAdapter adapter = new MatchAdapter(RuntimeEnvironment.getApplication(), 0, null);
        adapter.setMatches(all.getMatches());
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        View live = adapter.getView(0, null, parent);
        // A live row reads as team, runs/wickets and overs: 132 for 3 after 25.2 overs for
        // England.
        assertEquals("England: 132/3 (25.2)", text(live, R.id.team1_score));
        assertEquals("Play in Progress", text(live, R.id.match_status));
        assertEquals(View.VISIBLE, live.findViewById(R.id.live_txtview).getVisibility());
        View recent = adapter.getView(1, null, parent);
        // A finished match shows its result text where a live one shows the score, and hides the
        // live marker.
        assertEquals("India won by 5 wickets", text(recent, R.id.team1_score));
        assertTrue(text(recent, R.id.match_status).startsWith("Starts 14 Dec"));
        assertEquals(View.GONE, recent.findViewById(R.id.live_txtview).getVisibility());
        View later = adapter.getView(2, null, parent);
        // A match with no result leaves the score empty, and getResultText is null.
        assertEquals("", text(later, R.id.team1_score));
        assertNull(((MatchDetails) adapter.getItem(2)).getResultText());
        // Passing the live row as convertView checks that a recycled view is cleared: both fields
        // come back empty, so the joined text is just " | ".
        View reused = adapter.getView(2, live, parent);
        assertEquals(" | ", text(reused, R.id.team1_score) + " | " + text(reused, R.id.match_status));
    }
}
