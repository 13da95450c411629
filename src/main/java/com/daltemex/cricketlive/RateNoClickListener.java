/*
 * No button of the rating dialog. It closes the dialog, records the user as rated so the prompt
 * stops, and finishes the activity.
 */
package com.daltemex.cricketlive;

import android.content.DialogInterface;

class RateNoClickListener implements DialogInterface.OnClickListener {
  final RateDialogActivity activity;

  RateNoClickListener(RateDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.markRated();
    activity.finish();
  }
}
