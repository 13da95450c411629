/*
 * Replaces the base fetch thread with a request made through FeedFetcher, whose success and error
 * callbacks go straight into onFeedState as fresh results. A click copies the tab's scorecard and
 * feed settings, the two teams and the match status into an intent for DetailsActivity.
 */
package com.daltemex.cricketlive.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.daltemex.cricketlive.DetailsActivity;
import com.daltemex.cricketlive.R;
import com.daltemex.cricketlive.adapters.MatchAdapter;
import com.daltemex.cricketlive.data.MatchDetails;
import com.daltemex.cricketlive.data.MatchListParser;
import com.daltemex.cricketlive.data.TeamInfo;
import com.daltemex.cricketlive.network.FeedFetcher;
import com.daltemex.cricketlive.update.UpdateValidator;

/**
 * The matches of the match list at "data"; a click opens the match's scorecard.
 */
public class LiveTVFragment extends FeedListFragment implements Response.Listener, Response.ErrorListener {

	@Override
	protected ArrayAdapter createAdapter() {
		return new MatchAdapter(getActivity(), 0, getActivity());
	}

	@Override
	protected UpdateValidator createParser() {
		return null;
	}

	@Override
	protected void refresh() {
		// Each call sends a new request; unlike the base refresh, there is no check here for a
		// fetch already in flight.
		FeedFetcher.fetch(getActivity(), getArguments().getString("data"), new MatchListParser(), this, this);
		findView(R.id.refresh_indicator).setVisibility(View.VISIBLE);
	}

	@Override
	protected void showFeed(Object parser) {
		((MatchAdapter) adapter).setMatches(((MatchListParser) parser).getMatches());
	}

	@Override
	public void onResponse(Object parser) {
		// A response counts as fresh, so the refresh indicator is hidden; the state 0 plays no
		// part because the parser is non-null.
		onFeedState(parser, false, 0);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Every error is mapped to state 1, which hides the indicator and shows the error dialog.
		onFeedState(null, false, 1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MatchDetails match = ((MatchAdapter) adapter).getMatch(position);
		Bundle arguments = getArguments();
		Intent intent = new Intent(getActivity(), DetailsActivity.class);
		// These string settings pass from the tab's arguments to the intent unchanged; a missing
		// key is put as null.
		for (String key : new String[] { "cricketdataurl", "cricketmetaurl", "commentryUrl", "scorecardUrl", "intersialad" }) {
			intent.putExtra(key, arguments.getString(key));
		}
		// getInt and getBoolean give 0 and false when the argument is missing.
		intent.putExtra("crickettvstatus", arguments.getInt("crickettvstatus"));
		intent.putExtra("appinstalled", arguments.getBoolean("appinstalled"));
		intent.putExtra("isonlyconstant", arguments.getBoolean("isonlyconstant"));
		// TeamInfo is Serializable, so each team travels as a single extra built from the match's
		// id and name.
		intent.putExtra("team1", new TeamInfo(match.getHomeTeamId(), match.getHomeTeamName()));
		intent.putExtra("team2", new TeamInfo(match.getAwayTeamId(), match.getAwayTeamName()));
		// The key contains a space, so the receiving side must read exactly "match status".
		intent.putExtra("match status", match.getPlayState());
		startActivity(intent);
	}
}
