package com.daltemex.cricketlive.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

public class FeedFetcher {
	/**
	 * Timeout in milliseconds, shared by every request this class creates.
	 */
	private static int timeoutMs = 10000;


	public static void fetch(Context context, String url, JsonHandler handler,
							 Response.Listener listener, Response.ErrorListener errorListener) {
		// method 0 is GET
		FeedRequest request = new FeedRequest(0, url, handler, listener, errorListener);
		RequestQueue queue = VolleyManager.getInstance(context).getRequestQueue();
		request.setShouldCache(true);
		request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 1, 1.0f));
		queue.add(request);
	}
}
