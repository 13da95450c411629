/*
 * Hides the player's progress spinner. It is built as a Runnable so it can be handed to
 * runOnUiThread from other threads.
 */
package com.daltemex.cricketlive;

import android.view.View;

import com.daltemex.cricketlive.ui2.AppUtils;

class HideProgressRunnable implements Runnable {
  
  final PlayerActivity activity;
  
  HideProgressRunnable(PlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AppUtils.setVisibilitySafe(this.activity.findViewById(R.id.progressBar2), View.GONE);  
  }
}
