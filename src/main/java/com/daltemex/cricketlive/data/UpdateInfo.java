package com.daltemex.cricketlive.data;

/**
 * The update offer: the version code "v", its title "vt", description "vd" and URL "vu", whether
 * it may be put off ("ve"), whether a required update goes to the store ("vrm"), and whether the
 * dialog is skipped ("igd").
 */
public class UpdateInfo {

	private int curVersion;
	private String versionTitle;
	private String versionDesc;
	private String versionUrl;
	private boolean ignore;
	private boolean redirectToMarket;
	private boolean ignoreUpdateDialog;

	public UpdateInfo(int curVersion, String versionTitle, String versionDesc, String versionUrl, boolean ignore,
			boolean redirectToMarket, boolean ignoreUpdateDialog) {
		this.curVersion = curVersion;
		this.versionTitle = versionTitle;
		this.versionDesc = versionDesc;
		this.versionUrl = versionUrl;
		this.ignore = ignore;
		this.redirectToMarket = redirectToMarket;
		this.ignoreUpdateDialog = ignoreUpdateDialog;
	}

	public int getCurVersion() {
		return curVersion;
	}

	public String getVersionTitle() {
		return versionTitle;
	}

	public String getVersionDesc() {
		return versionDesc;
	}

	public String getVersionUrl() {
		return versionUrl;
	}

	public boolean isIgnore() {
		return ignore;
	}

	public boolean isRedirectToMarket() {
		return redirectToMarket;
	}

	public boolean isIgnoreUpdateDialog() {
		return ignoreUpdateDialog;
	}

	/**
	 * An update that may be ignored is only dismissed by "Not Now"; otherwise the screen closes.
	 */
	public boolean isDismissable() {
		return ignore;
	}

	/**
	 * A required update shows its dialog unless the dialog is to be skipped.
	 */
	public boolean isDialogEnabled() {
		return !ignoreUpdateDialog;
	}
}
