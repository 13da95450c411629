package com.daltemex.cricketlive;

/**
 * Rebuilds the innings tabs, run on the UI thread.
 */
class DetailsTabsRefreshRunnable implements Runnable { 
  
  final DetailsActivity activity;
  
  DetailsTabsRefreshRunnable(DetailsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    this.activity.tabIndicator.populateTabs();      
  }
}
