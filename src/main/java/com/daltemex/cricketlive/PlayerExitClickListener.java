/*
 * Exit button handler. It closes the dialog, hides the loader and finishes the player activity.
 */
package com.daltemex.cricketlive;

import android.content.DialogInterface;

class PlayerExitClickListener implements DialogInterface.OnClickListener {
  
  final PlayerActivity activity;
  
  PlayerExitClickListener(PlayerActivity activity) {
    this.activity = activity;    
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    this.activity.hideLoader();
    this.activity.finish();    
  }
}
