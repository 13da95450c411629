/*
 * Holds a batter's scorecard figures as strings and works out the strike rate from them. The
 * constructor keeps six of its twelve arguments and drops the rest.
 */
package com.daltemex.cricketlive.data;

import java.util.Locale;

import com.daltemex.cricketlive.ui2.AppUtils;

public class Batsman {

	private String name;
	private String howOut;
	private String runs;
	private String ballsFaced;
	private String fours;
	private String sixes;

	public Batsman(String name, String number, String howOut, String runs, String ballsFaced, String fours, String sixes,
			String wicketNo, String striker, String batsmanId, String dismissal, String bowlerId) {
		this.name = name;
		this.howOut = howOut;
		this.runs = runs;
		this.ballsFaced = ballsFaced;
		this.fours = fours;
		this.sixes = sixes;
	}

	public String getName() {
		return name;
	}

	public String getHowOut() {
		return howOut;
	}

	public String getRuns() {
		return runs;
	}

	public String getBalls() {
		return ballsFaced;
	}

	public String getFours() {
		return fours;
	}

	public String getSixes() {
		return sixes;
	}

	/**
	 * Runs per hundred balls, e.g. 45 off 30 gives "150.00"; no balls faced gives "0.00".
	 */
	public String getStrikeRate() {
		// The ball count is parsed first so that the check for zero can guard the division.
		int balls = AppUtils.parseIntSafe(ballsFaced);
		// Locale.US keeps the decimal point as a dot whatever the device locale is, and
		// multiplying by 100f makes the division a float division, so 45 runs off 30 balls gives
		// 150.0 rather than a truncated integer.
		return String.format(Locale.US, "%.2f", balls > 0 ? AppUtils.parseIntSafe(runs) * 100f / balls : 0f);
	}
}
