package com.daltemex.cricketlive.data;

/**
 * One "match" element of the match list. The constructor takes every attribute MatchListParser
 * reads, in its order, and the start time it formats; the rows show the ones kept here.
 */
public class MatchDetails {

	private String matchDateGmt;
	private String matchTimeGmt;
	private String resultText;
	private String playState;
	private String resultFlag;
	private String seriesName;
	private String homeTeamName;
	private String homeTeamId;
	private String awayTeamName;
	private String awayTeamId;
	private String venue;
	private String scoreLine;
	private String battingTeamId;
	private String startTime;

	public MatchDetails(String daynight, String gmtOffset, String group, String league, String live,
			String livecoverage, String matchId, String matchdateGmt, String endMatchdateGmt, String matchdateIst,
			String endMatchdateIst, String matchdateLocal, String endMatchdateLocal, String matchfile,
			String matchnumber, String matchresult, String matchstatus, String matchtimeGmt, String endMatchtimeGmt,
			String matchtimeIst, String endMatchtimeIst, String matchtimeLocal, String endMatchtimeLocal,
			String matchtype, String priority, String recent, String seriesEndDate, String seriesId,
			String seriesShortDisplayName, String seriesStartDate, String seriesType, String seriesname, String stage,
			String teama, String teamaShort, String teamaId, String teamb, String teambShort, String teambId,
			String tossElectedTo, String tossWonBy, String tourId, String tourname, String upcoming, String venue,
			String venueId, String winningmargin, String winningteamId, String currentScore, String currentBattingTeam,
			String teamscores, String innTeam1, String innScore1, String innTeam2, String innScore2, String startTime) {
		this.matchDateGmt = matchdateGmt;
		this.matchTimeGmt = matchtimeGmt;
		this.resultText = matchresult;
		this.playState = matchstatus;
		this.resultFlag = recent;
		this.seriesName = seriesname;
		this.homeTeamName = teama;
		this.homeTeamId = teamaId;
		this.awayTeamName = teamb;
		this.awayTeamId = teambId;
		this.venue = venue;
		this.scoreLine = currentScore;
		this.battingTeamId = currentBattingTeam;
		this.startTime = startTime;
	}

	public String getMatchDateGmt() {
		return matchDateGmt;
	}

	public String getMatchTimeGmt() {
		return matchTimeGmt;
	}

	/** The match status, e.g. "Play in Progress". */
	public String getStatus() {
		return playState;
	}

	public String getPlayState() {
		return playState;
	}

	public String getDescription() {
		return seriesName;
	}

	/** "1" for a recent match, whose result text is shown. */
	public String getResultFlag() {
		return resultFlag;
	}

	public String getResultText() {
		return resultText;
	}

	/** The start time line, e.g. "Starts 5 Jan Mon at 09:00 AM". */
	public String getSummary() {
		return startTime;
	}

	public String getHomeTeamName() {
		return homeTeamName;
	}

	public String getHomeTeamId() {
		return homeTeamId;
	}

	public String getAwayTeamName() {
		return awayTeamName;
	}

	public String getAwayTeamId() {
		return awayTeamId;
	}

	public String getVenue() {
		return venue;
	}

	public String getScoreLine() {
		return scoreLine;
	}

	public String getBattingTeamId() {
		return battingTeamId;
	}

	/** The feed has no flag URL. */
	public String getHomeFlagUrl() {
		return null;
	}

	public String getAwayFlagUrl() {
		return null;
	}
}
