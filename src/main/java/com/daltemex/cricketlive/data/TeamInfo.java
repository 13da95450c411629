/*
 * The code and name of a team, made Serializable so LiveTVFragment can pass both teams to the
 * details screen as intent extras.
 */
package com.daltemex.cricketlive.data;

import java.io.Serializable;

public class TeamInfo implements Serializable {

	private String code;
	private String name;

	public TeamInfo(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
