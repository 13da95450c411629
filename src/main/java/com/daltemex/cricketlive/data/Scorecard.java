/*
 * Bundles one innings' scorecard: batter and bowler lists, innings summary, extras, team summary
 * and the did-not-bat text. All of it is set once in the constructor and exposed only through
 * getters.
 */
package com.daltemex.cricketlive.data;

import java.util.ArrayList;

public class Scorecard {

	private ArrayList batters;
	private ArrayList bowlers;
	private String didNotBat;
	private InningsInfo teamSummary;
	private InningsSummary inningsSummary;
	private Extras extras;

	/**
	 * Nothing is checked, so any argument may be null. The lists are stored as the references
	 * given, so later changes to them show through the getters.
	 */
	public Scorecard(ArrayList batters, ArrayList bowlers, InningsSummary inningsSummary, Extras extras,
			InningsInfo teamSummary, String didNotBat) {
		this.batters = batters;
		this.bowlers = bowlers;
		this.inningsSummary = inningsSummary;
		this.extras = extras;
		this.teamSummary = teamSummary;
		this.didNotBat = didNotBat;
	}

	public String getDidNotBat() {
		return didNotBat;
	}

	public InningsInfo getTeamSummary() {
		return teamSummary;
	}

	public InningsSummary getInningsSummary() {
		return inningsSummary;
	}

	public Extras getExtras() {
		return extras;
	}

	public ArrayList getBatters() {
		return batters;
	}

	public ArrayList getBowlers() {
		return bowlers;
	}

}
