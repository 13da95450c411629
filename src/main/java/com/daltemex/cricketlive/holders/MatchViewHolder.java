/*
 * Keeps the eight child views of a match row in final fields, so an adapter can fill a recycled
 * row without looking each view up again.
 */
package com.daltemex.cricketlive.holders;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one match row.
 */
public class MatchViewHolder {

	public final TextView homeTeamName;
	public final TextView awayTeamName;
	public final TextView matchStatus;
	public final TextView matchPlace;
	public final TextView score;
	public final ImageView homeTeamFlag;
	public final ImageView awayTeamFlag;
	/**
	 * A separate text view for the live marker, apart from matchStatus.
	 */
	public final TextView liveView;

	public MatchViewHolder(TextView homeTeamName, TextView awayTeamName, TextView matchStatus, TextView matchPlace,
			TextView score, ImageView homeTeamFlag, ImageView awayTeamFlag, TextView liveView) {
		this.homeTeamName = homeTeamName;
		this.awayTeamName = awayTeamName;
		this.matchStatus = matchStatus;
		this.matchPlace = matchPlace;
		this.score = score;
		this.homeTeamFlag = homeTeamFlag;
		this.awayTeamFlag = awayTeamFlag;
		this.liveView = liveView;
	}
}
