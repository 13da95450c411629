/*
 * Renders match rows with team names, venue, a score or result line, a status line, a live marker
 * and two team flags loaded through Volley's ImageLoader. Each newly inflated row stores its views
 * in a MatchViewHolder tag, which later calls reuse. The score and status text come from one of
 * three cases: a score line when one is present, the result text and summary when the result flag
 * is "1", or blank text otherwise. The subclass SimpleMatchAdapter calls getMatch and
 * setTextIfPresent.
 */
package com.daltemex.cricketlive.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.daltemex.cricketlive.R;
import com.daltemex.cricketlive.data.MatchDetails;
import com.daltemex.cricketlive.holders.MatchViewHolder;
import com.daltemex.cricketlive.network.VolleyManager;

import java.util.ArrayList;

public class MatchAdapter extends ArrayAdapter {
	private ArrayList matches;
	private LayoutInflater inflater;
	public MatchAdapter(Context context, int textViewResourceId, Context cx) {
		super(context,textViewResourceId);
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Returns null for a null list, a position past the end, or any exception, such as a negative
	 * position or an element that is not a MatchDetails.
	 */
	public MatchDetails getMatch(int position) {
		MatchDetails match = null;
		try {
			if(matches!=null&&(position<matches.size()))
				match = (MatchDetails) matches.get(position);
		} catch (Exception e) {
			
		}
		return match;
	}
	
	protected String getDisplayName(MatchDetails match){
		// Uses the status text, and falls back to the description when the status is null or
		// empty.
		return TextUtils.isEmpty(match.getStatus()) ? match.getDescription() : match.getStatus();
	}

	protected void setTextIfPresent(TextView txtview, String value){
		if(txtview!=null&&value!=null)
			txtview.setText(value);
	}
	public void setMatches(ArrayList matches) {
		this.matches = matches;
	}
	/**
	 * Returns null when there is no score line, and getView uses that null to choose another
	 * branch. Otherwise the batting team name is prefixed: "India" and "245/6" give "India:
	 * 245/6". getTeamName returns "" on failure, which still gives ": 245/6".
	 */
	protected String getDetailLine(MatchDetails match) {
		String line = null;
		String scoreLine = match.getScoreLine();
		String battingTeamName = getTeamName(match);
		if(!TextUtils.isEmpty(scoreLine)){
			line = battingTeamName != null ? new StringBuilder(battingTeamName).append(": ").toString() : "";
			line += scoreLine;
		}
		return line;
	}

	/**
	 * Picks the home name when the home team id equals the batting team id ignoring case, and the
	 * away name otherwise. Any exception, such as a null home team id, gives "".
	 */
	protected String getTeamName(MatchDetails match) {
		String teamName = "";
		try {
			String battingTeamId = match.getBattingTeamId();
			teamName = (match.getHomeTeamId().equalsIgnoreCase(battingTeamId)) ? match.getHomeTeamName() : match.getAwayTeamName();
		} catch (Exception e) {
		}
		return teamName;
	}
	@Override
	public int getCount() {
		int count = 0;
		if(matches!=null)
			count = matches.size();


		return count;
	}

	@Override
	public Object getItem(int position) {
		return getMatch(position);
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
		

		MatchDetails match = getMatch(position);
		// A null match returns the recycled row unchanged.
		if(match!=null){
			
			MatchViewHolder holder = (MatchViewHolder) convertView.getTag();
			
			setTextIfPresent(holder.homeTeamName, match.getHomeTeamName());
			setTextIfPresent(holder.awayTeamName, match.getAwayTeamName());
			setTextIfPresent(holder.matchPlace, match.getVenue());

			String detailString = getDetailLine(match);
			if(detailString!=null){
				holder.score.setText(detailString);
				setTextIfPresent(holder.matchStatus,getDisplayName(match));
			}else if(match.getResultFlag()!=null&&match.getResultFlag().equalsIgnoreCase("1")){
				// An empty result text becomes null, so setTextIfPresent leaves the old score text
				// in place.
				String statusString = !TextUtils.isEmpty(match.getResultText()) ? match.getResultText() : null; 

				setTextIfPresent(holder.score, statusString);
				setTextIfPresent(holder.matchStatus,match.getSummary());
			}else{
				// Clearing both fields stops a recycled row from showing another match's score.
				holder.score.setText("");
				holder.matchStatus.setText("");
			}
			if(!TextUtils.isEmpty(match.getPlayState())&&match.getPlayState().equalsIgnoreCase("Play in Progress")){
				holder.liveView.setVisibility(View.VISIBLE);

			} else {
				holder.liveView.setVisibility(View.GONE);
			}
			
			// The default flag serves as both loading and error image. A null URL makes no
			// request, so a recycled row keeps its earlier flag.
			if(match.getHomeFlagUrl()!=null)
				VolleyManager.getInstance(getContext()).getImageLoader().get(match.getHomeFlagUrl(), ImageLoader.getImageListener(holder.homeTeamFlag, R.drawable.default_team_flag, R.drawable.default_team_flag));
			if(match.getAwayFlagUrl()!=null)
				VolleyManager.getInstance(getContext()).getImageLoader().get(match.getAwayFlagUrl(), ImageLoader.getImageListener(holder.awayTeamFlag, R.drawable.default_team_flag, R.drawable.default_team_flag));
		}
		return convertView;
	}
}
