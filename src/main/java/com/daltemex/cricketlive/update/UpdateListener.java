/*
 * Receives UpdateChecker outcomes; usingCachedData tells a cached result from a fresh download.
 */
package com.daltemex.cricketlive.update;

public interface UpdateListener {
	public void onUpdateChecked(UpdateValidator validator, boolean usingCachedData);
	public void onUpdateFailed(UpdateResponse response, int reason, UpdateValidator validator);
}
