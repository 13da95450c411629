package com.daltemex.cricketlive;

/**
 * Fetches the scorecard again when the refresh handler runs it.
 */
class DetailsListUpdateRunnable implements Runnable { 
  
  final DetailsListActivity activity;
  
  DetailsListUpdateRunnable(DetailsListActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    this.activity.fetchScorecard();    
  } 
}
