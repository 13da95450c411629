/*
 * Parses a response body into a list of Country objects and an optional player list, which the
 * getters expose after accept has run.
 */
package com.daltemex.cricketlive.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.daltemex.cricketlive.update.UpdateValidator;

public class CountryListParser implements UpdateValidator {
	private ArrayList countries;
	private ArrayList playlist;
	public CountryListParser(){

	}
	@Override
	public boolean isCheckNeeded() {
		return true;
	}
	@Override
	public boolean accept(String body){
		boolean flag = false;
		try {
			JSONObject mainObj = new JSONObject(body);
			try {
				if(mainObj.has("pl")){
					String serializedPlaylist = mainObj.optString("pl");
					playlist = PlayerLauncher.parsePlayers(serializedPlaylist);
				}
			} catch (Exception e) {
			}
			JSONArray jsonArr = mainObj.getJSONArray("i");
			countries = new ArrayList();
			for (int i = 0; i < jsonArr.length(); i++) {
				try {
					JSONObject obj = jsonArr.getJSONObject(i);
					Country country = new Country();
					country.readJson(obj);
					countries.add(country);
					
				} catch (Exception e) {
				}
			}
			flag = true;
		} catch (Exception e) {
		}
		return flag;
	}
	public ArrayList getPlaylist() {
		return playlist;
	}
	@Override
	public String getCacheName() {
		return null;
	}
	public ArrayList getCountries() {
		return countries;
	}
}
