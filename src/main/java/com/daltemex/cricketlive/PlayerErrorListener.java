/*
 * Media error handler that checks connectivity, then posts either the no-network dialog or the
 * playback error dialog to the UI thread.
 */
package com.daltemex.cricketlive;

import android.media.MediaPlayer;

import com.daltemex.cricketlive.ui2.AppUtils;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {
  
  final PlayerActivity activity;
  
  PlayerErrorListener(PlayerActivity activity) {
    this.activity = activity;    
  }

  @Override
  public boolean onError(final MediaPlayer mp, final int what, final int extra) {
    if (AppUtils.isNetworkAvailable(this.activity)) {
      this.activity.runOnUiThread(new PlayerErrorDialogRunnable(this));
    } else {
      this.activity.runOnUiThread(new NoNetworkDialogRunnable(this));                      
    }
    // Returning true tells MediaPlayer the error is handled, so it does not also call the
    // completion listener.
    return true;
  }  
  
  
}
