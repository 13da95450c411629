/*
 * Makes the player's ad holder visible, and does nothing when the layout has none. It is wrapped
 * as a Runnable so it can be posted to the UI thread.
 */
package com.daltemex.cricketlive;

import android.view.View;

class ShowAdHolderRunnable implements Runnable {
  
  final PlayerActivity activity;
  
  ShowAdHolderRunnable(PlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    View adHolder = this.activity.findViewById(R.id.in_mobi_adHolder);
    if (adHolder != null) {
      adHolder.setVisibility(View.VISIBLE);
    }
  }
}
