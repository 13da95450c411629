/*
 * Holds a country entry filled from a compact JSON object by readJson and read back through
 * getters.
 */
package com.daltemex.cricketlive.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Country implements Serializable{
	private String id;
	private String code;
	private String name, logoUrl, description;
	private String[] urls;
	
	
	public Country(){
		
	}
	
	public String getDescription() {
		return this.description;
	}


	/**
	 * Keys "i", "v", "u" and "n" are required and throw JSONException when absent. "l" and "d" are
	 * optional and leave their field null. "u" is split on commas, so "a,b" gives two URLs.
	 */
	public void readJson(JSONObject obj) throws JSONException {
		 id = obj.getString("i");
		 code = obj.getString("v");
		 String urlString = obj.getString("u");
		 urls = urlString.split(",");
		 name = obj.getString("n");
		 if(obj.has("l")){
			 logoUrl = obj.getString("l");
		 }
		 if(obj.has("d")){
			 description = obj.getString("d");
		 }
	}


	public String getId() {
		return id;
	}
	public String getCode() {
		return code;
	}
	public String[] getUrls() {
		return urls;
	}
	public String getName() {
		return name;
	}
}
