/*
 * Reads three status attributes from the node once, at construction, and keeps them as strings.
 */
package com.daltemex.cricketlive.data;

import org.w3c.dom.Node;

/**
 * The scorecard's "Matchdetail" element.
 */
public class MatchDetail {

	private String status;
	private String liveStatus;
	private String summaryStatus;

	/**
	 * The node must not be null, because getAttributes is called on it directly for each
	 * attribute.
	 */
	public MatchDetail(Node node) {
		status = ScorecardParser.getAttribute(node.getAttributes(), "Status");
		liveStatus = ScorecardParser.getAttribute(node.getAttributes(), "Livestatus");
		summaryStatus = ScorecardParser.getAttribute(node.getAttributes(), "Summarystatus");
	}

	public String getStatus() {
		return status;
	}

	public String getLiveStatus() {
		return liveStatus;
	}

	public String getSummaryStatus() {
		return summaryStatus;
	}
}
