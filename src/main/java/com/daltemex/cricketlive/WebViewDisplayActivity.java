/*
 * Shows a web page whose URL and title come from the launching Intent, in a WebView with
 * JavaScript enabled. The title is stored before super.onCreate runs, and both action-bar setups
 * read it. WebViewClientImpl gets the progress layout and this activity. A Volley error opens the
 * retry dialog: Retry reloads the same URL and Cancel closes the activity. Back first walks the
 * WebView's own history.
 */
package com.daltemex.cricketlive;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.daltemex.cricketlive.ui2.WebViewClientImpl;

/**
 * The Class WebViewDisplayActivity.
 */
public class WebViewDisplayActivity extends BaseUpdateActivity implements Response.ErrorListener {

	private String pageTitle;

	@Override
	public void onErrorResponse(VolleyError error) {
		showConnectionError();

	}

	@Override
	protected void onDialogNegative(int dialogid) {
		finish();

	}

	@Override
	protected void onDialogPositive(int dialogid) {
		final WebView webview = (WebView) findViewById(R.id.webview_urldisplay);
		final String url = getIntent().getStringExtra("url");
		webview.loadUrl(url);

	}

	@Override
	public void setupCompatActionBar() {
		// Without a title extra, a run of spaces is shown as the title.
		configureActionBar((pageTitle != null) ? pageTitle : "        ", true, R.drawable.ic_launcher);

	}

	@SuppressLint("NewApi")
	@Override
	public void setupNativeActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setTitle((pageTitle != null) ? pageTitle : "        ");
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

	}

	@Override
	public void onBackPressed() {
		WebView webview = (WebView) findViewById(R.id.webview_urldisplay);
		// Back steps through the pages visited in the WebView before it leaves the activity.
		if (webview.canGoBack()) {
			webview.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageTitle = getIntent().getStringExtra("title");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frament_webview_layout);
		// With no extra this is 0, so the view keeps a zero top margin.
		int topmargin = getIntent().getIntExtra("topmargin", 0);

		final WebView webview = (WebView) findViewById(R.id.webview_urldisplay);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebChromeClient(new WebChromeClient());
		WebViewClientImpl client = new WebViewClientImpl(findViewById(R.id.main_progress_layout));
		webview.setWebViewClient(client);

		client.setActivity(WebViewDisplayActivity.this);

		final String url = getIntent().getStringExtra("url");
		webview.loadUrl(url);
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) webview.getLayoutParams();

		// The margin is negative and pulls the WebView up; for example, topmargin 48 with one_dp
		// resolving to 2.0 px gives -96 px.
		p.topMargin = -(int) (topmargin * getResources().getDimension(R.dimen.one_dp));
		loadAds();

	}

}
