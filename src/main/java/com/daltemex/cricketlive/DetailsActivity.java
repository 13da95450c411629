/*
 * Fetches the scorecard from scorecardUrl and shows it, and can refetch it on a Handler timer.
 * onResume calls fetchScorecard, and the response reaches onScorecardLoaded. That method stores
 * matchData, picks an innings and calls renderInnings, which changes views through runOnUiThread.
 * The tab indicator reads matchData through the provider methods, and tab clicks come back through
 * onTabSelected. scheduleRefresh, cancelRefresh and refreshPaused keep at most one delayed refetch
 * pending and stop it on pause, stop and destroy. Most intent extras read in onCreate are passed
 * on to the commentary and TV screens.
 */
package com.daltemex.cricketlive;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.viewpagerindicator.HoloTabPageIndicator;
import com.daltemex.cricketlive.data.Batsman;
import com.daltemex.cricketlive.data.Bowler;
import com.daltemex.cricketlive.data.Extras;
import com.daltemex.cricketlive.data.InningsInfo;
import com.daltemex.cricketlive.data.InningsSummary;
import com.daltemex.cricketlive.data.Scorecard;
import com.daltemex.cricketlive.data.MatchScorecard;
import com.daltemex.cricketlive.data.ScorecardParser;
import com.daltemex.cricketlive.data.TeamInfo;
import com.daltemex.cricketlive.network.FeedFetcher;
import com.daltemex.cricketlive.network.JsonHandler;
import com.daltemex.cricketlive.ui2.TextUpdater;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Scorecard screen that fetches scorecardUrl and shows one innings at a time. It is registered
 * with the tab indicator, which calls getTabCount() and getTabTitle(int) for the tab count and
 * titles.
 */
public class DetailsActivity extends BaseUpdateActivity implements com.android.volley.Response.ErrorListener, com.android.volley.Response.Listener, com.viewpagerindicator.TabPageProvider {

    private String            scorecardUrl;
    /**
     * The status received in the intent. updateWatchButton compares it, ignoring case, for
     * tvStatus 1, 2 and 6.
     */
    private String            matchStatus;
    /**
     * Set only by updateWatchButton. It decides which menu onCreateOptionsMenu inflates.
     */
    private boolean           showWatchLive;
    /**
     * When true, onCreate changes the button label to WATCH LIVE after updateWatchButton has run,
     * but leaves showWatchLive as it was.
     */
    private boolean           appInstalled;
    private boolean           onlyConstant;
    /**
     * An ad is loaded after the first scorecard callback only if this string contains "1". A null
     * value means no ad. The value is passed on to other screens unchanged.
     */
    private String            interstitialAdFlag;
    private InterstitialAd    interstitialAd;
    /**
     * Set on the first scorecard callback, whether or not it had data, so the ad is attempted at
     * most once per activity instance.
     */
    private boolean           interstitialShown;
    private TeamInfo          team1;
    private TeamInfo          team2;
    /**
     * Chooses the watch button label in updateWatchButton. It is 0 when the extra is missing.
     */
    private int               tvStatus;
    private String            cricketDataUrl;
    private String            cricketMetaUrl;
    private String            commentaryUrl;

    MatchScorecard            matchData;
    HoloTabPageIndicator      tabIndicator;

    /**
     * A zero-based tab index. The innings map uses one-based string keys, so index 0 reads key
     * "1".
     */
    private int               selectedInnings;
    /**
     * False until the first successful load or a tab click. While false, a load jumps to the last
     * innings; after that, the user's choice is kept across refreshes.
     */
    private boolean           inningsSelected;

    private Handler           handler;
    /**
     * A single instance is reused, so removeCallbacks can cancel whatever delayed post is pending.
     */
    private Runnable          refreshRunnable = new DetailsUpdateRunnable(this);
    /**
     * While true, onScorecardLoaded does not schedule another auto refresh.
     */
    private boolean           refreshPaused;

    /**
     * Goes through runOnUiThread, which runs at once on the UI thread and posts otherwise, so
     * renderInnings can be called from any thread.
     */
    private void postVisibility(final View view , final int visibility) {
        runOnUiThread(new DetailsViewVisibilityRunnable(this, view, visibility));
    }

    /**
     * Any child id missing from the row gives null from findViewById, and postText skips it.
     */
    private void fillBatterRow(View batterRow , Batsman batsman) {
        postText(batterRow.findViewById(R.id.player_name), batsman.getName());
        postText(batterRow.findViewById(R.id.player_status), batsman.getHowOut());
        postText(batterRow.findViewById(R.id.player_run), batsman.getRuns());
        postText(batterRow.findViewById(R.id.player_ball), batsman.getBalls());
        postText(batterRow.findViewById(R.id.player_fours), batsman.getFours());
        postText(batterRow.findViewById(R.id.player_six), batsman.getSixes());
        postText(batterRow.findViewById(R.id.player_strikerate), batsman.getStrikeRate());
    }

    private void fillBowlerRow(View bowlerRow , Bowler bowler) {
        postText(bowlerRow.findViewById(R.id.bowler_name), bowler.getName());
        postText(bowlerRow.findViewById(R.id.bowler_runs), bowler.getRuns());
        postText(bowlerRow.findViewById(R.id.bowler_overs), bowler.getOvers());
        postText(bowlerRow.findViewById(R.id.bowler_wickets), bowler.getWickets());
        postText(bowlerRow.findViewById(R.id.bowler_maiden), bowler.getMaidens());
        postText(bowlerRow.findViewById(R.id.bowler_wide), bowler.getWides());
        postText(bowlerRow.findViewById(R.id.bowler_noball), bowler.getNoBalls());
    }

    /**
     * Views that are missing or are not TextViews are skipped without an error.
     */
    private void postText(View view , String s) {
        if (!(view instanceof TextView) || view == null) return;
        TextView textview = (TextView) view;
        runOnUiThread(new TextUpdater(textview,s));
    }
                                      
    /**
     * The layout holds up to 11 holders named "batsmen_holder_0" to "batsmen_holder_10".
     * getIdentifier returns 0 for a name that does not exist, and that holder is skipped. With 7
     * batters, holders 0–6 are shown and filled and 7–10 are hidden. Batters past the eleventh are
     * never shown. innings must not be null.
     */
    private void renderInnings(Scorecard innings) {
        ArrayList<Batsman> batters = innings.getBatters();

        for (int i = 0; i < 11; i++) {
            Batsman batter = null;
            if (i < batters.size()) batter = batters.get(i);
            if (batter != null) {
                int id = getResources().getIdentifier("batsmen_holder_" + i, "id", getPackageName());
                if (id > 0) {
                    postVisibility(findViewById(id), View.VISIBLE);
                    fillBatterRow(findViewById(id), batter);
                }
            } else {
                int id = getResources().getIdentifier("batsmen_holder_" + i, "id", getPackageName());
                if (id > 0) {
                    postVisibility(findViewById(id), View.GONE);
                }
            }
        }

        View match_status = findViewById(R.id.match_status);
        // The first non-empty value wins: live status, then summary status, then status. If all
        // three are empty, the view keeps its earlier visibility and text. It is hidden only when
        // there is no match detail.
        if (matchData != null && matchData.getMatchDetail() != null) {
            String liveData = matchData.getMatchDetail().getLiveStatus();
            if (TextUtils.isEmpty(liveData)) {
                if (!TextUtils.isEmpty(matchData.getMatchDetail().getSummaryStatus())) {
                    postVisibility(match_status, View.VISIBLE);
                    postText(match_status, matchData.getMatchDetail().getSummaryStatus());
                } else if (!TextUtils.isEmpty(matchData.getMatchDetail().getStatus())) {
                    postVisibility(match_status, View.VISIBLE);
                    postText(match_status, matchData.getMatchDetail().getStatus());
                }
            } else {
                postVisibility(match_status, View.VISIBLE);
                postText(match_status, liveData);
            }
        } else {
            postVisibility(match_status, View.GONE);
        }

        InningsSummary summary = innings.getInningsSummary();
        InningsInfo info = innings.getTeamSummary();
        if (summary != null) {
            // Empty values show as 0. For total "245" and empty wickets, this gives "Total Score:
            // 245/0", and the top line puts the batting team name and a space in front.
            String scoreSummary = "Total Score: " + (!TextUtils.isEmpty(summary.getTotal()) ? summary.getTotal() : "0") + "/"
                    + (!TextUtils.isEmpty(summary.getWickets()) ? summary.getWickets() : "0");
            postText(findViewById(R.id.total_score), scoreSummary);
            String topScoreSummary = (info != null ? info.getBattingTeam() + " " : "") + (!TextUtils.isEmpty(summary.getTotal()) ? summary.getTotal() : "0") + "/"
                    + (!TextUtils.isEmpty(summary.getWickets()) ? summary.getWickets() : "0");
            postText(findViewById(R.id.top_score_txtview), topScoreSummary);
        }

        Extras extras = innings.getExtras();
        if (extras != null) {
            postVisibility(findViewById(R.id.extras), View.VISIBLE);
            // For leg byes "3", no-balls empty and wides "5", this gives "Extras: lb:3, nb:0,
            // wd:5". When wides are empty, the text ends with "wd:0.".
            String extraSummary = "Extras: " + (!TextUtils.isEmpty(extras.getLegByes()) ? "lb:" + extras.getLegByes() + ", " : "lb:0, ")
                    + (!TextUtils.isEmpty(extras.getNoBalls()) ? "nb:" + extras.getNoBalls() + ", " : "nb:0, ")
                    + (!TextUtils.isEmpty(extras.getWides()) ? "wd:" + extras.getWides() : "wd:0.");
            postText(findViewById(R.id.extras), extraSummary);
        } else {
            postVisibility(findViewById(R.id.extras), View.GONE);
        }

        ArrayList<Bowler> bowlers = innings.getBowlers();
        // Works the same way as the batter loop, using the "bowler_holder_0" to "bowler_holder_10"
        // holders.
        for (int i = 0; i < 11; i++) {
            Bowler bowler = null;
            if (i < bowlers.size()) bowler = bowlers.get(i);

            if (bowler != null) {
                int id = getResources().getIdentifier("bowler_holder_" + i, "id", getPackageName());
                if (id > 0) {
                    postVisibility(findViewById(id), View.VISIBLE);
                    fillBowlerRow(findViewById(id), bowler);
                }
            } else {
                int id = getResources().getIdentifier("bowler_holder_" + i, "id", getPackageName());
                if (id > 0) {
                    postVisibility(findViewById(id), View.GONE);
                }
            }
        }

        // Queued after all the row updates, on the same runOnUiThread path.
        refreshLayout();

        if (!TextUtils.isEmpty(innings.getDidNotBat())) {
            postVisibility(findViewById(R.id.yet_to_bat_parent), View.VISIBLE);
            postText(findViewById(R.id.yet_to_bat_txt), innings.getDidNotBat());
            // The "Did not Bat: " label is set only once the match has ended; before that, the
            // layout's own label stays.
            if (isMatchEnded(matchData))
                postText(findViewById(R.id.yet_to_bat_string), "Did not Bat: ");
        } else
            postVisibility(findViewById(R.id.yet_to_bat_parent), View.GONE);
    }

    private void maybeLoadAd(String interstitialAdFlag , String marker) {
        if (interstitialAdFlag != null && interstitialAdFlag.contains(marker))
            loadInterstitialAd();

    }

    private void setVisibilityIfPresent(View view , int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    /**
     * The code is compared with team1's code ignoring case. Any other code gives team2's name,
     * even when team1 is null. Before the first load it returns "".
     */
    private String teamNameFor(String teamCode) {
        if (matchData != null) return (getTeam1() != null && getTeam1().getCode().equalsIgnoreCase(teamCode)) ? getTeam1().getName() : getTeam2().getName();
        return "";
    }

    private void setWatchButtonLive() {
        Button watchNow = (Button) findViewById(R.id.watchnow_btn);
        watchNow.setText("WATCH LIVE");
    }

    /**
     * Maps tvStatus to a label. 3 always shows WATCH LIVE. 1 shows it only when the status is
     * "Play in Progress", and 2 only when it is "Match Ended". 4 shows LIVE MATCH. 6 shows LIVE
     * MATCH once ended and REFRESH otherwise. 0 and 5 show refresh. showWatchLive is set true only
     * in cases 1, 2 and 3. An unknown value leaves both the layout's label and the flag as they
     * were.
     */
    private void updateWatchButton() {
        Button watchNow = (Button) findViewById(R.id.watchnow_btn);
        switch (tvStatus) {
            case 0:
                watchNow.setText("REFRESH");
                showWatchLive = false;
                break;
            case 1:
                if (matchStatus != null && matchStatus.equalsIgnoreCase("Play in Progress")) {
                    watchNow.setText("WATCH LIVE");
                    showWatchLive = true;
                } else {
                    watchNow.setText("REFRESH");
                    showWatchLive = false;
                }
                break;
            case 2:
                if (matchStatus != null && matchStatus.equalsIgnoreCase("Match Ended")) {
                    watchNow.setText("WATCH LIVE");
                    showWatchLive = true;
                } else {
                    watchNow.setText("REFRESH");
                    showWatchLive = false;
                }
                break;
            case 3:
                watchNow.setText("WATCH LIVE");
                showWatchLive = true;
                break;
            case 4:
                watchNow.setText("LIVE MATCH");
                showWatchLive = false;
                break;
            case 5:
                // This lowercase label still refreshes, because showTV compares ignoring case.
                watchNow.setText("Refresh");
                showWatchLive = false;
                break;
            case 6:
                if (matchStatus != null && matchStatus.equalsIgnoreCase("Match Ended")) {
                    watchNow.setText("LIVE MATCH");
                } else
                    watchNow.setText("REFRESH");
                showWatchLive = false;
                break;

            default:
                break;
        }

    }

    private void scheduleRefresh() {
        if (handler != null && refreshRunnable != null && this != null) {
            // The pending post is removed before the new one, so repeated calls never stack up.
            // The delay comes from the refresh interval in settings.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, SettingsActivity.getRefreshIntervalMillis(this));
            refreshPaused = false;
        }
    }

    private void cancelRefresh() {
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
            // Setting refreshPaused stops onScorecardLoaded from scheduling again until onResume,
            // a manual refresh or scheduleRefresh clears it.
            refreshPaused = true;
        }
    }

    final void fetchScorecard() {
        // This activity is both the success and the error listener, so the result comes back
        // through onResponse or onErrorResponse.
        FeedFetcher.fetch(this, scorecardUrl, new ScorecardParser(), this, this);
        postVisibility(findViewById(R.id.refresh_indicator), View.VISIBLE);
    }

    private void openTvPage() {
        Intent intent = new Intent();
        intent.setClass(DetailsActivity.this, FootballLiveTVActivity.class);
        intent.putExtra("cricketdataurl", cricketDataUrl);
        intent.putExtra("cricketmetaurl", cricketMetaUrl);
        intent.putExtra("intersialad", interstitialAdFlag);
        startActivity(intent);
    }

    private void refreshLayout() {
        runOnUiThread(new DetailsTabsRefreshRunnable(this));
    }

    private TeamInfo getTeam2() {
        return team2;
    }

    private TeamInfo getTeam1() {
        return team1;
    }

    /**
     * Returns null before the first load, and also if reading the status throws.
     */
    private String getCurrentStatus() {
        try {
            return matchData != null && matchData.getMatchDetail() != null ? matchData.getMatchDetail().getStatus() : null;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public int getCurrentTab() {
        return selectedInnings;
    }

    @Override
    public void onTabSelected(int position) {
        selectedInnings = position;
        if (matchData != null) {
            // Tab position 0 reads innings key "1". The view then scrolls back to the top so the
            // new innings starts at its header.
            renderInnings(matchData.getInnings().get(String.valueOf(1 + position)));
            inningsSelected = true;
            ((ScrollView) findViewById(R.id.pull_refresh_scrollview)).scrollTo(0, 0);
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        showConnectionError();
    }

    public void onScorecardLoaded(JsonHandler result) {
        // Only a parsed result with at least one innings updates the screen. Any other result just
        // hides the loading spinners below.
        if (result != null && ((ScorecardParser) result).getScorecard().getInnings() != null && ((ScorecardParser) result).getScorecard().getInnings().size() > 0) {
            postVisibility(findViewById(R.id.initial_loading_indicator), View.GONE);
            postVisibility(findViewById(R.id.refresh_indicator), View.GONE);
            postVisibility(findViewById(R.id.main_container), View.VISIBLE);
            postVisibility(findViewById(R.id.no_scorecard_txt), View.GONE);

            matchData = ((ScorecardParser) result).getScorecard();
            // On the first load, three innings give index 2 (key "3"), and the indicator is told
            // about it. Later loads keep selectedInnings.
            int i = inningsSelected ? selectedInnings : matchData.getInnings().size() - 1;
            if (!inningsSelected) {
                selectedInnings = i;
                tabIndicator.setSelectedTab(selectedInnings);
            }
            inningsSelected = true;

            HashMap<String, Scorecard> inningsData = matchData.getInnings();

            postVisibility(findViewById(R.id.main_container), View.VISIBLE);

            // A missing key gives renderInnings a null innings, which throws. That exception is
            // swallowed so the refresh and ad steps below still run.
            try {
                renderInnings(inningsData.get(String.valueOf(i + 1)));
            } catch (Exception e) {
            }

            // Auto refresh needs the checkbox preference on and no pause in effect. It goes ahead
            // when the match status is unknown or the match has not ended.
            if (SettingsActivity.getCheckboxPreference(this) && !refreshPaused && matchData != null && matchData.getMatchDetail() != null)
                if (matchData.getMatchDetail().getStatus() == null || !isMatchEnded(matchData))
                    scheduleRefresh();
        }

        // These run even for an empty result, so the spinners never stay visible after a failed
        // parse.
        setVisibilityIfPresent(findViewById(R.id.refresh_indicator), View.GONE);
        setVisibilityIfPresent(findViewById(R.id.initial_loading_indicator), View.GONE);

        if (!interstitialShown) {
            interstitialShown = true;
            maybeLoadAd(interstitialAdFlag, "1");
        }

    }

    @Override
    public void onResponse(Object response) {
        onScorecardLoaded((JsonHandler) response);
    }

    protected boolean isMatchEnded(MatchScorecard matchInfo) {
        if (matchInfo != null && matchInfo.getMatchDetail() != null && matchInfo.getMatchDetail().getStatus() != null) {
            String matchStatus = matchInfo.getMatchDetail().getStatus();
            // The status is trimmed and compared ignoring case, so " match ended " also counts.
            if (matchStatus != null && matchStatus.trim().equalsIgnoreCase("Match Ended"))
                return true;
        }
        return false;
    }

    @Override
    protected void onDialogNegative(int dialogId) {
        // Cancel closes the screen only when no innings have been loaded. If a scorecard is
        // showing, it stays.
        if (matchData == null || matchData.getInnings() == null || matchData.getInnings().size() == 0)
            finish();
    }

    @Override
    protected void onDialogPositive(int dialogId) {
        fetchScorecard();
    }

    @Override
    public int getTabCount() {
        // Returns 0 before any data arrives, so the indicator builds no tabs.
        return matchData != null && matchData.getInnings() != null ? matchData.getInnings().size() : 0;
    }

    @Override
    public CharSequence getTabTitle(int i) {
        int inningsNumber = i + 1;
        if (matchData != null) {
            Scorecard innings = matchData.getInnings().get(String.valueOf(inningsNumber));
            if (innings != null) {
                int size = matchData.getInnings().size();
                String teamName = innings.getTeamSummary() != null ? teamNameFor(innings.getTeamSummary().getBattingTeamId()) : "";
                // With up to two innings, a title looks like "TeamName (245/6)". With more than
                // two, only the team name is shown. A missing innings returns null, which the
                // indicator shows as an empty label.
                return size > 2 ? teamName : teamName + " (" + innings.getInningsSummary().getTotal() + "/" + innings.getInningsSummary().getWickets() + ")";
            }
        }

        return null;
    }

    @Override
    public void setupCompatActionBar() {
        configureActionBar("Scorecard", true, R.drawable.ic_launcher);
    }

    @SuppressLint("NewApi")
    @Override
    public void setupNativeActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setTitle("Scorecard");
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Loads an interstitial ad. Any failure is ignored.
     */
    public void loadInterstitialAd() {
        try {
            interstitialAd = new InterstitialAd(DetailsActivity.this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.intersial_ad_unit_id));
            interstitialAd.setAdListener(new DetailsAdCloseListener(this));
            // The emulator is registered as a test device on the request.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // While an ad is loaded, back shows it instead of leaving. If showing throws, back
            // falls through to the normal behavior.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_card_layout);
        tabIndicator = (HoloTabPageIndicator) findViewById(R.id.indicator);
        // The provider is set before any data exists; tabs only get content once matchData has
        // loaded. The first fetch happens in onResume, not here.
        tabIndicator.setTabPageProvider(this);
        team2 = (TeamInfo) getIntent().getSerializableExtra("team2");
        team1 = (TeamInfo) getIntent().getSerializableExtra("team1");
        cricketDataUrl = getIntent().getStringExtra("cricketdataurl");
        cricketMetaUrl = getIntent().getStringExtra("cricketmetaurl");
        tvStatus = getIntent().getIntExtra("crickettvstatus", 0);
        commentaryUrl = getIntent().getStringExtra("commentryUrl");
        scorecardUrl = getIntent().getStringExtra("scorecardUrl");
        matchStatus = getIntent().getStringExtra("match status");
        appInstalled = getIntent().getBooleanExtra("appinstalled", false);
        onlyConstant = getIntent().getBooleanExtra("isonlyconstant", false);
        interstitialAdFlag = getIntent().getStringExtra("intersialad");

        // The handler is created here, so the refresh helpers do nothing before onCreate.
        handler = new Handler();
        updateWatchButton();
        if (appInstalled)
            setWatchButtonLive();
        setupNativeActionBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = getMenuInflater();
        // showWatchLive is already set by updateWatchButton in onCreate, before the menu is first
        // built.
        if (showWatchLive)
            menuInflater.inflate(R.menu.matches_menu_with_live, menu);
        else
            menuInflater.inflate(R.menu.matches_menu_with_nolive, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cancel also sets refreshPaused, so a load still in flight will not schedule another
        // refresh.
        cancelRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_settings:
                Intent intent = new Intent();
                intent.setClass(this, SettingsActivity.class);
                startActivity(intent);

                break;
            case R.id.action_tv:
                openTvPage();
                break;
            case R.id.action_refresh:
                // Cancelling first stops a pending auto refresh from firing right after this
                // manual fetch; the load callback schedules the next one.
                cancelRefresh();
                // Clearing the pause lets the result of this manual fetch start the timer again.
                refreshPaused = false;
                fetchScorecard();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first one after onCreate, clears any pending refresh and
        // fetches fresh data at once.
        cancelRefresh();
        refreshPaused = false;
        fetchScorecard();
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelRefresh();
    }

    public void showCommentrt(View view) {
        Intent intent = new Intent();
        intent.setClass(DetailsActivity.this, DetailsListActivity.class);
        intent.putExtra("team2", team2);
        intent.putExtra("team1", team1);
        intent.putExtra("scorecardUrl", scorecardUrl);
        intent.putExtra("commentryUrl", commentaryUrl);
        intent.putExtra("cricketdataurl", cricketDataUrl);
        intent.putExtra("cricketmetaurl", cricketMetaUrl);
        intent.putExtra("crickettvstatus", tvStatus);
        String status = getCurrentStatus();
        // Uses the status from the loaded data when it is not empty. Otherwise it uses the status
        // from the intent.
        intent.putExtra("match status", TextUtils.isEmpty(status) ? matchStatus : status);
        intent.putExtra("appinstalled", appInstalled);
        intent.putExtra("isonlyconstant", onlyConstant);
        intent.putExtra("intersialad", interstitialAdFlag);
        startActivity(intent);
    }

    public void showTV(View view) {
        if (view instanceof Button) {
            String buttonText = ((Button) view).getText().toString();
            // Compares with "REFRESH" ignoring case. Any other label opens the TV page.
            if (buttonText.equalsIgnoreCase("REFRESH")) {
                fetchScorecard();
            } else {
                openTvPage();
            }
        }
    }

}
