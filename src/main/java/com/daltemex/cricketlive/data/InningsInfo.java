/*
 * Holds the attributes of one innings element: team names and ids, declaration, status and play
 * date. Each value is copied once in the constructor through ScorecardParser.getAttribute, so an
 * attribute absent from the element stays null.
 */
package com.daltemex.cricketlive.data;

import org.w3c.dom.Node;

public class InningsInfo {
	
	private String battingTeam;
	private String battingTeamId;
	private String bowlingTeam;
	private String bowlingTeamId;
	private String inningsDeclare;
	private String inningsStatus;
	private String playDate;
	
	/**
	 * Throws if node is null or has no attribute map; parseInningsInfo catches that and returns
	 * null.
	 */
	public InningsInfo(Node node) {
		battingTeam = ScorecardParser.getAttribute(node.getAttributes(), "Battingteam");
		bowlingTeam = ScorecardParser.getAttribute(node.getAttributes(), "Bowlingteam");
		inningsStatus = ScorecardParser.getAttribute(node.getAttributes(), "InnStatus");
		inningsDeclare = ScorecardParser.getAttribute(node.getAttributes(), "InnDeclare");
		playDate = ScorecardParser.getAttribute(node.getAttributes(), "PlayDate");
		battingTeamId = ScorecardParser.getAttribute(node.getAttributes(), "Battingteam_Id");
		bowlingTeamId = ScorecardParser.getAttribute(node.getAttributes(), "Bowlingteam_Id");
	}

	public String getBattingTeam() {
		return battingTeam;
	}

	public String getBowlingTeam() {
		return bowlingTeam;
	}
	
	public String getBattingTeamId() {
		return battingTeamId;
	}

}
