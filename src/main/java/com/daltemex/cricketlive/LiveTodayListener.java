package com.daltemex.cricketlive;

import android.view.View;

/**
 * The compat title "Live Today" selects the Live Today section.
 */
class LiveTodayListener implements View.OnClickListener {

  final MainActivity activity;

  LiveTodayListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.selectItem(0);
  }
}
