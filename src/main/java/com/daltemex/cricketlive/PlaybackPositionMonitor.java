/*
 * Background thread that watches a video for stalls. While the position reads the same as the
 * activity's lastPosition, it shows the loader and checks again each second; on the first change
 * it hides the loader and ends.
 */
package com.daltemex.cricketlive;

import android.widget.VideoView;

public class PlaybackPositionMonitor 
extends Thread 
{

  private boolean stopped;
  private VideoView videoView;
  final PlayerActivity activity;
  
  public PlaybackPositionMonitor(PlayerActivity activity, VideoView videoView) {
    this.activity = activity;
    this.videoView = videoView;
  }
  
  public void setStopped(boolean stopped) {
    this.stopped = stopped;
  }
  
  @Override
  public void run() {
    try {
      while (!this.stopped) {
        int currentPos = this.videoView.getCurrentPosition();
        // For example, with lastPosition 5000, a read of 5000 shows the loader; a later read of
        // 6000 hides it and exits without updating lastPosition.
        if (this.activity.lastPosition == currentPos) {          
          this.activity.showLoader();   
          this.activity.lastPosition = currentPos;
          try { Thread.sleep(1000); } catch(Exception exception) {};          
        } else {
          this.activity.hideLoader();
          break;
        }
      }
    } catch (Exception exception) { }
  }
}
