/*
 * Keeps two app settings in a private preferences file named SettingsPref and hosts the settings
 * screen. The static setters and getters work from any Context without an instance.
 * getRefreshIntervalMillis turns the stored list index into a delay in milliseconds, and onCreate
 * places a SettingsFragment over the content area after the base class has run its own creation.
 */
package com.daltemex.cricketlive;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;

public class SettingsActivity extends BaseUpdateActivity {

	private static final String PREFERENCE_NAME = "SettingsPref";

	protected static void setCheckboxPreference(boolean isChecked, Context context) {
		context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean("checkbox_preference", isChecked).commit();
	}

	static void setListPreference(int selection, Context context) {
		context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putInt("list_preference", selection)
				.commit();
	}

	public static boolean getCheckboxPreference(Context context) {
		// A null context returns false, while a real context with the key never written returns
		// true.
		if (context != null) {
			return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getBoolean("checkbox_preference", true);
		}
		return false;
	}

	public static int getListPreference(Context context) {
		int listPref = 1;
		// Any failure here, a null context included, leaves the default index 1.
		try {
			listPref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getInt("list_preference", 1);
		} catch (Exception e) {

		}
		return listPref;
	}

	public static long getRefreshIntervalMillis(Context context) {
		long refershInterval = 30000L;
		try {
			int listPref = getListPreference(context);
			// Index to delay: 0 gives 15 s, 1 gives 30 s, 2 gives 60 s, 3 gives 2 min and 4 gives
			// 5 min; any other stored value, for example 7, keeps the 30000 ms default.
			switch (listPref) {
			case 0:
				refershInterval = 15000L;
				break;
			case 1:
				refershInterval = 30000L;
				break;
			case 2:
				refershInterval = 60000L;
				break;
			case 3:
				refershInterval = 120000L;
				break;
			case 4:
				refershInterval = 300000L;
				break;
			default:
				break;
			}
		} catch (Exception e) {

		}
		return refershInterval;
	}

	@Override
	public void setupCompatActionBar() {
		configureActionBar("Settings", true, R.drawable.ic_launcher);
	}

	@SuppressLint("NewApi")
	@Override
	public void setupNativeActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setTitle("Settings");
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		  android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		  // android.R.id.content is the activity's root view, so the fragment fills the screen
		  // without a layout file of its own.
		  ft.add(android.R.id.content, new SettingsFragment());

		  ft.commit();
	}

}
