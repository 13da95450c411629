/*
 * Applies a finished feed load to the TV links screen. It hands the parsed channel groups to the
 * list adapter, takes the playlist if one came back, and hides both loading indicators.
 */
package com.daltemex.cricketlive;

import android.view.View;

import com.daltemex.cricketlive.data.FeedParser;
import com.daltemex.cricketlive.update.UpdateValidator;
import com.daltemex.cricketlive.ui2.AppUtils;

class CountrySpecificUpdateRunnable implements Runnable {
  
  final CountrySpecificTVLinksActivity activity;
  private final UpdateValidator result;

  CountrySpecificUpdateRunnable(CountrySpecificTVLinksActivity activity, UpdateValidator result) {
    this.activity = activity;
    this.result = result;
  }

  @Override
  public void run() {        
    // The result must be a FeedParser; any other UpdateValidator throws ClassCastException here.
    FeedParser feedParser = (FeedParser)this.result;                
    this.activity.linksAdapter.setAllChannels(feedParser.getGroups());
    // Filtering with an empty string reapplies the filter, so the adapter shows all of the new
    // channels.
    this.activity.linksAdapter.getFilter().filter("");
    // A null playlist keeps the previous players instead of clearing them.
    this.activity.selectedPlayers = (feedParser.getPlaylist() != null) ? feedParser.getPlaylist() : this.activity.selectedPlayers;  
    AppUtils.setVisibilitySafe(this.activity.findViewById(R.id.initial_loading_indicator), View.GONE);
    AppUtils.setVisibilitySafe(this.activity.findViewById(R.id.refresh_indicator), View.GONE);                  
  }
}
