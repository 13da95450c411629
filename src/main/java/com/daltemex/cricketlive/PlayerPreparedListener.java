/*
 * Hides the loader once the media is prepared, but only while streamStarted is false; once that
 * flag is true, preparing leaves the loader as it is.
 */
package com.daltemex.cricketlive;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
  
  final PlayerActivity activity;
  
  PlayerPreparedListener(PlayerActivity activity) {
    this.activity = activity;    
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    if (!this.activity.streamStarted) {
      this.activity.hideLoader();
    }    
  }  
  
}
