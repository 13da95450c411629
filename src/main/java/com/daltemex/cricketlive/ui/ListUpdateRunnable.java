/*
 * Applies a finished feed on the UI thread: it hides the main progress layout, replaces the
 * adapter's channels with the feed's groups and filters with an empty query. When the data came
 * from cache, the refresh indicator stays visible.
 */
package com.daltemex.cricketlive.ui;

import android.view.View;

import com.daltemex.cricketlive.R;

class ListUpdateRunnable implements Runnable {
	
	final ScoreListFragment fragment;
	private final boolean usingCachedData;
	
	ListUpdateRunnable(ScoreListFragment fragment, boolean usingCachedData) {
		this.fragment = fragment;
		this.usingCachedData = usingCachedData;
	}

	@Override
	public void run() {
		fragment.findView(R.id.main_progress_layout).setVisibility(View.GONE);
		fragment.adapter.setAllChannels(fragment.feed.getGroups());
		fragment.adapter.getFilter().filter("");
		if (! usingCachedData) {
			fragment.findView(R.id.refresh_indicator).setVisibility(View.GONE);
		}
	}

}
