/*
 * Holds one stream entry: title, URL, label, position, commentary and scorecard links, and an
 * invalid flag.
 */
package com.daltemex.cricketlive.data;

import java.io.Serializable;

import com.daltemex.cricketlive.ui2.AppUtils;

public class MediaItem implements  Serializable{
	private String title;
	private int position;
	private String url, commentaryUrl, label, scorecardUrl;	
	private int invalidFlag;
		public MediaItem(String title, String url, String label, int position, String commentaryUrl, String scorecardUrl, int invalidFlag){
		this.title = title;
		// url must be non-null. A value that does not start with "http" is converted by
		// AppUtils.parseHexPairs before it is stored.
		this.url = !url.startsWith("http") ? AppUtils.parseHexPairs(url) : url;
		this.label = label;
		this.position = position;
		this.commentaryUrl = commentaryUrl;
		this.scorecardUrl = scorecardUrl;
		this.invalidFlag = invalidFlag;
		
	}public boolean isInvalid() {
		// Only the value 1 marks the stream invalid.
		return invalidFlag==1;
	}
	public String getCommentaryUrl() {
		return commentaryUrl;
	}
	public String getScorecardUrl() {
		return scorecardUrl;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	public int getPosition() {
		return position;
	}
}
