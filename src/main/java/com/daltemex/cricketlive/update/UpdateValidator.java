/*
 * Gates cache reading, accepts or rejects fetched content, and names its cache folder.
 */
package com.daltemex.cricketlive.update;

public interface UpdateValidator {
	public boolean isCheckNeeded();
	public boolean accept(String content);
	public String getCacheName();
}
