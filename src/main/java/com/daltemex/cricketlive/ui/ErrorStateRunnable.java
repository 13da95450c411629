/*
 * Runs on the UI thread after a failed update. States 1 to 4 open the fetch-error dialog, state 5
 * only hides the refresh indicator, and any other state does nothing.
 */
package com.daltemex.cricketlive.ui;

import android.view.View;

import com.daltemex.cricketlive.R;

class ErrorStateRunnable implements Runnable {
	
	final ScoreListFragment fragment;
	private final int state;
	
	ErrorStateRunnable(ScoreListFragment fragment, int state) {
		this.fragment = fragment;
		this.state = state;
	}

	@Override
	public void run() {
		if (state == 4 || state == 2
				|| state == 3 ||state == 1) {
			fragment.showFetchError();
		} else if (state == 5) {
			fragment.findView(R.id.refresh_indicator).setVisibility(View.GONE);
		}
	}

}
