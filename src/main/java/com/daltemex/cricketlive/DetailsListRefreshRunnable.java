package com.daltemex.cricketlive;

/**
 * Posts an adapter refresh to the UI thread.
 */
class DetailsListRefreshRunnable implements Runnable { 
  
  final DetailsActivity activity;
  
  DetailsListRefreshRunnable(DetailsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    this.activity.tabIndicator.populateTabs();      
  }
}
