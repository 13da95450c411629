package com.daltemex.cricketlive.data;

import java.io.Serializable;

import com.daltemex.cricketlive.ui2.AppUtils;

public class MediaItem implements  Serializable{
	private String title;
	private int position;
	private String url, imageUrl, label, linkUrl;	
	private int enabledFlag;
		public MediaItem(String title, String url, String label, int position, String imageUrl, String linkUrl, int enabledFlag){
		this.title = title;
		// URLs not starting with "http" go through parseHexPairs. A null url throws here.
		this.url = !url.startsWith("http") ? AppUtils.parseHexPairs(url) : url;
		this.label = label;
		this.position = position;
		this.imageUrl = imageUrl;
		this.linkUrl = linkUrl;
		this.enabledFlag = enabledFlag;
		
	}public boolean isEnabled() {
		// Only the value 1 means enabled. Any other number is disabled.
		return enabledFlag==1;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getLinkUrl() {
		return linkUrl;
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
