/*
 * Runnable that asks the activity to show its update dialog for one update item. It carries the
 * item so the call can be posted and run later.
 */
package com.daltemex.cricketlive;

import com.daltemex.cricketlive.data.UpdateInfo;

class BaseDisplayItemRunnable 
implements Runnable
{
  final BaseUpdateActivity activity;
  private final UpdateInfo item;

  BaseDisplayItemRunnable(BaseUpdateActivity activity, UpdateInfo item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public void run() {
    this.activity.showUpdateDialog(this.item);              
  }
}
