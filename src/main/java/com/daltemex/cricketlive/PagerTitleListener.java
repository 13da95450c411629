package com.daltemex.cricketlive;

import android.view.View;

/**
 * The compat title bar opens the options menu.
 */
class PagerTitleListener implements View.OnClickListener {

  final PagerMainActivity activity;

  PagerTitleListener(PagerMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.showMenu(v);
  }
}
