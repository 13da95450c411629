/*
 * Builds one flat row list of summary strings followed by CommentaryBall objects, and draws both
 * kinds of row with one layout. setData stores the balls and then rebuilds the list, while
 * setItems alone rebuilds the summary and appends the balls stored last. getCount and getItem read
 * this list instead of ArrayAdapter's own, so the caller has to notify the adapter after either
 * call.
 */
package com.daltemex.cricketlive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daltemex.cricketlive.R;
import com.daltemex.cricketlive.data.Batsman;
import com.daltemex.cricketlive.data.Bowler;
import com.daltemex.cricketlive.data.CommentaryBall;
import com.daltemex.cricketlive.data.ContentBundle;
import com.daltemex.cricketlive.data.InningsSummary;
import com.daltemex.cricketlive.data.MatchDetail;
import com.daltemex.cricketlive.data.Scorecard;

import java.util.ArrayList;

/**
 * Shows the match summary (innings score, status, batters at the crease, bowlers) as text rows,
 * followed by one row per commentary ball with its four, six or wicket icon.
 */
public class CommentaryAdapter extends ArrayAdapter {
	private LayoutInflater inflater;
	/**
	 * A mixed list: String summary rows come first, then CommentaryBall rows, and getView tells
	 * them apart by type.
	 */
	private ArrayList rows = new ArrayList();
	private ArrayList balls;

	public CommentaryAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the summary rows and keeps the balls already shown.
	 */
	public void setItems(ContentBundle summary) {
		// A fresh list is made on each call, so summary rows from an earlier call never pile up.
		rows = new ArrayList();
		if (summary != null) {
			Scorecard innings = summary.getInnings();
			if (innings != null && innings.getInningsSummary() != null) {
				InningsSummary score = innings.getInningsSummary();
				// With a batting team of India, a total of 245 and 6 wickets this gives "India
				// 245/6"; with no team summary the row is just "245/6".
				rows.add((innings.getTeamSummary() != null ? innings.getTeamSummary().getBattingTeam() + " " : "")
						+ score.getTotal() + "/" + score.getWickets());
			}
			MatchDetail detail = summary.getMatchDetail();
			if (detail != null) {
				// The live status is used when it is non-empty, otherwise the plain status; if
				// both are empty no status row is added.
				String status = !TextUtils.isEmpty(detail.getLiveStatus()) ? detail.getLiveStatus() : detail.getStatus();
				if (!TextUtils.isEmpty(status)) {
					rows.add(status);
				}
			}
			if (summary.getBatters() != null) {
				for (Object item : summary.getBatters()) {
					Batsman batter = (Batsman) item;
					// For example "Name 45 (30)", which is runs followed by balls faced in
					// brackets.
					rows.add(batter.getName() + " " + batter.getRuns() + " (" + batter.getBalls() + ")");
				}
			}
			if (summary.getBowlers() != null) {
				for (Object item : summary.getBowlers()) {
					Bowler bowler = (Bowler) item;
					// Overs, maidens, runs and wickets joined by dashes, for example "10-1-42-3".
					rows.add(bowler.getName() + " " + bowler.getOvers() + "-" + bowler.getMaidens() + "-"
							+ bowler.getRuns() + "-" + bowler.getWickets());
				}
			}
		}
		// The balls always come after the summary rows; the field stays null until setData is
		// first called.
		if (balls != null) {
			rows.addAll(balls);
		}
	}

	public void setData(ArrayList balls, ContentBundle summary) {
		this.balls = balls;
		setItems(summary);
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tv_channel_list_element, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.txt_view_name);
		Object row = rows.get(position);
		// A ball row shows its own icon, and a text row clears the icon with 0 so that a recycled
		// view keeps no icon from an earlier ball.
		if (row instanceof CommentaryBall) {
			CommentaryBall ball = (CommentaryBall) row;
			text.setText(ball.getBall() + " " + ball.getDetail() + ball.getCommentary()
					+ (TextUtils.isEmpty(ball.getNote()) ? "" : "\n" + ball.getNote()));
			text.setCompoundDrawablesWithIntrinsicBounds(ball.getIconResId(), 0, 0, 0);
		} else {
			text.setText((String) row);
			text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		return convertView;
	}
}
