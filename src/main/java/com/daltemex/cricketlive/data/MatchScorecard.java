/*
 * Takes up to four innings scorecards, keeps each one that holds players under a key from "1" to
 * "4", and builds one summary for the latest innings kept: its not-out batters, its named bowlers
 * and the match detail. The constructor does all of this work, so the getters only return the
 * stored results.
 */
package com.daltemex.cricketlive.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchScorecard {
	
	private MatchDetail matchDetail;
	private ContentBundle summary;
	/**
	 * This is the highest innings number kept, not how many were kept: if only innings 1 and 3
	 * qualify it is 3, and it stays 0 if none qualify.
	 */
	private int inningsCount;
	private HashMap<String, Scorecard> innings = new HashMap<String, Scorecard>();
	
	public MatchScorecard(Scorecard innings1, Scorecard innings2, Scorecard innings3, Scorecard innings4, MatchDetail matchDetail) {
		if (hasInnings(innings1)) {
			this.innings.put("1", innings1);
			inningsCount = 1;
		}
		if (hasInnings(innings2)) {
			this.innings.put("2", innings2);
			inningsCount = 2;
		}
		if (hasInnings(innings3)) {
			this.innings.put("3", innings3);
			inningsCount = 3;
		}
		if (hasInnings(innings4)) {
			this.innings.put("4", innings4);
			inningsCount = 4;
		}
		this.matchDetail = matchDetail;
		// matchDetail has to be assigned before this call, because createInnings puts it into the
		// bundle.
		summary = createInnings(inningsCount);
	}
	
	/**
	 * With inningsCount 0 the lookup for key "0" returns null, so selectBatters and selectBowlers
	 * return null; if any exception reaches the catch, the summary is left null.
	 */
	private ContentBundle createInnings(int inningsCount) {
		Scorecard scorecard = null;
		ArrayList batters = null;
		ArrayList bowlers = null;
		ContentBundle summary= null;
		try {
			scorecard = innings.get(inningsCount+"");
			
			batters = selectBatters(scorecard);
			
			bowlers = selectBowlers(scorecard);
			
			summary = new ContentBundle(batters, bowlers, matchDetail, scorecard);
		} catch (Exception e) {
		}
		return summary;
	}

	private ArrayList selectBowlers(Scorecard scorecard) {
		ArrayList filteredBowlers = null;
		try {
			ArrayList bowlers = scorecard.getBowlers();
			filteredBowlers = new ArrayList();
			Bowler bowler1 = null;
			Bowler bowler2 = null;
			if (bowlers != null) {
				for (int i=0; i < bowlers.size(); i++) {
					// Bowlers without a name are left out of the list, but the first two positions
					// are remembered either way.
					Bowler bowler = (Bowler) bowlers.get(i);
					if (!TextUtils.isEmpty(bowler.getName())) {
						filteredBowlers.add(bowler);
					}
					if (i == 0) {
						bowler1 = bowler;
					} else if (i == 1) {
						bowler2 = bowler;
					}
				}
				// no named bowler: fall back to the first two entries
				if (filteredBowlers.isEmpty()) {
					if (bowler1 != null) {
						filteredBowlers.add(bowler1);
					}
					if (bowler2 != null) {
						filteredBowlers.add(bowler2);
					}
				}
			}
		} catch (Exception e1) {
			filteredBowlers = null;
		}
		return filteredBowlers;
	}

	private boolean isBatting(Batsman batter) {
		if (batter != null && !TextUtils.isEmpty(batter.getHowOut())){ 
			// Only "batting" or "not out", in any letter case, count as being at the crease;
			// dismissed batters are dropped.
			if (batter.getHowOut().equalsIgnoreCase("batting")|| batter.getHowOut().equalsIgnoreCase("not out")) {
				return true;
			}
		}
		return false;
	}
	
	private ArrayList selectBatters(Scorecard scorecard) {
		ArrayList filteredBatters = null;
		try {
			ArrayList batters = scorecard.getBatters();
			filteredBatters = new ArrayList();
			if (batters != null) {
				for (int i = 0; i < batters.size(); i++) {
					Batsman batter = (Batsman) batters.get(i);
					if (isBatting(batter)) {
						filteredBatters.add(batter);
					}
				}
			}
		} catch (Exception e2) {
			filteredBatters = null;
		}
		return filteredBatters;
	}

	private boolean hasInnings(Scorecard innings) {
		try {
			if(innings != null) {
				// An innings counts if it has at least one bowler, or failing that at least one
				// batter; when both lists are null or empty it is left out.
				if (innings.getBowlers() == null || innings.getBowlers().isEmpty()) {
					if (innings.getBatters() == null) {
						return false;
					} else if (innings.getBatters().isEmpty()){
						return false;
					}
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	public ContentBundle getSummary() {
		return summary;
	}

	public int getInningsCount() {
		return inningsCount;
	}

	public HashMap<String, Scorecard> getInnings() {
		return innings;
	}
	
	public MatchDetail getMatchDetail() {
		return matchDetail;
	}

}
