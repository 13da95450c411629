/*
 * Shows the no-network dialog with a Retry button. PlayerRetryClickListener matches this title to
 * restart the stream rather than offer an installer.
 */
package com.daltemex.cricketlive;

class NoNetworkDialogRunnable implements Runnable {
  
  final PlayerErrorListener listener;
  
  NoNetworkDialogRunnable(PlayerErrorListener listener) {
    this.listener = listener;    
  }

  @Override
  public void run() {
    this.listener.activity.showNetworkDialog("No Network", "Please check your network and retry", "Retry");                          
  }
}
