/*
 * Runnable carrying one view and one visibility value to apply when it runs. A null view, such as
 * a failed findViewById result, is skipped without error.
 */
package com.daltemex.cricketlive;

import android.view.View;

class DetailsListVisibilityRunnable implements Runnable { 
  
  final DetailsListActivity activity;
  private final View view;
  private final int visibility;
  
  DetailsListVisibilityRunnable(DetailsListActivity activity, View view, int visibility) {
    this.activity = activity;
    this.view = view;
    this.visibility = visibility;
  }
  
  @Override
  public void run() {
    if (this.view != null) {
      this.view.setVisibility(this.visibility);
    }      
  }
}
