package com.daltemex.cricketlive;

import android.content.DialogInterface;

/**
 * Uses the dialog id captured at construction and ignores the dialog's which.
 */
class BaseDialogNegativeListener 
implements DialogInterface.OnClickListener
{
  
  final BaseUpdateActivity activity;
  private final int dialogId;
  
  BaseDialogNegativeListener(BaseUpdateActivity activity, int dialogId) {
    this.activity = activity;
    this.dialogId = dialogId;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.activity.onDialogNegative(this.dialogId);                            
  }
}
