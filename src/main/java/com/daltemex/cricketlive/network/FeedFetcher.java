package com.daltemex.cricketlive.network;

import android.content.Context;

import com.a.a.f;
import com.a.a.s;
import com.a.a.u;
import com.a.a.v;

public class FeedFetcher {
	/**
	 * Timeout in milliseconds, shared by every request this class creates.
	 */
	private static int timeoutMs = 10000;


	public static void fetch(Context context, String url, JsonHandler handler,
							 v listener, u errorListener) {
		// method 0 is GET
		FeedRequest request = new FeedRequest(0, url, handler, listener, errorListener);
		s queue = VolleyManager.getInstance(context).getRequestQueue();
		request.a(true);
		request.a(new f(timeoutMs, 1, 1.0f));
		queue.a(request);
	}
}
