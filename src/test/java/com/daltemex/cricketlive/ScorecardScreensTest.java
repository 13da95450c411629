/*
 * Drives the scorecard screen (DetailsActivity) and its commentary list (DetailsListActivity)
 * under Robolectric against sample feeds from TestSupport.feed, and checks what each screen
 * renders and when it fetches again. Each test builds a screen from the intent that match()
 * assembles. It then runs the main looper with waitFor until a fetch lands, which shows as a new
 * matchData or currentMatch reference. Helpers read views back as strings joined by " | ", so one
 * assertion covers a whole row. Timed refreshes are driven by advancing the looper clock with
 * idleFor, and the @After hook empties the shared request queue.
 */
package com.daltemex.cricketlive;

import static com.daltemex.cricketlive.TestSupport.click;
import static com.daltemex.cricketlive.TestSupport.feed;
import static com.daltemex.cricketlive.TestSupport.title;
import static com.daltemex.cricketlive.TestSupport.waitFor;
import static com.daltemex.cricketlive.TestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.daltemex.cricketlive.data.TeamInfo;
import com.daltemex.cricketlive.network.VolleyManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScorecardScreensTest {

    /** Auto refreshes leave fetches running; their answers would reach the next test's setup. */
    @After
    public void cancelFetches() {
        // The predicate returns true for every request, so cancelAll clears the whole queue
        // whatever tag a request carries.
        VolleyManager.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(request -> true);
    }

    /** The extras LiveTVFragment gives a match. */
    private static Intent match(Class<?> screen, String scorecard, int tvStatus, String status) {
        // Both screens are started from the same extras, and only the target class varies. Keys
        // are matched by exact string, so spellings such as commentryUrl and the space in "match
        // status" must stay as they are.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("scorecardUrl", feed(scorecard));
        intent.putExtra("commentryUrl", feed("commentary/match1_"));
        intent.putExtra("team1", new TeamInfo("4", "India"));
        intent.putExtra("team2", new TeamInfo("1", "England"));
        intent.putExtra("crickettvstatus", tvStatus);
        intent.putExtra("match status", status);
        intent.putExtra("cricketdataurl", feed("channels.json"));
        intent.putExtra("cricketmetaurl", feed("channels.version.txt"));
        intent.putExtra("appinstalled", false);
        intent.putExtra("isonlyconstant", false);
        intent.putExtra("intersialad", "12");
        return intent;
    }

    private static DetailsActivity details(String scorecard, int tvStatus, String status) {
        // setup() takes the activity through create, start, resume and visible. Waiting for
        // matchData to be set means the first scorecard has been fetched and parsed before any
        // assertion runs.
        DetailsActivity screen = Robolectric.buildActivity(DetailsActivity.class, match(DetailsActivity.class, scorecard, tvStatus, status)).setup().get();
        waitFor(() -> screen.matchData != null);
        return screen;
    }

    private static DetailsListActivity commentary(String scorecard, int tvStatus, int rows) {
        DetailsListActivity screen = Robolectric.buildActivity(DetailsListActivity.class,
                match(DetailsListActivity.class, scorecard, tvStatus, "Play in Progress")).setup().get();
        // Requiring both the expected row count and a hidden refresh indicator waits for a
        // finished fetch, not a partly drawn list. For example, scorecard.xml yields 10 rows: six
        // summary rows plus four balls.
        waitFor(() -> screen.commentaryAdapter.getCount() == rows && !shown(screen, R.id.refresh_indicator));
        return screen;
    }

    private static boolean shown(Activity screen, int id) {
        // Only VISIBLE counts, so INVISIBLE and GONE both read as not shown.
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The texts of the given views under parent, joined by " | ". */
    private static String texts(View parent, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // A separator is added only once the builder holds text, so three views give "a | b |
            // c" with no leading bar. Every id is cast to TextView, so each one must name a
            // TextView or a subclass of it.
            texts.append(texts.length() > 0 ? " | " : "").append(((TextView) parent.findViewById(id)).getText());
        }
        return texts.toString();
    }

    private static String texts(Activity screen, int... ids) {
        // Starts the search at the decor view so that every view in the window can be found.
        return texts(screen.getWindow().getDecorView(), ids);
    }

    private static View row(Activity screen, String name) {
        // Holder rows are found by resource name, for example "batsmen_holder_0", because their
        // numbered ids are built as strings.
        return screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
    }

    /** The names in the visible batter or bowler rows. */
    private static List<String> names(Activity screen, String holder, int nameId) {
        List<String> names = new ArrayList<>();
        // Checks holder rows 0 to 10, one for each player of an eleven. Rows the screen left
        // hidden are skipped, so the list holds only the players the innings has.
        for (int i = 0; i < 11; i++) {
            if (row(screen, holder + i).getVisibility() == View.VISIBLE) {
                names.add(texts(row(screen, holder + i), nameId));
            }
        }
        return names;
    }

    private static ViewGroup tabs(DetailsActivity screen) {
        // The indicator's first child is the strip with one view per innings; tests click these
        // children to switch innings.
        return (ViewGroup) screen.tabIndicator.getChildAt(0);
    }

    /** Each tab's title, the selected one marked with "*". */
    private static String tabs(DetailsActivity screen, int count) {
        // The count is checked first, so a missing or extra tab fails on the count before any
        // title is compared.
        assertEquals(count, tabs(screen).getChildCount());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) tabs(screen).getChildAt(i);
            // For example, two tabs with the second selected give "India (245/3) | England (132/1)
            // *".
            titles.append(i > 0 ? " | " : "").append(tab.getText()).append(tab.isSelected() ? " *" : "");
        }
        return titles.toString();
    }

    private static void idleFor(int seconds) {
        // Advances the main looper's clock and runs each task scheduled within that span, so timed
        // refreshes fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String started(Activity screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so the next call sees
        // the following start, not the same one.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** True once a fetch has started (the spinner shows) or has delivered new data. */
    private static boolean fetchedSince(Activity screen, Object now, Object then) {
        // Compares references, not contents, because each fetch is expected to yield a new object
        // even when the feed is unchanged. The spinner check catches a fetch that has started but
        // not yet delivered.
        return now != then || shown(screen, R.id.refresh_indicator);
    }

    @Test
    public void scorecardShowsInningsTabsLastFirstAndATabClickShowsThatInnings() {
        DetailsActivity screen = details("scorecard.xml", 0, "Play in Progress");

        // Tabs run oldest innings first, the latest innings is selected, and while play is on each
        // title carries the team and its score.
        assertEquals("India (245/3) | England (132/1) *", tabs(screen, 2));
        assertEquals(Arrays.asList("Joe Root", "Jos Buttler", "Ben Stokes"), names(screen, "batsmen_holder_", R.id.player_name));
        // Joe Root's row: 70 runs from 80 balls gives a strike rate of 70 / 80 × 100 = 87.50.
        assertEquals("batting | 70 | 80 | 6 | 0 | 87.50", texts(row(screen, "batsmen_holder_0"), R.id.player_status, R.id.player_run,
                R.id.player_ball, R.id.player_fours, R.id.player_six, R.id.player_strikerate));
        assertEquals(Arrays.asList("Jasprit Bumrah", "Ravindra Jadeja"), names(screen, "bowler_holder_", R.id.bowler_name));
        // Bowler columns read runs, overs, wickets, maidens, wides and no balls, in that order.
        assertEquals("30 | 8.2 | 1 | 1 | 1 | 0", texts(row(screen, "bowler_holder_0"), R.id.bowler_runs, R.id.bowler_overs,
                R.id.bowler_wickets, R.id.bowler_maiden, R.id.bowler_wide, R.id.bowler_noball));
        // The second innings shows the chase: 245 - 132 = 113 behind, so England need 114 runs.
        // Yet to Bat lists the batters who have not come in.
        assertEquals("Total Score: 132/1 | England 132/1 | Extras: lb:1, nb:0, wd:1 | England need 114 runs | Yet to Bat:  | Moeen Ali",
                texts(screen, R.id.total_score, R.id.top_score_txtview, R.id.extras, R.id.match_status, R.id.yet_to_bat_string, R.id.yet_to_bat_txt));
        assertTrue(shown(screen, R.id.match_status) && shown(screen, R.id.yet_to_bat_parent));

        // Clicking the first tab moves the selection and redraws batters, bowlers, totals and the
        // yet-to-bat list for India's innings.
        tabs(screen).getChildAt(0).performClick();
        assertEquals("India (245/3) * | England (132/1)", tabs(screen, 2));
        assertEquals(Arrays.asList("Rohit Sharma", "Virat Kohli", "Shubman Gill"), names(screen, "batsmen_holder_", R.id.player_name));
        assertEquals(Arrays.asList("James Anderson", "Stuart Broad"), names(screen, "bowler_holder_", R.id.bowler_name));
        assertEquals("Total Score: 245/3 | Extras: lb:3, nb:1, wd:2 | Rishabh Pant, Hardik Pandya",
                texts(screen, R.id.total_score, R.id.extras, R.id.yet_to_bat_txt));

        // A scorecard without match details still loads, and its tab still shows the innings.
        DetailsActivity bare = details("scorecard_no_detail.xml", 0, "Play in Progress");
        tabs(bare).getChildAt(0).performClick();
        // With only one innings there is one tab, and that tab still shows the innings.
        assertEquals("India (12/0) * | Virat Kohli", tabs(bare, 1) + " | " + texts(bare, R.id.yet_to_bat_txt));
    }

    @Test
    public void scorecardFetchesAgainOnTheSettingsIntervalTheRefreshButtonAndMenuKeepingTheChosenInnings() {
        // Position 0 of the interval list means 15 seconds, as the idle steps below show.
        SettingsActivity.setListPreference(0, RuntimeEnvironment.getApplication());
        DetailsActivity screen = details("scorecard.xml", 0, "Play in Progress");
        // The first innings is chosen here so the end of the test can check that refreshes keep
        // that choice.
        tabs(screen).getChildAt(0).performClick();

        Object loaded = screen.matchData;
        // Fourteen seconds in, nothing has been fetched; one more second reaches the interval and
        // a fetch lands.
        idleFor(14);
        assertFalse(fetchedSince(screen, screen.matchData, loaded));
        idleFor(1);
        waitFor(() -> screen.matchData != loaded && !shown(screen, R.id.refresh_indicator));
        Object timed = screen.matchData;
        // With TV status 0 the watch button fetches again instead of opening a channel screen.
        screen.findViewById(R.id.watchnow_btn).performClick();
        waitFor(() -> screen.matchData != timed);
        Object refreshed = screen.matchData;
        shadowOf(screen).clickMenuItem(R.id.action_refresh);
        waitFor(() -> screen.matchData != refreshed);
        Object manual = screen.matchData;
        // Timed refreshes keep firing after the button and menu refreshes.
        idleFor(15);
        waitFor(() -> screen.matchData != manual);
        // After five fetches the chosen first innings is still selected, not reset to the latest
        // one.
        assertEquals("India (245/3) * | England (132/1)", tabs(screen, 2));
        assertEquals("Total Score: 245/3", texts(screen, R.id.total_score));

        // With auto refresh unticked, a full minute of idle time starts no fetch.
        SettingsActivity.setCheckboxPreference(false, RuntimeEnvironment.getApplication());
        DetailsActivity unticked = details("scorecard.xml", 0, "Play in Progress");
        Object once = unticked.matchData;
        idleFor(60);
        assertFalse(fetchedSince(unticked, unticked.matchData, once));
    }

    @Test
    public void endedMatchNamesTabsByTeamShowsResultAndDidNotBatAndStopsRefreshing() {
        DetailsActivity screen = details("scorecard_match_ended.xml", 0, "Match Ended");

        // Once the match has ended, tabs carry only the team name, and the latest of the three
        // innings is selected.
        assertEquals("India | England | England *", tabs(screen, 3));
        // The status line shows the result, and the label changes from Yet to Bat to Did not Bat.
        assertEquals("India won by an innings and 80 runs | Did not Bat:  | James Anderson",
                texts(screen, R.id.match_status, R.id.yet_to_bat_string, R.id.yet_to_bat_txt));
        Object loaded = screen.matchData;
        // An ended match is not refreshed on the timer, even with the default settings.
        idleFor(60);
        assertFalse(fetchedSince(screen, screen.matchData, loaded));
    }

    @Test
    public void watchButtonAndMenuFollowTvStatusAndCommentaryButtonOpensCommentary() {
        // TV status 1 during play labels the button WATCH LIVE and adds a TV menu item. Both open
        // FootballLiveTVActivity and pass the channel feed URL on.
        DetailsActivity live = details("scorecard.xml", 1, "Play in Progress");
        View watch = live.findViewById(R.id.watchnow_btn);
        assertEquals("WATCH LIVE", texts(live, R.id.watchnow_btn));
        assertNotNull(shadowOf(live).getOptionsMenu().findItem(R.id.action_tv));
        watch.performClick();
        // peekNextStartedActivity leaves the intent queued, so started() below still finds it.
        assertEquals(feed("channels.json"), shadowOf(live).peekNextStartedActivity().getStringExtra("cricketdataurl"));
        assertEquals(FootballLiveTVActivity.class.getName(), started(live));
        shadowOf(live).clickMenuItem(R.id.action_tv);
        assertEquals(FootballLiveTVActivity.class.getName(), started(live));

        ((ViewGroup) watch.getParent()).getChildAt(1).performClick();
        Intent list = shadowOf(live).peekNextStartedActivity();
        assertEquals(DetailsListActivity.class.getName(), started(live));
        assertEquals(feed("scorecard.xml") + " | Play in Progress", list.getStringExtra("scorecardUrl") + " | " + list.getStringExtra("match status"));

        // The same TV status after the match has ended gives a REFRESH button and no TV menu item.
        DetailsActivity later = details("scorecard.xml", 1, "Match Ended");
        assertEquals("REFRESH", texts(later, R.id.watchnow_btn));
        assertNull(shadowOf(later).getOptionsMenu().findItem(R.id.action_tv));

        // TV status 5 gives a button labelled Refresh, which fetches again and starts no other
        // screen.
        DetailsActivity five = details("scorecard.xml", 5, "Play in Progress");
        assertEquals("Refresh", texts(five, R.id.watchnow_btn));
        Object shown = five.matchData;
        five.findViewById(R.id.watchnow_btn).performClick();
        waitFor(() -> five.matchData != shown);
        assertNull(shadowOf(five).getNextStartedActivity());
    }

    @Test
    public void failedFetchOffersRetryWhichFetchesAgainAndCancelWhichClosesOnlyAnEmptyScreen() {
        // Built directly, not through details(), because matchData is never set when the feed is
        // missing.
        DetailsActivity screen = Robolectric.buildActivity(DetailsActivity.class,
                match(DetailsActivity.class, "missing.xml", 0, "Play in Progress")).setup().get();
        AlertDialog first = waitForDialog();
        assertEquals("Could not get Data", title(first));
        // Retry fetches again, fails again and shows a new dialog. The wait compares against the
        // first dialog so that the old one is not taken for the new one.
        click(first, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Cancel closes the screen because it never loaded anything.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());

        DetailsActivity loaded = details("scorecard.xml", 0, "Play in Progress");
        // An error after data has loaded brings up the same dialog, but cancel keeps the screen
        // open since it has a scorecard to show.
        loaded.onErrorResponse(new VolleyError());
        click(waitForDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(loaded.isFinishing());
    }

    /** Each row's text, with the name of its icon, if any, in brackets. */
    private static List<String> rows(DetailsListActivity screen) {
        ListView list = (ListView) screen.findViewById(R.id.comm_details_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for each position.
            TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_view_name);
            // Index 0 of getCompoundDrawables is the left drawable, where a ball's icon sits.
            Drawable icon = row.getCompoundDrawables()[0];
            // The icon's resource name comes from the resource id Robolectric recorded when the
            // drawable was created.
            rows.add(row.getText() + (icon == null ? "" : " [" + screen.getResources().getResourceEntryName(shadowOf(icon).getCreatedFromResId()) + "]"));
        }
        return rows;
    }

    @Test
    public void commentaryShowsSummaryThenBallsWithIcons() {
        // Summary rows come first: score, status, the two batters as runs (balls), and the two
        // bowlers as overs-maidens-runs-wickets, for example 8.2-1-30-1. Balls follow newest
        // first, with a four, wicket or six icon where one applies.
        DetailsListActivity screen = commentary("scorecard.xml", 0, 10);

        assertEquals(Arrays.asList("England 132/1", "England need 114 runs", "Joe Root 70 (80)", "Ben Stokes 22 (22)",
                "Jasprit Bumrah 8.2-1-30-1", "Ravindra Jadeja 7-0-45-0",
                "25.2 Bumrah to Root, 4 runs\ndriven through covers [ic_four_runs]",
                "25.1 Bumrah to Buttler\nlbw, plumb [ic_wicket]",
                "24.6 Jadeja to Stokes, 6 runs\nover long on [ic_six_runs]",
                "24.5 Jadeja to Root\none run to deep point"), rows(screen));
        // When there is commentary the list shows and the no-commentary text stays hidden.
        assertTrue(shown(screen, R.id.comm_details_list) && !shown(screen, R.id.no_commentary_txt));
    }

    @Test
    public void commentaryRefreshesLikeTheScorecardAndItsButtonsBehaveAlike() {
        SettingsActivity.setListPreference(0, RuntimeEnvironment.getApplication());
        DetailsListActivity screen = commentary("scorecard.xml", 0, 10);

        // The same 15 second timing as the scorecard, tracked here through currentMatch.
        Object loaded = screen.currentMatch;
        idleFor(14);
        assertFalse(fetchedSince(screen, screen.currentMatch, loaded));
        idleFor(1);
        waitFor(() -> screen.currentMatch != loaded);
        Object timed = screen.currentMatch;
        // With TV status 0 the watch button fetches the commentary again.
        screen.findViewById(R.id.watchnow_btn).performClick();
        waitFor(() -> screen.currentMatch != timed && !shown(screen, R.id.refresh_indicator));
        Object button = screen.currentMatch;
        idleFor(15);
        waitFor(() -> screen.currentMatch != button);
        Object refreshed = screen.currentMatch;
        shadowOf(screen).clickMenuItem(R.id.action_refresh);
        waitFor(() -> screen.currentMatch != refreshed && !shown(screen, R.id.refresh_indicator));
        Object manual = screen.currentMatch;
        idleFor(15);
        waitFor(() -> screen.currentMatch != manual && !shown(screen, R.id.refresh_indicator));
        ((ViewGroup) screen.findViewById(R.id.watchnow_btn).getParent()).getChildAt(1).performClick();
        assertTrue(screen.isFinishing());

        // An ended match yields five rows and no timed refresh; with TV status 4 the button opens
        // FootballLiveTVActivity.
        DetailsListActivity ended = commentary("scorecard_match_ended.xml", 4, 5);
        Object last = ended.currentMatch;
        idleFor(60);
        assertFalse(fetchedSince(ended, ended.currentMatch, last));
        ended.findViewById(R.id.watchnow_btn).performClick();
        assertEquals(FootballLiveTVActivity.class.getName(), started(ended));
        // TV status 5 again means the button fetches without starting any screen.
        DetailsListActivity five = commentary("scorecard.xml", 5, 10);
        five.findViewById(R.id.watchnow_btn).performClick();
        assertNull(shadowOf(five).getNextStartedActivity());
    }
}
