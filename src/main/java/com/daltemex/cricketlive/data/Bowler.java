/*
 * Keeps a bowler's figures as the strings given. Seven of the eleven constructor arguments are
 * stored; number, bowlers, bowling and bowlerId are dropped.
 */
package com.daltemex.cricketlive.data;

public class Bowler {

	private String name;
	private String overs;
	private String maidens;
	/**
	 * The runs conceded, returned by getRuns.
	 */
	private String runsGiven;
	private String wickets;
	private String noBalls;
	private String wides;

	public Bowler(String name, String number, String overs, String maidens, String runsGiven, String wickets,
			String noBalls, String wides, String bowlers, String bowling, String bowlerId) {
		this.name = name;
		this.overs = overs;
		this.maidens = maidens;
		this.runsGiven = runsGiven;
		this.wickets = wickets;
		this.noBalls = noBalls;
		this.wides = wides;
	}

	public String getName() {
		return name;
	}

	public String getOvers() {
		return overs;
	}

	public String getMaidens() {
		return maidens;
	}

	public String getRuns() {
		return runsGiven;
	}

	public String getWickets() {
		return wickets;
	}

	public String getNoBalls() {
		return noBalls;
	}

	public String getWides() {
		return wides;
	}
}
