/*
 * Carries one fetch outcome so it can be posted to the UI thread and passed unchanged into the
 * fragment's onFeedState.
 */
package com.daltemex.cricketlive.ui;

class FeedStateRunnable implements Runnable {

	final FeedListFragment fragment;
	private final Object parser;
	private final boolean fromCache;
	private final int state;

	FeedStateRunnable(FeedListFragment fragment, Object parser, boolean fromCache, int state) {
		this.fragment = fragment;
		this.parser = parser;
		this.fromCache = fromCache;
		this.state = state;
	}

	@Override
	public void run() {
		fragment.onFeedState(parser, fromCache, state);
	}
}
