/*
 * Supplies the main pager's fragments from the activity's tab list. Each tab item's position code
 * picks the fragment type, and the item's title and URL travel to the fragment in an arguments
 * Bundle. The live TV tab also receives its commentary and scorecard URLs and several config
 * values. Page titles come from the same list, so list order fixes page order.
 */
package com.daltemex.cricketlive;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.daltemex.cricketlive.data.MediaItem;
import com.daltemex.cricketlive.ui.HighlightsFragment;
import com.daltemex.cricketlive.ui.InfoFragment;
import com.daltemex.cricketlive.ui.LiveTVFragment;
import com.daltemex.cricketlive.ui.ScoreListFragment;
import com.daltemex.cricketlive.ui.StatsFragment;

public class MainPagerAdapter 
extends android.support.v4.app.FragmentPagerAdapter

{

  final PagerMainActivity activity;
  
  public MainPagerAdapter(PagerMainActivity activity, FragmentManager fm) {
    super(fm);    
    this.activity = activity;    
  }
  
  @Override
  public Fragment getItem(int pos) {    
    Fragment result = null;
    if (this.activity.tabs != null) {
      MediaItem item = (MediaItem) this.activity.tabs.get(pos);
      switch (item.getPosition()) {
        case 1:
          result = new LiveTVFragment();
          Bundle extras = new Bundle();
          extras.putString("tag", item.getTitle());
          // Both data and meta carry the same item URL.
          extras.putString("data", item.getUrl());
          extras.putString("meta", item.getUrl());
          // These keys come from the shared config rather than the tab, so every live TV tab gets
          // the same values.
          extras.putString("cricketdataurl", this.activity.config.getCoverageDetail());
          extras.putString("cricketmetaurl", this.activity.config.getMatchMessage());
          extras.putInt("crickettvstatus", this.activity.config.getTvId());
          extras.putString("commentryUrl", item.getCommentaryUrl());
          extras.putString("scorecardUrl", item.getScorecardUrl());          
          extras.putBoolean("appinstalled", this.activity.config.isRestricted());
          extras.putBoolean("isonlyconstant", this.activity.config.isOrientationLocked());
          extras.putString("intersialad", this.activity.config.getItadUrl());                    
          result.setArguments(extras);
          break;
        case 2:
          result = new InfoFragment();
          extras = new Bundle();
          extras.putString("tag", item.getTitle());
          extras.putString("data", item.getUrl());
          extras.putString("meta", item.getUrl());
          result.setArguments(extras);
          break;
        case 3:
          result = new StatsFragment();
          extras = new Bundle();
          extras.putString("tag", item.getTitle());
          extras.putString("data", item.getUrl());
          extras.putString("meta", item.getUrl());
          result.setArguments(extras);
          break;        
        case 4:
          result = new HighlightsFragment();
          extras = new Bundle();
          extras.putString("tag", item.getTitle());
          extras.putString("data", item.getUrl());
          extras.putString("meta", item.getUrl());
          result.setArguments(extras);
          break;
        case 5:
          result = new ScoreListFragment();
          extras = new Bundle();
          extras.putString("tag", item.getTitle());
          extras.putString("data", item.getUrl());
          extras.putString("meta", item.getUrl());
          result.setArguments(extras);
          break;        
      }
    }
    return result;
   }

  @Override
  public int getCount() {    
    // Reads tabs without a null check, unlike the other methods, so tabs must be set before the
    // pager asks for a count.
    return this.activity.tabs.size();
  }
  
  @Override
  public CharSequence getPageTitle(int position) {
    CharSequence result = null;
    // An index past the end of the list, or a null list, gives a null title instead of throwing.
    if ((this.activity.tabs != null) && (this.activity.tabs.size() > position)) {
      result = ((MediaItem) this.activity.tabs.get(position)).getTitle();
    }
    return result;
  } 
  
}
