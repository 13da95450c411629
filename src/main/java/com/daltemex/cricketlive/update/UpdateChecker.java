package com.daltemex.cricketlive.update;

import android.content.Context;

import java.io.IOException;

/**
 * One check per start(); every listener and start callback runs on this background thread, so UI
 * work must be posted elsewhere.
 */
public class UpdateChecker extends Thread {

	private UpdateTarget info;
	private Context context;
	private UpdateValidator validator;
	private UpdateListener listener;
	private CheckCallback startListener;

	public UpdateChecker(Context context, UpdateTarget info, UpdateValidator validator, UpdateListener listener) {

		this.info = info;
		this.context = context;
		this.validator = validator;
		this.listener = listener;
	}

	/**
	 * Any error becomes null, which callers treat the same as a non-200 status.
	 */
	private UpdateResponse fetchResponse(String u) {
		UpdateResponse response = null;
		try {
			response = UpdateNetwork.execute(u, null, null, null);
		} catch (Exception e) {
		}
		return response;
	}

	private void checkUpdate(UpdateValidator v, UpdateTarget i) {

		boolean ok = false;
		try {
			// Cached content is validated and, when accepted, reported first with usingCachedData true; ok stays
			// false when there is no cache or it is rejected, which forces a fresh download below.
			if (v.isCheckNeeded()) {
				String content = UpdateNetwork.readCache(context, i.getCacheName(), v.getCacheName());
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
			if (listener != null) {
				if (i.getUrl() != null) {
					String previousVal = UpdatePrefs.getPreference(context, i.getKey());
					// Download without asking for the version when nothing is stored yet or the
					// cache failed validation.
					if (previousVal == null || !ok) {
						// The cache name is both the download URL and the cache file key.
						if (fetchAndCache(i.getCacheName())) {
							UpdateResponse uResp = fetchResponse(i.getUrl());
							if(uResp != null && uResp.getBody() != null) {
								UpdatePrefs.putPreference(context, i.getKey(), uResp.getBody());
							}
						}
					} else {
						// fetch the current version string and compare it with the stored one
						UpdateResponse response = fetchResponse(i.getUrl());
						if (response != null && response.getStatusCode() == 200) {
							String ver = response.getBody();
							// A missing body or a case-insensitive match with the stored version
							// counts as unchanged (reason 5), and nothing is downloaded.
							if (ver == null || ver.equalsIgnoreCase(previousVal)) {
								if(listener != null) {
								listener.onUpdateFailed(response, 5, v != null ? v : null);
								}
							} else if (fetchAndCache(i.getCacheName())){
								UpdatePrefs.putPreference(context, i.getKey(), ver);
							}
						} else {
							if(listener != null) {
							UpdateTarget t = i.getFallback();
							if (t != null) {
								// Reason 6 is reported before the retry; the recursion repeats the
								// cache read and the start callback for the fallback.
								listener.onUpdateFailed(response, 6, null);
								checkUpdate(v, t);
							} else {
								listener.onUpdateFailed(response, 1, null);
							}
							}
						}
					}

				} else if (i.getKey() != null) {
					// No version URL: compare the target's fixed version with the stored one
					// instead.
					String preVersion = UpdatePrefs.getPreference(context, i.getKey());
					if (i.getVersion() != null && preVersion != null && i.getVersion().equalsIgnoreCase(preVersion) && ok) {
						UpdateResponse response = new UpdateResponse();
						response.setBody(preVersion);
						listener.onUpdateFailed(response, 5, v != null ? v : null);
					} else {
						if (fetchAndCache(i.getCacheName())) {
							UpdatePrefs.putPreference(context, i.getKey(), i.getVersion());
							UpdatePrefs.putTimestamp(context, i.getKey(), System.currentTimeMillis());
						}
					}

				} else {
					// No key: always download, and store no version.
					fetchAndCache(i.getCacheName());
				}
			}
		} catch (Exception e) {
			if(listener != null) {
				// Reason 2 covers any exception here, including one thrown by a listener callback.
				listener.onUpdateFailed(null, 2, null);
			}
		}
	}

	/**
	 * Returns true only when the body is accepted and written. Listeners hear of the new data
	 * before the cache file is written.
	 */
	private boolean fetchAndCache(String key) throws IOException {

		UpdateResponse response = UpdateNetwork.execute(key, null, null, null);
		String body = response.getBody();
		if (body != null) {
			boolean v = validator.accept(body);
			if (v) {
				if(listener != null) {
					listener.onUpdateChecked(validator, false);
				}
				UpdateNetwork.writeCache(context, body, key, validator.getCacheName());
			} else {
				if(listener != null) {
					listener.onUpdateFailed(response, 3, null);
				}
			}
			return v;
		} else {
			if(listener != null) {
				listener.onUpdateFailed(response, 4, null);
			}
		}
		return false;
	}

	public void setStartListener(CheckCallback l) {
		this.startListener = l;
	}

	@Override
	public void run() {
		this.checkUpdate(validator, info);
	}
}
