/*
 * Fills the feed list with SimpleMatchAdapter rows: createParser supplies a ScorecardResponse, and
 * showFeed casts the parsed object back to that type and hands its matches to the adapter.
 */
package com.daltemex.cricketlive.ui;

import android.widget.ArrayAdapter;

import com.daltemex.cricketlive.adapters.SimpleMatchAdapter;
import com.daltemex.cricketlive.data.ScorecardResponse;
import com.daltemex.cricketlive.update.UpdateValidator;

/**
 * The fixtures: the upcoming matches of the feed.
 */
public class StatsFragment extends FeedListFragment {

	@Override
	protected ArrayAdapter createAdapter() {
		return new SimpleMatchAdapter(getActivity(), 0, getActivity());
	}

	@Override
	protected UpdateValidator createParser() {
		return new ScorecardResponse();
	}

	/**
	 * Both casts hold only for the adapter and parser that the two methods above created.
	 */
	@Override
	protected void showFeed(Object parser) {
		((SimpleMatchAdapter) adapter).setMatches(((ScorecardResponse) parser).getMatches());
	}
}
