/*
 * A Runnable that keeps the activity it was given and, when run, calls that activity's update
 * check with no arguments.
 */
package com.daltemex.cricketlive;

/**
 * Runs checkForUpdates on the background thread.
 */
class BaseUpdateCheckRunnable 
implements Runnable
{
  final BaseUpdateActivity activity;
  
  BaseUpdateCheckRunnable(BaseUpdateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    this.activity.checkForUpdates();            
  }
}
