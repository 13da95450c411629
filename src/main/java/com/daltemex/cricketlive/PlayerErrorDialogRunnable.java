/*
 * Picks the error dialog for a failed playback while the network is up. With no player list it
 * offers a retry; otherwise it reports an unsupported format and offers an install.
 */
package com.daltemex.cricketlive;

class PlayerErrorDialogRunnable implements Runnable {
  
  final PlayerErrorListener listener;
  
  PlayerErrorDialogRunnable(PlayerErrorListener listener) {
    this.listener = listener;    
  }

  @Override
  public void run() {
    if (this.listener.activity.players == null) {                          
      this.listener.activity.showNetworkDialog("Could Not Play", "Link might be broken", "Retry");
    } else {
      this.listener.activity.showNetworkDialog("Format Not Supported", "Please Install External Player", "Install");
    }    
  }
}
