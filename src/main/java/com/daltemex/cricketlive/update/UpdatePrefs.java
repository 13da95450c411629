/*
 * Thin wrapper over one private SharedPreferences file that holds update markers for
 * UpdateChecker; a null key or context makes each method return null or do nothing.
 */
package com.daltemex.cricketlive.update;

import android.content.Context;
import android.content.SharedPreferences;

public class UpdatePrefs {

	public static String getPreference(Context c, String key) {
		if (key == null || c == null) {
			return null;
		}
		final String PREF_NAME = "UPDATE_PREF";
		SharedPreferences pref = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return pref.getString(key, null);

	}

	public static void putTimestamp(Context c, String key, long val) {
		if (key == null || c == null) {
			return;
		}
		final String PREF_NAME = "UPDATE_PREF";
		SharedPreferences pref = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// Stored as a long under key plus "time", beside the string value for the same key; commit
		// writes synchronously.
		pref.edit().putLong(key + "time", val).commit();
	}

	public static void putPreference(Context c, String key, String val) {
		if (key == null || c == null) {
			return;
		}
		final String PREF_NAME = "UPDATE_PREF";
		SharedPreferences pref = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		pref.edit().putString(key, val).commit();
	}
}
