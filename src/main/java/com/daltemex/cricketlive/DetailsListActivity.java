/*
 * Shows a live match's summary and latest commentary and keeps them refreshed on a timer.
 * fetchScorecard and fetchCommentary both hand this activity to FeedFetcher as success and error
 * listener, so every parsed result arrives through onResponse in onDataLoaded, which tells the two
 * parser types apart. A scorecard with innings fills the list, triggers the commentary fetch and,
 * when allowed, reposts refreshTask on refreshHandler. refreshPaused is set by cancelRefresh and
 * cleared by manual refresh and onResume, and it gates that reposting. Intent extras read in
 * onCreate pick the watch button label, the options menu and the TV screen's extras.
 */
package com.daltemex.cricketlive;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.daltemex.cricketlive.adapter.CommentaryAdapter;
import com.daltemex.cricketlive.data.CommentaryParser;
import com.daltemex.cricketlive.data.MatchScorecard;
import com.daltemex.cricketlive.data.ScorecardParser;
import com.daltemex.cricketlive.data.TeamInfo;
import com.daltemex.cricketlive.network.FeedFetcher;
import com.daltemex.cricketlive.network.JsonHandler;

public class DetailsListActivity extends BaseUpdateActivity implements
		com.android.volley.Response.ErrorListener, com.android.volley.Response.Listener {
	private Handler refreshHandler;
	/**
	 * Posted on refreshHandler by scheduleRefresh and removed by cancelRefresh; it is built with
	 * the field, so it exists before onCreate runs.
	 */
	private Runnable refreshTask = new DetailsListUpdateRunnable(this);
	/**
	 * True after cancelRefresh; while it is true, onDataLoaded skips scheduleRefresh.
	 */
	private boolean refreshPaused;
	private String dataUrl;
	private String metaUrl;
	/**
	 * Comes from the crickettvstatus extra, 0 when absent; updateWatchButton maps the values 0 to
	 * 6 to a label and to liveAvailable.
	 */
	private int tvStatus;
	private String matchStatus;
	MatchScorecard currentMatch;
	private String commentaryUrl;
	private String scorecardUrl;
	/**
	 * Chooses which options menu onCreateOptionsMenu inflates; updateWatchButton sets it, and
	 * onCreate forces it true when appInstalled.
	 */
	private boolean liveAvailable;
	private boolean appInstalled;
	/**
	 * Passed to each CommentaryParser this activity creates.
	 */
	boolean onlyConstant;
	private InterstitialAd interstitialAd;
	/**
	 * Checked by substring: if it contains "2", an interstitial loads after the first response
	 * here. It is also forwarded to the TV screen.
	 */
	private String interstitialAdKey;
	private TeamInfo team2;
	private TeamInfo team1;
	CommentaryAdapter commentaryAdapter;

	/**
	 * Posts the change through runOnUiThread, so a network callback can call it from any thread.
	 */
	void setViewVisibility(View view, int visibility) {
		runOnUiThread(new DetailsListVisibilityRunnable(this, view, visibility));
	}

	/**
	 * Loads an ad when number occurs anywhere in adList, so "23" matches "2"; a null adList does
	 * nothing.
	 */
	private void showAdIfContains(String adList, String number) {
		if (adList != null && adList.contains(number)) {
			loadInterstitialAd();
		}
	}

	/**
	 * Makes the ad check in onDataLoaded run once, on the first response of either type, even a
	 * scorecard with no innings.
	 */
	private boolean initialAdChecked;

	/**
	 * Builds the current innings' commentary file by plain concatenation: commentaryUrl ".../c/"
	 * with 2 innings gives ".../c/2_lasttwelve.txt". It returns null only for a null match.
	 */
	private String getLastTwelveFileName(MatchScorecard match) {
		return match != null ? commentaryUrl + match.getInningsCount()
				+ "_lasttwelve.txt" : null;
	}

	/**
	 * The parsed result comes back through onResponse; the refresh indicator stays visible until
	 * the next accepted scorecard hides it.
	 */
	private void fetchCommentary(String lastTwelveFileName) {
		FeedFetcher.fetch(this, lastTwelveFileName, new CommentaryParser(
				onlyConstant), this, this);

		setViewVisibility(findViewById(R.id.refresh_indicator), View.VISIBLE);
	}

	private void setWatchLiveLabel() {
		Button watchLive = (Button) findViewById(R.id.watchnow_btn);
		watchLive.setText("WATCH LIVE");
	}

	/**
	 * Maps tvStatus and matchStatus to the watch button text and liveAvailable, ignoring case in
	 * the comparisons. For example, status 1 with "play in progress" gives WATCH LIVE, while
	 * status 2 needs "Match Ended". Values outside 0 to 6 leave both the button and liveAvailable
	 * unchanged.
	 */
	private void updateWatchButton() {
		Button watchLive = (Button) findViewById(R.id.watchnow_btn);
		switch (tvStatus) {
		case 0:
			watchLive.setText("REFRESH");
			liveAvailable = false;
			break;
		case 1:
			if (matchStatus != null
					&& matchStatus.equalsIgnoreCase("Play in Progress")) {
				watchLive.setText("WATCH LIVE");
				liveAvailable = true;
			} else {
				watchLive.setText("REFRESH");
				liveAvailable = false;
			}
			break;
		case 2:
			if (matchStatus != null
					&& matchStatus.equalsIgnoreCase("Match Ended")) {
				watchLive.setText("WATCH LIVE");
				liveAvailable = true;
			} else {
				watchLive.setText("REFRESH");
				liveAvailable = false;
			}
			break;
		case 3:
			watchLive.setText("WATCH LIVE");
			liveAvailable = true;
			break;
		// Live is off here, yet the label is not REFRESH, so showTV opens the TV screen.
		case 4:
			liveAvailable = false;
			watchLive.setText("LIVE MATCH");
			break;
		// showTV ignores case, so "Refresh" reloads. "LIVE MATCH" opens the TV screen.
		case 5:
			liveAvailable = false;
			watchLive.setText("Refresh");
			break;
		// liveAvailable stays false here even when the label opens the TV screen.
		case 6:
			if (matchStatus != null
					&& matchStatus.equalsIgnoreCase("Match Ended")) {
				watchLive.setText("LIVE MATCH");
			} else {
				watchLive.setText("REFRESH");
			}
			liveAvailable = false;
			break;
		default:
			break;
		}

	}

	/**
	 * Forwards the URLs and ad key from this screen's intent under the same extra names the TV
	 * screen reads.
	 */
	private void openTvPlayer() {
		Intent intent = new Intent();
		intent.setClass(this, FootballLiveTVActivity.class);
		intent.putExtra("cricketdataurl", dataUrl);
		intent.putExtra("cricketmetaurl", metaUrl);
		intent.putExtra("intersialad", interstitialAdKey);
		startActivity(intent);
	}

	/**
	 * Removing any pending post first keeps at most one refreshTask queued; the delay is read from
	 * the settings screen.
	 */
	private void scheduleRefresh() {
		if (refreshHandler != null && refreshTask != null && this != null) {
			refreshHandler.removeCallbacks(refreshTask);
			refreshHandler.postDelayed(refreshTask,
					SettingsActivity.getRefreshIntervalMillis(this));
			refreshPaused = false;
		}
	}

	/**
	 * Marks refresh as paused so onDataLoaded will not reschedule until scheduleRefresh, a manual
	 * refresh or onResume clears the flag.
	 */
	private void cancelRefresh() {
		if (refreshHandler != null && refreshTask != null) {
			refreshHandler.removeCallbacks(refreshTask);
			refreshPaused = true;
		}
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		showConnectionError();
	}

	CommentaryParser commentaryResponse;

	/**
	 * A scorecard without innings, or commentary with no balls, changes nothing on screen and
	 * schedules no refresh.
	 */
	public void onDataLoaded(JsonHandler data) {
		if (data != null && data instanceof ScorecardParser
				&& ((ScorecardParser) data).getScorecard().getInnings() != null
				&& ((ScorecardParser) data).getScorecard().getInnings().size() > 0) {

			setViewVisibility(findViewById(R.id.initial_loading_indicator),
					View.GONE);
			setViewVisibility(findViewById(R.id.refresh_indicator), View.GONE);
			currentMatch = ((ScorecardParser) data).getScorecard();
			commentaryAdapter.setItems(currentMatch.getSummary());
			commentaryAdapter.notifyDataSetChanged();
			setViewVisibility(findViewById(R.id.main_container), View.VISIBLE);
			// Commentary is requested after every accepted scorecard, so each refresh cycle
			// reloads both.
			String lastTwelveFileName = getLastTwelveFileName(currentMatch);
			if (lastTwelveFileName != null) {
				fetchCommentary(lastTwelveFileName);
			}

			// keep refreshing while the match has not ended
			if (SettingsActivity.getCheckboxPreference(this)
					&& !refreshPaused
					&& currentMatch != null
					&& currentMatch.getMatchDetail() != null
					&& !(currentMatch.getMatchDetail().getStatus() != null && isMatchEnded(currentMatch))) {
				// Reached when the checkbox setting is on, refresh is not paused, match detail
				// exists, and its status is null or is not "Match Ended" after trimming.
				scheduleRefresh();
			}

		} else if (data != null && data instanceof CommentaryParser) {
			// Kept in a field for DetailsListLoadedRunnable, which is posted only when at least
			// one ball was parsed.
			commentaryResponse = (CommentaryParser) data;
			if (commentaryResponse != null && commentaryResponse.getBalls() != null
					&& !commentaryResponse.getBalls().isEmpty()) {

				runOnUiThread(new DetailsListLoadedRunnable(this));
			}

		}

		if (!initialAdChecked) {
			initialAdChecked = true;
			showAdIfContains(interstitialAdKey, "2");
		}
	}

	@Override
	public void onResponse(Object data) {
		onDataLoaded((JsonHandler) data);
	}

	/**
	 * Trims and ignores case, so " match ended " counts. It reads getMatchDetail() without a null
	 * check, so a caller must make sure the detail is present.
	 */
	protected boolean isMatchEnded(MatchScorecard currentMatch) {

		if (currentMatch != null && currentMatch.getMatchDetail().getStatus() != null) {
			String status = currentMatch.getMatchDetail().getStatus();
			if (status != null && status.trim().equalsIgnoreCase("Match Ended")) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onDialogPositive(int dialogId) {
		cancelRefresh();
		fetchScorecard();
	}

	@Override
	public void setupCompatActionBar() {
		configureActionBar("Commentary", true, R.drawable.ic_launcher);

	}

	@SuppressLint("NewApi")
	@Override
	public void setupNativeActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setTitle("Commentary");
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

	}

	/**
	 * Every scorecard load goes through here: on resume, from the refresh button, from the menu
	 * and from the dialog.
	 */
	public void fetchScorecard() {
		FeedFetcher.fetch(this, this.scorecardUrl, new ScorecardParser(), this,
				this);
		setViewVisibility(findViewById(R.id.refresh_indicator), View.VISIBLE);
	}

	/**
	 * Replaces any earlier ad object; onBackPressed shows it once it has loaded. Any exception
	 * during setup is swallowed.
	 */
	public void loadInterstitialAd() {

		try {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getResources().getString(
					R.string.intersial_ad_unit_id));

			interstitialAd.setAdListener(new DetailsListAdCloseListener(this));

			interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(
					AdRequest.DEVICE_ID_EMULATOR).build());

		} catch (Exception ex) {

		}
	}

	/**
	 * While a loaded ad exists, back shows the ad instead of leaving; any exception falls back to
	 * normal back handling.
	 */
	@Override
	public void onBackPressed() {

		try {
			if (interstitialAd != null && interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				super.onBackPressed();
			}
		} catch (Exception ex) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_list_layout);
		refreshHandler = new Handler();
		ListView commDetailsList = (ListView) findViewById(R.id.comm_details_list);
		commentaryAdapter = new CommentaryAdapter(this,0);
		commDetailsList.setAdapter(commentaryAdapter);

		this.dataUrl = getIntent().getStringExtra("cricketdataurl");
		this.metaUrl = getIntent().getStringExtra("cricketmetaurl");
		this.tvStatus = getIntent().getIntExtra("crickettvstatus", 0);
		this.commentaryUrl = getIntent().getStringExtra("commentryUrl");
		this.scorecardUrl = getIntent().getStringExtra("scorecardUrl");
		this.team2 = (TeamInfo) getIntent().getSerializableExtra("team2");
		this.team1 = (TeamInfo) getIntent().getSerializableExtra("team1");
		this.matchStatus = getIntent().getStringExtra("match status");
		this.appInstalled = getIntent()
				.getBooleanExtra("appinstalled", false);
		this.onlyConstant = getIntent().getBooleanExtra("isonlyconstant", false);
		this.interstitialAdKey = getIntent().getStringExtra("intersialad");
		
		 // The label comes from tvStatus first; appInstalled then overrides it with WATCH LIVE and
		 // enables the live menu.
		 updateWatchButton();
		 if(appInstalled){
			 setWatchLiveLabel();
			 liveAvailable = true;
		 }

		loadAds();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater menuInflater = getMenuInflater();
		// liveAvailable is computed only in onCreate, so the menu follows the intent extras.
		if (this.liveAvailable) {
			menuInflater.inflate(R.menu.matches_menu_with_live, menu);
		} else {
			menuInflater.inflate(R.menu.matches_menu_with_nolive, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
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
			openTvPlayer();
			break;
		// Clears the pause after cancelling, so the resulting scorecard restarts the timer.
		case R.id.action_refresh:
			cancelRefresh();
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
		// Each return to the foreground drops the pending task and reloads at once; onPause,
		// onStop and onDestroy cancel the task and pause.
		cancelRefresh();
		refreshPaused = false;
		fetchScorecard();
	}

	@Override
	public void onStop() {
		super.onStop();
		cancelRefresh();
	}

	/**
	 * Closes this screen and returns to whatever opened it.
	 */
	public void showCommentrt(View v) {
		finish();
	}

	/**
	 * Only the label "REFRESH", in any case, reloads. Any other label opens the TV screen.
	 */
	public void showTV(View v) {
		if (v instanceof Button) {
			if (((Button) v).getText().toString().equalsIgnoreCase("REFRESH")) {
				cancelRefresh();
				refreshPaused = false;
				fetchScorecard();
			} else {
				openTvPlayer();
			}
		}
	}
}
