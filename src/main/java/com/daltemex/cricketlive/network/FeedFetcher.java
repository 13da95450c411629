/*
 * Builds a cached GET request that hands the response body to a JsonHandler, then queues it on the
 * shared Volley request queue.
 */
package com.daltemex.cricketlive.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

public class FeedFetcher {
	/**
	 * Per-attempt timeout in milliseconds for the retry policy; retry count and backoff keep
	 * Volley's defaults.
	 */
	private static int timeoutMs = 10000;


	public static void fetch(Context context, String url, JsonHandler handler,
							 Response.Listener listener, Response.ErrorListener errorListener) {
		FeedRequest request = new FeedRequest(Request.Method.GET, url, handler, listener, errorListener);
		RequestQueue queue = VolleyManager.getInstance(context).getRequestQueue();
		request.setShouldCache(true);
		request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(request);
	}
}
