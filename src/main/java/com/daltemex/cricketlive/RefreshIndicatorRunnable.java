/*
 * Reacts to a load status on the TV links screen by hiding the refresh indicator.
 */
package com.daltemex.cricketlive;

import android.view.View;

import com.daltemex.cricketlive.ui2.AppUtils;

class RefreshIndicatorRunnable implements Runnable {
  
  final CountrySpecificTVLinksActivity activity;
  private final int status;

  RefreshIndicatorRunnable(CountrySpecificTVLinksActivity activity, int status) {
    this.activity = activity;
    this.status = status;
  }

  @Override
  public void run() {
    // Statuses 1 to 4 also show the load error. Status 5 only hides the indicator, and any other
    // value changes nothing.
    if ((status == 4) || (status == 2) 
         || (status == 3) || (status == 1)) {                
      AppUtils.setVisibilitySafe(this.activity.findViewById(R.id.refresh_indicator), View.GONE);
      this.activity.showLoadError();
    } else if (status == 5) {
      AppUtils.setVisibilitySafe(this.activity.findViewById(R.id.refresh_indicator), View.GONE);              
    }          
  }
}
