/*
 * Background thread that keeps remote content and a version marker up to date. run checks the
 * cached copy through UpdateValidator. Then, depending on which of url, key and version the
 * UpdateTarget carries, it compares a remote or bundled version with the one in UpdatePrefs, and
 * it downloads, validates and caches new content through UpdateNetwork. Results go to
 * UpdateListener on this thread with reason codes: 1 version request failed, 2 exception, 3
 * rejected, 4 no body, 5 unchanged, 6 trying fallback.
 */
package com.daltemex.cricketlive.update;

import android.content.Context;

import java.io.IOException;

import org.apache.http.HttpStatus;

public class UpdateChecker extends Thread {

	private UpdateTarget info;
	private Context context;
	private UpdateValidator validator;
	private UpdateListener listener;
	/**
	 * Optional; set it before start(), since run reads it.
	 */
	private CheckCallback startListener;

	public UpdateChecker(Context context, UpdateTarget info, UpdateValidator validator, UpdateListener listener) {

		this.info = info;
		this.context = context;
		this.validator = validator;
		this.listener = listener;
	}

	private UpdateResponse fetchResponse(String url) {
		UpdateResponse response = null;
		try {
			response = UpdateNetwork.execute(url, null, null, null);
		} catch (Exception e) {
		}
		return response;
	}

	private void checkUpdate(UpdateValidator v, UpdateTarget target) {

		boolean ok = false;
		try {
			// Cached content is validated and, when accepted, reported first with usingCachedData true; ok stays
			// false when there is no cache or it is rejected, which forces a fresh download below.
			if (v.isCheckNeeded()) {
				String content = UpdateNetwork.readCache(context, target.getCacheName(), v.getCacheName());
				if (content != null) {
					ok = v.accept(content);
					if (ok && listener != null) {
						listener.onUpdateChecked(v, true);
					}
				}
			}
		} catch (Exception e) {

		}

		try {
			if (startListener != null) {
				startListener.onCheckStarted();
			}
			// Without a listener the whole network phase is skipped.
			if (listener != null) {
				if (target.getUrl() != null) {
					String previousVal = UpdatePrefs.getPreference(context, target.getKey());
					// Content is fetched first when nothing is stored or the cache was rejected;
					// the marker is stored only after the content was accepted.
					if (previousVal == null || !ok) {
						if (fetchAndCache(target.getCacheName())) {
							UpdateResponse uResp = fetchResponse(target.getUrl());
							if(uResp != null && uResp.getBody() != null) {
								UpdatePrefs.putPreference(context, target.getKey(), uResp.getBody());
							}
						}
					} else {
						// fetch the current version string and compare it with the stored one
						UpdateResponse response = fetchResponse(target.getUrl());
						if (response != null && response.getStatusCode() == HttpStatus.SC_OK) {
							String ver = response.getBody();
							// A marker equal to the stored one ignoring case, or a null body, ends
							// with reason 5.
							if (ver == null || ver.equalsIgnoreCase(previousVal)) {
								if(listener != null) {
								listener.onUpdateFailed(response, 5, v);
								}
							} else if (fetchAndCache(target.getCacheName())){
								UpdatePrefs.putPreference(context, target.getKey(), ver);
							}
						} else {
							if(listener != null) {
							// A failed version request reruns the whole check, cache phase
							// included, on the fallback target.
							UpdateTarget fallback = target.getFallback();
							if (fallback != null) {
								listener.onUpdateFailed(response, 6, null);
								checkUpdate(v, fallback);
							} else {
								listener.onUpdateFailed(response, 1, null);
							}
							}
						}
					}

				} else if (target.getKey() != null) {
					String preVersion = UpdatePrefs.getPreference(context, target.getKey());
					// Reason 5 here needs the target version to match the stored one and the cache
					// to be accepted; the synthetic response has status 0.
					if (target.getVersion() != null && preVersion != null && target.getVersion().equalsIgnoreCase(preVersion) && ok) {
						UpdateResponse response = new UpdateResponse();
						response.setBody(preVersion);
						listener.onUpdateFailed(response, 5, v);
					} else {
						if (fetchAndCache(target.getCacheName())) {
							UpdatePrefs.putPreference(context, target.getKey(), target.getVersion());
							UpdatePrefs.putTimestamp(context, target.getKey(), System.currentTimeMillis());
						}
					}

				} else {
					fetchAndCache(target.getCacheName());
				}
			}
		} catch (Exception e) {
			// Any exception, including an IOException from fetchAndCache, reports reason 2 with no
			// response.
			if(listener != null) {
				listener.onUpdateFailed(null, 2, null);
			}
		}
	}

	/**
	 * key serves as both the download URL and the cache file key, and validation uses the
	 * validator field; returns true only when the body was accepted.
	 */
	private boolean fetchAndCache(String key) throws IOException {

		UpdateResponse response = UpdateNetwork.execute(key, null, null, null);
		// getBody is null for any status but 200, which gives reason 4.
		String body = response.getBody();
		if (body != null) {
			boolean accepted = validator.accept(body);
			if (accepted) {
				if(listener != null) {
					listener.onUpdateChecked(validator, false);
				}
				UpdateNetwork.writeCache(context, body, key, validator.getCacheName());
			} else {
				if(listener != null) {
					listener.onUpdateFailed(response, 3, null);
				}
			}
			return accepted;
		} else {
			if(listener != null) {
				listener.onUpdateFailed(response, 4, null);
			}
		}
		return false;
	}

	public void setStartListener(CheckCallback startListener) {
		this.startListener = startListener;
	}

	@Override
	public void run() {
		this.checkUpdate(validator, info);
	}
}
