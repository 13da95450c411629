package com.daltemex.cricketlive.data;

import java.io.Serializable;

/**
 * An external player: its package and activity, the install message and title, and whether it may
 * be used.
 */
public class PlayerOption implements Serializable {

	private String packageName;
	private String activityName;
	private String message;
	private String title;
	private boolean enabled;

	public PlayerOption(String packageName, String activityName, String message, String title, boolean enabled) {
		this.packageName = packageName;
		this.activityName = activityName;
		this.message = message;
		this.title = title;
		this.enabled = enabled;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getActivityName() {
		return activityName;
	}

	public String getMessage() {
		return message;
	}

	public String getTitle() {
		return title;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
