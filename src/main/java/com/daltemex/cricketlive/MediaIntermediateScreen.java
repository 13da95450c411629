/*
 * Lists the stream links of one MediaGroup passed in the intent and opens the one tapped. The
 * group and a players list come from intent extras. The group's name titles the action bar and its
 * links feed a MediaLinksAdapter. Taps go to onItemClick, which passes enabled links to
 * AppUtils.openLink together with players.
 */
package com.daltemex.cricketlive;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daltemex.cricketlive.data.MediaGroup;
import com.daltemex.cricketlive.data.StreamLink;
import com.daltemex.cricketlive.ui2.AppUtils;

import java.util.ArrayList;

public class MediaIntermediateScreen extends BaseUpdateActivity implements AdapterView.OnItemClickListener{

	
	/**
	 * Copied from the group in onCreate; stays false when no group was passed.
	 */
	private boolean adsEnabled;

	private MediaGroup screenData;

	private ArrayList players;
	

	@Override
	public void setupCompatActionBar() {
		configureActionBar(
				screenData != null && !TextUtils.isEmpty(screenData.getName())?screenData.getName():"", 
				true,  R.drawable.ic_launcher);
		
	}

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void setupNativeActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(screenData != null && !TextUtils.isEmpty(screenData.getName())?screenData.getName():"");
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Extras are read before super.onCreate, so screenData is already set if the action bar
		// setup methods run there.
		MediaGroup mediaGroup = (MediaGroup) getIntent().getSerializableExtra("data");
		this.players = (ArrayList) getIntent().getSerializableExtra("players");

		this.screenData = mediaGroup;
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.country_specific_live_links_layout);
		AppUtils.setVisibilitySafe(findViewById(R.id.initial_loading_indicator), View.GONE);
		ListView listView = (ListView) findViewById(R.id.live_tv_links_list);
		// With no group, the list gets no adapter, so taps never reach openLink.
		if(mediaGroup != null){
			listView.setAdapter(new MediaLinksAdapter(this, this, 0, 0, mediaGroup.getLinks()));
			this.adsEnabled = mediaGroup.isAdsEnabled();
		}
		
		listView.setOnItemClickListener(this);
		loadAds();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Adapter adapter = parent.getAdapter();
		if(adapter instanceof MediaLinksAdapter){
			StreamLink mediaLink = (StreamLink) adapter.getItem(position);
			String data = mediaLink.getUrl();
			// Disabled links are ignored; the cast above assumes the adapter holds StreamLink
			// items.
			if(!mediaLink.isDisabled()){
				AppUtils.openLink(this, data, parent, players);
			}
		}
	}

}
