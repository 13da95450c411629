package com.daltemex.cricketlive.data;

import java.util.ArrayList;

public class Scorecard {

	private ArrayList batters;
	private ArrayList bowlers;
	private String result;
	private InningsInfo teamSummary;
	private InningsSummary inningsSummary;
	private Extras extras;

	public Scorecard(ArrayList batters, ArrayList bowlers, InningsSummary inningsSummary, Extras extras,
			InningsInfo teamSummary, String result) {
		this.batters = batters;
		this.bowlers = bowlers;
		this.inningsSummary = inningsSummary;
		this.extras = extras;
		this.teamSummary = teamSummary;
		this.result = result;
	}

	public String getResult() {
		return result;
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
