package com.daltemex.cricketlive;

/**
 * Fetches the scorecard again when the refresh handler runs it.
 */
class DetailsUpdateRunnable implements Runnable { 
  
  final DetailsActivity activity;
  
  DetailsUpdateRunnable(DetailsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    this.activity.fetchScorecard();    
  } 
}
