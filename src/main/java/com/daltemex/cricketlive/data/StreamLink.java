package com.daltemex.cricketlive.data;

import java.io.Serializable;

/**
 * Serializable description of a stream link with a title, URL, quality and live and disabled
 * flags.
 */
public class StreamLink implements Serializable {

	private String title;
	private String url;
	private String quality;
	private boolean live;
	private boolean disabled;

	/**
	 * This shorter constructor leaves live and disabled at false.
	 */
	public StreamLink(String title, String url, String quality) {
		super();
		this.title = title;
		this.url = url;
		this.quality = quality;
	}

	/**
	 * The disabled argument is a Boolean that gets unboxed, so passing null throws
	 * NullPointerException.
	 */
	public StreamLink(String title, String url, String quality, 
			Boolean disabled, boolean live) {
		super();
		this.title = title;
		this.url = url;
		this.quality = quality;
		this.live = live;
		this.disabled = disabled;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
