package com.daltemex.cricketlive;

/**
 * Posted to run checkForUpdates again. It does not finish the activity.
 */
class BaseFinishRunnable 
implements Runnable
{
  final BaseUpdateActivity activity;
  
  BaseFinishRunnable(BaseUpdateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    this.activity.checkForUpdates();            
  }
}
