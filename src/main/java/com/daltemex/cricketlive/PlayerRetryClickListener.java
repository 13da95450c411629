/*
 * Handles the positive button of the player's error dialogs. It uses the dialog title to choose
 * between installing an external player and reloading the stream.
 */
package com.daltemex.cricketlive;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.VideoView;

import com.daltemex.cricketlive.data.PlayerLauncher;

class PlayerRetryClickListener implements DialogInterface.OnClickListener {
  
  final PlayerActivity activity;
  private final String dialogTitle;
  
  PlayerRetryClickListener(PlayerActivity activity, String dialogTitle) {
    this.activity = activity;
    this.dialogTitle = dialogTitle;      
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // With a player list and any title other than "No Network" (compared ignoring case), the
    // button opens the install dialog for the player that findEnabledPlayer picks, and any failure
    // there is dropped. Otherwise the dialog closes, the loader shows, and the same videoUrl is
    // loaded and started again.
    if ((this.activity.players != null) && (!this.dialogTitle.equalsIgnoreCase("no network"))) {
      try {
        PlayerLauncher.showInstallDialog((VideoView) this.activity.findViewById(R.id.player), 
                                         this.activity, PlayerLauncher.findEnabledPlayer(this.activity.players));
      } catch (Exception ex) {

      }
    } else {
      dialog.dismiss();
      this.activity.showLoader();
      VideoView videoView = (VideoView) this.activity.findViewById(R.id.player);
      videoView.setVideoURI(Uri.parse(this.activity.videoUrl));
      videoView.start();
    }    
  }
}
