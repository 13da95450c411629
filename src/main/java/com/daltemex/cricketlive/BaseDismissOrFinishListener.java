/*
 * Update-dialog button handler. When the update item is dismissable it only closes the dialog;
 * otherwise it finishes the whole activity that showed it.
 */
package com.daltemex.cricketlive;

import android.content.DialogInterface;

import com.daltemex.cricketlive.data.UpdateInfo;

class BaseDismissOrFinishListener 
implements DialogInterface.OnClickListener
{
  
  final BaseUpdateActivity activity;
  private final UpdateInfo item;
  
  BaseDismissOrFinishListener(BaseUpdateActivity activity, UpdateInfo item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (this.item.isDismissable()) {
      dialog.dismiss();
    }      
    else {
      this.activity.finish();
    }                            
  }
}
