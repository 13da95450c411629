/*
 * Describes what UpdateChecker refreshes: key names the stored marker, cacheName is both the
 * content URL and the cache key, url points to a remote marker, version is compared with the
 * stored one when url is null, and fallback chains another target.
 */
package com.daltemex.cricketlive.update;

public class UpdateTarget {

	private String key;
	private String version;
	private String cacheName;
	private String url;
	private UpdateTarget fallback;

	/**
	 * Leaves version null.
	 */
	public UpdateTarget(String key, String cacheName, String url) {
		super();
		this.key = key;
		this.cacheName = cacheName;
		this.url = url;
	}
	public UpdateTarget(String key, String cacheName, String url, String version) {
		super();
		this.key = key;
		this.cacheName = cacheName;
		this.url = url;
		this.version = version;
	}
	
	public String getVersion() {
		return version;
	}

	public void setFallback(UpdateTarget f) {
		this.fallback = f;
	}

	public String getUrl() {
		return url;
	}

	public String getCacheName() {
		return cacheName;
	}

	public String getKey() {
		return key;
	}
	public UpdateTarget getFallback() {
		return fallback;
	}
}
