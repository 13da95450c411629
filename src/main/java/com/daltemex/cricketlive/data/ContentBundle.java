/*
 * Groups a match's batting and bowling lists, its detail and a scorecard so they travel as one
 * value. The references are set once in the constructor, and the class has no setters.
 */
package com.daltemex.cricketlive.data;

import java.util.ArrayList;

public class ContentBundle {

	
	private ArrayList batters;
	private ArrayList bowlers;
	private MatchDetail matchDetail;
	private Scorecard innings;
	
	public ContentBundle(ArrayList batters,ArrayList bowlers,MatchDetail matchDetail,Scorecard innings){
		this.batters = batters;
		this.bowlers = bowlers;
		this.matchDetail = matchDetail;
		this.innings = innings;
		
	}
	public ArrayList getBatters() {
		return batters;
	}
	public ArrayList getBowlers() {
		return bowlers;
	}
	public MatchDetail getMatchDetail() {
		return matchDetail;
	}
	public Scorecard getInnings() {
		return innings;
	}
	
}
