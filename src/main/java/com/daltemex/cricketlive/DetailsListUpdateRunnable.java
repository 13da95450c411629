package com.daltemex.cricketlive;

/**
 * Posts refreshList to the UI thread.
 */
class DetailsListUpdateRunnable implements Runnable { 
  
  final DetailsListActivity activity;
  
  DetailsListUpdateRunnable(DetailsListActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    this.activity.checkForUpdateInBackground();    
  } 
}
