/*
 * Shows the streams of a MatchInfo from the config extra as swipeable tabs with a tab indicator.
 * onCreate sets tabs from the config before it builds MainPagerAdapter, then links the ViewPager
 * to the TabPageIndicator. The config extra must be present, or the getStreams call fails.
 */
package com.daltemex.cricketlive;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.viewpagerindicator.TabPageIndicator;
import com.daltemex.cricketlive.data.MatchInfo;

import java.util.ArrayList;

public class PagerMainActivity extends RateDialogActivity {

	MainPagerAdapter pagerAdapter;
	ViewPager viewPager;
	MatchInfo config;
	ArrayList tabs;

	@Override
	public void setupCompatActionBar() {
		configureActionBarWithClick(getString(R.string.app_name),
				false, R.drawable.ic_launcher, new PagerTitleListener(this));
	}

	@SuppressLint("NewApi")
	@Override
	public void setupNativeActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(getString(R.string.app_name));
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(false);

	}

	private AlertDialog currentDialog;

	/**
	 * Dismisses any dialog still on screen and keeps the new one; it does not show the new dialog
	 * itself.
	 */
	public void showDialog(AlertDialog alertDialog) {
		if (currentDialog != null && currentDialog.isShowing()) {
			currentDialog.dismiss();
		}
		currentDialog = alertDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the flag is in place when the base class's onCreate runs.
		setAutoCheckUpdates(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pager_main);
		config = (MatchInfo) getIntent().getSerializableExtra("config");
		tabs = config.getStreams();
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		indicator.setViewPager(viewPager);
		loadAds();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_pager_main, menu);
		// Returns true directly instead of the superclass result, so the inflated menu is
		// displayed.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_settings:
			Intent intent = new Intent();
			intent.setClass(this, SettingsActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

}
