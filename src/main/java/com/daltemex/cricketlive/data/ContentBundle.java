package com.daltemex.cricketlive.data;

import java.util.ArrayList;

/**
 * Holds the values exactly as passed in. Nothing is checked here, so any of them may be null.
 */
public class ContentBundle {

	
	private ArrayList items;
	private ArrayList highlights;
	private MatchDetail summary;
	private Scorecard details;
	
	public ContentBundle(ArrayList items,ArrayList highlights,MatchDetail summary,Scorecard details){
		this.items = items;
		this.highlights = highlights;
		this.summary = summary;
		this.details = details;
		
	}
	public ArrayList getItems() {
		return items;
	}
	public ArrayList getHighlights() {
		return highlights;
	}
	public MatchDetail getSummary() {
		return summary;
	}
	public Scorecard getDetails() {
		return details;
	}
	
}
