/*
 * Fetches the match configuration at launch and hands it to the main pager screen. onCreate builds
 * the config URL and passes it to FeedFetcher with a MatchInfoCallback as the parser, and this
 * activity is both the success and the error listener. A success goes through onResponse to
 * onConfigLoaded, which starts PagerMainActivity. A failure opens the base class's retry dialog,
 * whose buttons come back through onDialogPositive and onDialogNegative.
 */
package com.daltemex.cricketlive;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.daltemex.cricketlive.data.MatchInfo;
import com.daltemex.cricketlive.data.MatchInfoCallback;
import com.daltemex.cricketlive.network.FeedFetcher;
import com.daltemex.cricketlive.network.JsonHandler;

public class SplashScreenActivity extends BaseUpdateActivity implements Response.ErrorListener, Response.Listener {

	private void loadConfig(String url, String backupUrl) {
		// Only url is requested; the callback wraps a fresh MatchInfo that the response fills in.
		FeedFetcher.fetch(this, url, new MatchInfoCallback(this, new MatchInfo()), this, this);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		showConnectionError();
	}

	/**
	 * Opens the main screen once a config with streams has been loaded.
	 */
	public void onConfigLoaded(final JsonHandler handler) {
		MatchInfoCallback configHandler = (MatchInfoCallback) handler;
		final MatchInfo config = configHandler.getMatchInfo();
		// A config with no streams does nothing, so the splash screen stays up with no dialog.
		if (config != null && config.getStreams() != null && !config.getStreams().isEmpty()) {
			Intent launchIntent = new Intent();
			launchIntent.setClass(SplashScreenActivity.this, PagerMainActivity.class);
			launchIntent.putExtra("config", config);
			startActivity(launchIntent);
			finish();
		}
	}

	@Override
	public void setupCompatActionBar() {

	}

	@Override
	public void setupNativeActionBar() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		// If the system property is set it replaces the default string; the package name and
		// ".txt" are appended in both cases.
		loadConfig(System.getProperty("cricketlive.configUrl", decodeString("2e6761697066706e736f70636f7474652e6b63636f696d722f63632f722f693a63706b74657474682f")
				+ getPackageName() + ".txt"), decodeString("737070706f61742e2e6763696f666d6e2f6f636372746965636b6b63656974722f636d2f652f743a61702e747474786874"));
	}

	@Override
	public void onResponse(Object m) {
		onConfigLoaded((JsonHandler) m);
	}

	@Override
	protected void onDialogNegative(int dialogid) {
		// Cancel on the retry dialog closes the splash screen.
		finish();
	}

	@Override
	protected void onDialogPositive(int dialogid) {
		// Unlike onCreate, the retry URL has no package name appended.
		loadConfig(System.getProperty("cricketlive.configUrl", decodeString("70736f7074702e61632e6f676d692f66636e726f696363746b65656b74632f6963726f636e2f662f693a67702e747474786874")),
				decodeString("737070706f61742e2e6763696f666d6e2f6f636372746965636b6b63656974722f636d2f652f743a61702e747474786874"));

	}
}
