/*
 * Hosts a ScoreListFragment for a TV score feed and can show an interstitial ad. onCreate reads
 * the title before super.onCreate, then adds the fragment with the data and meta URLs from the
 * intent. It then loads an ad only when the intersialad extra contains "3". A loaded ad is shown
 * on resume or on back.
 */
package com.daltemex.cricketlive;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.daltemex.cricketlive.ui.ScoreListFragment;

public class FootballLiveTVActivity extends BaseActionBarActivity {

	
	private String dataUrl;
	private String metaUrl;
	InterstitialAd interstitialAd;
	private String title;
	 private String interstitialAdKey;
	 
	 /**
	  * Set at the start of onDestroy and readable by other classes in the package.
	  */
	 boolean destroyed;

		private void showAdIfContains(String adList, String number) {
			if (adList != null && adList.contains(number)) {
				loadInterstitialAd();
			}
		}

	/**
	 * The fragment tag defaults to CricketLiveTV when there is no title extra; missing URL extras
	 * are passed on as null.
	 */
	private void loadTvFragment() {
		this.dataUrl = getIntent().getStringExtra("cricketdataurl");
		this.metaUrl = getIntent().getStringExtra("cricketmetaurl");
		ScoreListFragment scoreFragment = new ScoreListFragment();
		Bundle bun = new Bundle();
		scoreFragment.setArguments(bun);

		bun.putString("tag", title == null? "CricketLiveTV":title);
		bun.putString("data", dataUrl);
		bun.putString("meta", metaUrl);
		
		getSupportFragmentManager().beginTransaction().add(R.id.content_frame, scoreFragment)
				.commit();
	}

	public void loadInterstitialAd(){
		
		try{
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.intersial_ad_unit_id));
		
		interstitialAd.setAdListener(new FootballAdCloseListener(this));
		
		interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void setupCompatActionBar() {
		configureActionBar(title == null? "Cricket TV":title, true, R.drawable.ic_launcher);

	}

	@SuppressLint("NewApi")
	@Override
	public void setupNativeActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(title == null? "Cricket TV":title);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

	}
	@Override
	public void onBackPressed() {
		
		try{
			if (interstitialAd != null && interstitialAd.isLoaded()) {
				interstitialAd.show();
				// Finishes right after showing the ad, so this screen closes behind it.
				finish();
			}
			else{
				super.onBackPressed();
			}
		}catch(Exception ex){
			super.onBackPressed();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Read before super.onCreate, so the action bar setup methods see the title even if they
		// are called during super.onCreate.
		this.title = getIntent().getStringExtra("title");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_football_live_tv);
		loadTvFragment();
		loadAds();
		 this.interstitialAdKey = getIntent().getStringExtra("intersialad");
		showAdIfContains(interstitialAdKey, "3");
	}
	
	@Override
	protected void onDestroy() {
		 this.destroyed =true;
		super.onDestroy();
	}
	
	 @Override
	protected void onResume() {
			super.onResume();
			if (interstitialAd != null && interstitialAd.isLoaded()) {
				interstitialAd.show();
			} 
		}

}
