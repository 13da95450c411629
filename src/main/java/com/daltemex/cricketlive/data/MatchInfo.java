/*
 * Parses the match stream configuration JSON into MediaItem streams plus match-level settings,
 * then adapts the result to the device. accept fills the fields from the JSON. loadForDevice calls
 * accept, sets the restricted flag from whether any package named in the page code is installed,
 * and drops invalid streams when none is. The object is Serializable and keeps the raw JSON it
 * last accepted.
 */
package com.daltemex.cricketlive.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.daltemex.cricketlive.network.JsonHandler;
import com.daltemex.cricketlive.ui2.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchInfo implements JsonHandler, Serializable {

	private String itadUrl;

	private ArrayList streams;
	private String coverageDetail;
	private String matchMessage;
	private String pageCode;
	private int tvId;
	private boolean restricted;
	private boolean orientationLocked;
	/**
	 * accept sets this to true when any stream entry has "inv" equal to 1; loadForDevice reads it
	 * to decide whether to filter.
	 */
	private boolean hasInvalidStream;
    private String rawJson;

	/**
	 * Returns the field's string, passed through AppUtils.parseHexPairs unless it starts with
	 * "http". A missing field logs the JSONException and returns null.
	 */
	private String readField(String field, JSONObject matchInfo) {
		String name = null;
		try {
			name = matchInfo.getString(field);
			if(!name.startsWith("http")) {
				name = AppUtils.parseHexPairs(name);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return name;
	}
	
	/**
	 * Splits the comma-separated page code and returns true at the first installed package. A null
	 * page code or any exception gives false.
	 */
	private boolean isAnyPackageInstalled(String pageCode, Context context) {
		try {
			if (pageCode != null) {
				String[] pageCodes = pageCode.split(",");
				for (int i = 0; i < pageCodes.length; i++) {
					if (isPackageInstalled(pageCodes[i], context)) {
						return true;
					}
				}
			}
		} catch (Exception ex) {

		}
		return false;
	}
	
	/**
	 * PackageManager throws when the package is absent, and that exception becomes false.
	 */
	private boolean isPackageInstalled(String packagename, Context context) {
	    try 
	    {
	        context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
	        return true;
	    } 
	    catch (Exception ex) 
	    {
	        return false;
	    }
	}

	/**
	 * Parses the json and applies the restriction that depends on the packages installed on this device.
	 */
    public void loadForDevice(String json, Context context) throws JSONException {
        // accept must run first because it sets pageCode, streams and hasInvalidStream, which the
        // lines below read.
        accept(json);
        // Restriction settings based on pageCode fetched from json
        boolean packageRestriction = isAnyPackageInstalled(getPageCode(), context);
        setRestricted(packageRestriction);
        // Filtering happens only when no listed package is installed. Items whose isInvalid() is
        // true are dropped, and the rest keep their order.
        if(hasInvalidStream && !packageRestriction) {
            ArrayList validStreams = new ArrayList();
            for(int i=0; i< streams.size(); i++) {
                MediaItem item = (MediaItem) streams.get(i);
                if(!item.isInvalid()) {
                    validStreams.add(item);
                }
            }
            streams = validStreams;
        }
    }

	public void setRestricted(boolean restricted) {
		this.restricted = restricted;
	}

	public boolean isOrientationLocked() {
		return orientationLocked;
	}
	
	@Override
	public boolean accept(String json) throws JSONException {
	    this.rawJson = json;
		JSONObject object = new JSONObject(json);
		JSONArray init = object.getJSONArray("c");
		this.streams = new ArrayList(); 
		for (int i=0;i<init.length();i++) {
			try {
				JSONObject matchInfo = init.getJSONObject(i);
				String name = matchInfo.getString("n");
				String url = matchInfo.getString("u");
				String type = matchInfo.optString("mt");
		        String commentaryUrl = null;
		        String scoreUrl = null;
				if(matchInfo.has("co")) {
					commentaryUrl = readField("co", matchInfo);
				}
				if(matchInfo.has("sc")) {
					scoreUrl = readField("sc", matchInfo);
				}
				int position = matchInfo.optInt("i");
				if(TextUtils.isEmpty(type)) {
					type = url;
				}
				int invalid = -1;
				if(matchInfo.has("inv")) {
					invalid = matchInfo.optInt("inv");
					if(invalid == 1) {
                        this.hasInvalidStream = true;
                    }
				}
                MediaItem item = new MediaItem(name, url, type, position, commentaryUrl, scoreUrl, invalid);
				this.streams.add(item);
			} catch (Exception ex) {
				
			}
		}
		if(object.has("cd")) {
			this.coverageDetail = readField("cd", object);
		}
		if(object.has("cm")) {
			this.matchMessage = readField("cm", object);
		}
		// A non-numeric "tv" value leaves tvId unchanged, which is 0 on a new object.
		if(object.has("tv")) {
			String idStr = object.getString("tv");
			try {
				this.tvId = Integer.parseInt(idStr.trim());
			} catch(Exception ex) {
				
			}
		}
		if(object.has("pc")) {
			this.pageCode = object.optString("pc");
		}
		if(object.has("or")) {
			// The orientation is locked only when "or" equals 1; any other value or a non-numeric
			// one unlocks it.
			this.orientationLocked = (1 == object.optInt("or"));
		}
		if(object.has("itad")) {
			this.itadUrl = object.optString("itad");
		}
		return false;
	}

	public String getPageCode() {
		return pageCode;
	}
	
	public String getCoverageDetail() {
		return coverageDetail;
	}

	public String getMatchMessage() {
		return matchMessage;
	}

	public int getTvId() {
		return tvId;
	}

	public boolean isRestricted() {
		return restricted;
	}

	public ArrayList getStreams() {
		return streams;
	}

	public String getItadUrl() {
		return itadUrl;
	}

}
