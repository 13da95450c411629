/*
 * Called by UpdateChecker, on its thread, just before network checking begins.
 */
package com.daltemex.cricketlive.update;

public interface CheckCallback {
	public void onCheckStarted();
}
