/*
 * Turns one split commentary record into a display-ready ball. The constructor reads fields by
 * position and picks an icon from the runs value. It then builds a short outcome suffix through
 * formatBall and runSuffix. The live flag is set first because both helpers read it: when not
 * live, a suffix that would repeat the note's own wording is dropped.
 */
package com.daltemex.cricketlive.data;

import android.text.TextUtils;

import com.daltemex.cricketlive.R;

public class CommentaryBall {
	private String commentary;
	private String ball;
	private String runs;
	private String detail;
	private String note;
	private int iconResId;
	private boolean live;

	/**
	 * Fields come from indices 1 to 4, and any index past the array's end becomes null; a
	 * three-element array gives ball and runs but null detail and note. The icon stays 0 unless
	 * runs is exactly 4 or 6 as digits, or "W" in any case.
	 */
	public CommentaryBall(String[] data, boolean live) {
		this.live = live;
		this.ball = (data.length > 1 ? data[1] : null);
		this.runs = (data.length > 2 ? data[2] : null);
		this.detail = (data.length > 3 ? data[3] : null);
		this.note = (data.length > 4 ? data[4] : null);
		iconResId = 0;
		if ((this.runs != null) && (TextUtils.isDigitsOnly(this.runs))) {
			try {
				int iRuns = Integer.parseInt(this.runs);
				if (iRuns == 4) {
					iconResId = R.drawable.ic_four_runs;
				} else if (iRuns == 6) {
					iconResId = R.drawable.ic_six_runs;
				}
			} catch (Exception ex) {

			}
		} else if ((this.runs != null) && (this.runs.equalsIgnoreCase("W"))) {
			iconResId = R.drawable.ic_wicket;
		}
		// Must run after runs and note are assigned, since formatBall also reads this.runs
		// directly.
		commentary = formatBall(this.runs, true, this.note);
	}

	/**
	 * Maps a run count from 0 to 6 to text such as ", 2 runs"; any other count gives "". When not
	 * live, the trimmed, lower-cased note is checked first and the suffix is left empty if the
	 * note already starts with the same phrase. For example, the note "Two runs to fine leg" gives
	 * "" when not live and ", 2 runs" when live.
	 */
	private String runSuffix(int iRuns, String note) {
		if (note != null) {
			note = note.trim().toLowerCase();
		} else {
			note = "";
		}
		switch (iRuns) {
		case 0:
			if (!live && note.startsWith("no run")) {
				return "";
			} else {
				return ", no run";
			}
		case 1:
			if (!live && (note.startsWith("one run") || note.startsWith("1 run"))) {
				return "";
			} else {
				return ", 1 run";
			}
		case 2:
			if (!live && (note.startsWith("two run") || note.startsWith("2 run"))) {
				return "";
			} else {
				return ", 2 runs";
			}
		case 3:
			if (!live && (note.startsWith("three run") || note.startsWith("3 run"))) {
				return "";
			} else {
				return ", 3 runs";
			}
		case 4:
			if (!live && (note.startsWith("four run") || note.startsWith("4 run"))) {
				return "";
			} else {
				return ", 4 runs";
			}
		case 5:
			if (!live && (note.startsWith("five run") || note.startsWith("5 run"))) {
				return "";
			} else {
				return ", 5 runs";
			}
		case 6:
			if (!live && (note.startsWith("six run") || note.startsWith("6 run"))) {
				return "";
			} else {
				return ", 6 runs";
			}
		}

		return "";
	}

	// Builds the suffix describing the outcome of the ball (runs or wicket)
	private String formatBall(String ballData, boolean firstPass, String note) {
		// Digits-only input goes to runSuffix. If the runs field is "W", the result is " OUT!!!"
		// when live and "" otherwise. Any other value is cut at its first '^' and tried once more
		// with firstPass false, so "1^lb" ends up as runSuffix(1). Any exception gives "".
		try {
			ballData = ballData.trim();
			if (ballData != null) {
				if (TextUtils.isDigitsOnly(ballData)) {
					return runSuffix(Integer.parseInt(ballData), note);
				} else if (this.runs.equalsIgnoreCase("W")) {
					return live ? " OUT!!!" : "";
				} else if (firstPass) {
					String data = ballData.split("\\^")[0];
					return formatBall(data, false, note);
				}

			}
		} catch (Exception ex) {
		}
		return "";
	}

	public String getCommentary() {
		return commentary;
	}

	public int getIconResId() {
		return iconResId;
	}
	
	public String getBall() {
		return ball;
	}

	public String getDetail() {
		return detail;
	}

	public String getNote() {
		return note;
	}

}
