/*
 * Captures an innings' total, wickets, overs, bowlers used and run rate as strings taken from
 * attributes of one XML node through ScorecardParser.getAttribute.
 */
package com.daltemex.cricketlive.data;

import org.w3c.dom.Node;

public class InningsSummary {

	private String total;
	private String wickets;
	private String runRate;
	@SuppressWarnings("unused")
	private String overs;
	@SuppressWarnings("unused")
	private String bowlersUsed;

	/**
	 * Values are kept as the attribute strings with no numeric parsing, so callers receive the run
	 * rate exactly as written in the node.
	 */
	public InningsSummary(Node innings) {
		total = ScorecardParser.getAttribute(innings.getAttributes(), "Total");
		wickets = ScorecardParser.getAttribute(innings.getAttributes(), "Wickets");
		overs = ScorecardParser.getAttribute(innings.getAttributes(), "Overs");
		bowlersUsed = ScorecardParser.getAttribute(innings.getAttributes(), "Bowlersused");
		runRate = ScorecardParser.getAttribute(innings.getAttributes(), "Runrate");
	}

	public String getTotal() {
		return total;
	}

	public String getWickets() {
		return wickets;
	}

	public String getRunRate() {
		return runRate;
	}

}
