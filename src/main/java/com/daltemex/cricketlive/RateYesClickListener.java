/*
 * Rate button of the rating dialog. It closes the dialog and opens the rating page through the
 * activity, which also records the user as rated.
 */
package com.daltemex.cricketlive;

import android.content.DialogInterface;

class RateYesClickListener implements DialogInterface.OnClickListener {
  final RateDialogActivity activity;

  RateYesClickListener(RateDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.openRatingPage();
    activity.markRated();
  }
}
