/*
 * Adapts a MatchInfo to the JsonHandler interface, so each JSON string it receives is loaded into
 * that same instance using the stored Context.
 */
package com.daltemex.cricketlive.data;

import android.content.Context;

import com.daltemex.cricketlive.network.JsonHandler;

import org.json.JSONException;

public class MatchInfoCallback implements JsonHandler {

	private Context context;
	private MatchInfo matchInfo;

	public MatchInfoCallback(Context context, MatchInfo matchInfo) {
		this.context = context;
		this.matchInfo = matchInfo;
	}
	
	public MatchInfo getMatchInfo() {
		return matchInfo;
	}

	@Override
	public boolean accept(String json) throws JSONException {
	    matchInfo.loadForDevice(json, context);
		// Returns false for every input; a JSONException from loading propagates to the caller
		// instead.
		return false;
	}
}
