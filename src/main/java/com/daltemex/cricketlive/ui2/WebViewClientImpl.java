/*
 * The progress view is fixed at construction, while the error listener can be set later through
 * setActivity, so a page can finish loading before any listener exists.
 */
package com.daltemex.cricketlive.ui2;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hides the progress layout once a page has loaded and reports a load error to the activity.
 */
public class WebViewClientImpl extends WebViewClient {

	private View progressLayout;
	private Response.ErrorListener activity;

	public WebViewClientImpl(View progressLayout) {
		this.progressLayout = progressLayout;
	}

	public void setActivity(Response.ErrorListener activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		AppUtils.setVisibilitySafe(progressLayout, View.GONE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// An error that arrives before setActivity has been called is dropped.
		if (activity != null) {
			// Only the description reaches the listener; errorCode and failingUrl are not passed
			// on.
			activity.onErrorResponse(new VolleyError(description));
		}
	}
}
