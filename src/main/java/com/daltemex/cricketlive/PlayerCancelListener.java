/*
 * Finishes the player activity when its dialog is cancelled, for example with the back button.
 */
package com.daltemex.cricketlive;

import android.content.DialogInterface;

class PlayerCancelListener implements DialogInterface.OnCancelListener {
  
  final PlayerActivity activity;
  
  PlayerCancelListener(PlayerActivity activity) {
    this.activity = activity;    
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    this.activity.finish();    
  }
}
