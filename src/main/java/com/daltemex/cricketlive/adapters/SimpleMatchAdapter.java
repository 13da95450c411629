/*
 * Renders match rows with MatchAdapter's layout and view holder, but always shows the result text
 * and summary and never a live score line or live marker. It keeps its own inflater and overrides
 * only getView, taking the match list and text helpers from MatchAdapter.
 */
package com.daltemex.cricketlive.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.daltemex.cricketlive.R;
import com.daltemex.cricketlive.data.MatchDetails;
import com.daltemex.cricketlive.holders.MatchViewHolder;
import com.daltemex.cricketlive.network.VolleyManager;

public class SimpleMatchAdapter extends MatchAdapter {
	private LayoutInflater inflater;
	public SimpleMatchAdapter(Context context, int textViewResourceId, final Context cx) {
		super(context,textViewResourceId,cx);
		inflater = LayoutInflater.from(context);
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = inflater.inflate(R.layout.gallery_match_list_element, parent, false);
			TextView homeTeamName = (TextView) convertView.findViewById(R.id.home_team_name);
			TextView awayTeamName = (TextView) convertView.findViewById(R.id.away_team_name);
			TextView matchStatus = (TextView) convertView.findViewById(R.id.match_status);
			TextView matchPlace = (TextView) convertView.findViewById(R.id.match_place);
			TextView score = (TextView) convertView.findViewById(R.id.team1_score);
			ImageView homeTeamFlag = (ImageView) convertView.findViewById(R.id.home_team_flag);
			ImageView awayTeamFlag = (ImageView) convertView.findViewById(R.id.away_team_flag);
			TextView liveTxtView = (TextView) convertView.findViewById(R.id.live_txtview);
			
			convertView.setTag(new MatchViewHolder(homeTeamName, awayTeamName, matchStatus, matchPlace, score, homeTeamFlag, awayTeamFlag, liveTxtView));

		}
		
		// getMatch gives null for positions out of range, and then the row is returned unchanged.
		MatchDetails match = getMatch(position);
		if(match!=null){
			MatchViewHolder holder = (MatchViewHolder) convertView.getTag();
			setTextIfPresent(holder.homeTeamName, match.getHomeTeamName());
			setTextIfPresent(holder.awayTeamName, match.getAwayTeamName());
			setTextIfPresent(holder.matchPlace, match.getVenue());
			
			// An empty result text becomes null, so setTextIfPresent leaves the score view
			// untouched, and a recycled row keeps the earlier match's text.
			String statusString = !TextUtils.isEmpty(match.getResultText()) ? match.getResultText() : null; 
			setTextIfPresent(holder.score, statusString);
			setTextIfPresent(holder.matchStatus,match.getSummary());
			// A flag is requested only for a non-null URL. The default team flag shows while
			// loading and when loading fails.
			if(match.getHomeFlagUrl()!=null)
				VolleyManager.getInstance(getContext()).getImageLoader().get(match.getHomeFlagUrl(), ImageLoader.getImageListener(holder.homeTeamFlag, R.drawable.default_team_flag, R.drawable.default_team_flag));
			if(match.getAwayFlagUrl()!=null)
				VolleyManager.getInstance(getContext()).getImageLoader().get(match.getAwayFlagUrl(), ImageLoader.getImageListener(holder.awayTeamFlag, R.drawable.default_team_flag, R.drawable.default_team_flag));
		}

		return convertView;
	}
}
