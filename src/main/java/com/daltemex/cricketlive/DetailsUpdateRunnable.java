package com.daltemex.cricketlive;

/**
 * Posts refreshDetails to the UI thread.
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
