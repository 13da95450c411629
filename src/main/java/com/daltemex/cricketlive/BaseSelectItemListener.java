package com.daltemex.cricketlive;

import android.content.DialogInterface;

/**
 * Uses the index captured at construction and ignores the dialog's which.
 */
class BaseSelectItemListener 
implements DialogInterface.OnClickListener
{
  
  final BaseUpdateActivity activity;
  private final int index;
  
  BaseSelectItemListener(BaseUpdateActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.activity.onDialogPositive(this.index);                            
  }
}
