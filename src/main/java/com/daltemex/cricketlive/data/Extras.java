/*
 * Holds an innings' extras as raw strings, read from attributes of one scorecard XML node through
 * ScorecardParser.getAttribute.
 */
package com.daltemex.cricketlive.data;

import org.w3c.dom.Node;

public class Extras {
	
	private String legByes;
	private String byes;
	private String noBalls;
	private String wides;
	private String penalty;

	/**
	 * Each field maps to a fixed attribute name: wides come from "TotalWides" and no-balls from
	 * "TotalNoballs". The node must not be null.
	 */
	public Extras(Node extras) {
		byes = ScorecardParser.getAttribute(extras.getAttributes(), "Byes");
		legByes = ScorecardParser.getAttribute(extras.getAttributes(), "Legbyes");
		wides = ScorecardParser.getAttribute(extras.getAttributes(), "TotalWides");
		noBalls = ScorecardParser.getAttribute(extras.getAttributes(), "TotalNoballs");
		penalty = ScorecardParser.getAttribute(extras.getAttributes(), "Penalty");
	}

	public String getLegByes() {
		return legByes;
	}

	public String getWides() {
		return wides;
	}

	public String getNoBalls() {
		return noBalls;
	}

}
