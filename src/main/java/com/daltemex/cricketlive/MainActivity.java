/*
 * Hosts a navigation drawer whose entries come from a string array and remembers the chosen entry.
 * selectItem handles every selection: it saves the index under curtab in the pref file, checks the
 * list row, sets the title and closes the drawer. onCreate restores the saved index, 0 if none,
 * and opens the drawer once on first launch. Menu items call selectItem with fixed positions.
 * drawerToggle is created after the drawer and list are found, and it receives configuration
 * changes, the post-create sync and menu events.
 */
package com.daltemex.cricketlive;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

public class MainActivity extends RateDialogActivity {

	private String[] drawerItems;
	DrawerLayout drawerLayout;
	ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	CharSequence initialTitle;
	CharSequence currentTitle;
	private int selectedPosition;

	/**
	 * position must be a valid index into drawerItems, because drawerItems[position] is read for
	 * the title. The index is committed synchronously before the UI changes, so a later launch
	 * restores it.
	 */
	void selectItem(int position) {
		this.selectedPosition = position;
		getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putInt("curtab", position).commit();
		drawerList.setItemChecked(position, true);
		setTitle(drawerItems[position]);
		drawerLayout.closeDrawer(drawerList);
	}


	@SuppressLint("NewApi")
	private void setupHomeButton() {
		// Home-as-up exists on the native action bar only from Honeycomb on; older devices take
		// the other branch.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeButtonEnabled(true);
		}
		else{
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.activity_actionbar_layout, null);
		}
	}

	@SuppressLint("NewApi")
	protected void refreshOptionsMenu() {
		// invalidateOptionsMenu exists only from Honeycomb on; below that, nothing happens here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		invalidateOptionsMenu();
		}
	}
	
	@Override
	public void setupCompatActionBar() {

		configureActionBarWithClick("Live Today", false, R.drawable.ic_launcher, new LiveTodayListener(this));

	}



	@SuppressLint("NewApi")
	@Override
	public void setupNativeActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setTitle("Live Today");
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
			// Pass any configuration change to the drawer toggle
			if (drawerToggle != null) {
				drawerToggle.onConfigurationChanged(newConfig);
			}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the flag is in place when the base class's onCreate runs.
		setAutoCheckUpdates(true);
		super.onCreate(savedInstanceState);
		// -1 marks that nothing is selected until selectItem runs below.
		this.selectedPosition = -1;
		setContentView(R.layout.nav_activity_main);
		currentTitle = initialTitle = getTitle();
		drawerItems = getResources().getStringArray(R.array.planets_array);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.left_drawer);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		// Set the adapter for the list view
		drawerList
				.setAdapter(new ArrayAdapter<String>(this,
						R.layout.drawer_list_item, drawerItems));
		// Set the list's click listener
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
		
		setupHomeButton();
		drawerToggle = new DrawerToggle(this, this, drawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close);
		
		// Set the drawer toggle as the DrawerListener
		drawerLayout.setDrawerListener(drawerToggle);
		SharedPreferences prefer = getSharedPreferences("pref", Context.MODE_PRIVATE);
		int position = prefer.getInt("curtab", 0);
		selectItem(position);
		// The isFirstTime key is written after the drawer opens, so it opens only on the first
		// launch with this pref file.
		if (prefer.getString("isFirstTime", null) == null) {

			// show the navigation drawer on first launch
			drawerLayout.openDrawer(drawerList);
			prefer.edit().putString("isFirstTime", "isFirstTime").commit();
		}
		loadAds();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle handles the home icon tap first, opening or closing the drawer.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// Handle your other action bar items...

		switch (item.getItemId()) {
		// Opens the TV screen without extras, so it uses its default title and null URLs.
		case R.id.menu_crickettv:
			Intent intent = new Intent();
			intent.setClass(this, FootballLiveTVActivity.class);
			startActivity(intent);
			break;
			
		case R.id.menu_rateus:
			openRatingPage();
			break;	
		// Menu entries map to fixed drawer indices, for example fixtures to 3 and highlights to 4;
		// these must stay within planets_array.
		case R.id.menu_indiantv:
			selectItem(1);
			break;
		case R.id.menu_liveScores:
			selectItem(2);
			break;
		case R.id.menu_videohighlights:
			selectItem(4);
			break;
		case R.id.menu_fixtures:
			selectItem(3);
			break;
		case R.id.menu_footballtv:
			selectItem(5);
			break;
		case R.id.menu_worldtv:
			selectItem(6);
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has
		// occurred.
		drawerToggle.syncState();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		drawerLayout.isDrawerOpen(drawerList);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void setTitle(CharSequence title) {
		currentTitle = title;
		setActionBarTitle(currentTitle);
	}
}
