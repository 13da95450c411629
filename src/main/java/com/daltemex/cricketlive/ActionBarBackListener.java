/*
 * Click handler that finishes the activity it holds; the compat action bar sets it on the title
 * area when back navigation is on.
 */
package com.daltemex.cricketlive;

import android.view.View;

class ActionBarBackListener implements View.OnClickListener {
  
  final BaseActionBarActivity activity;
  
  ActionBarBackListener(BaseActionBarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {      
    this.activity.finish();
  }
}
