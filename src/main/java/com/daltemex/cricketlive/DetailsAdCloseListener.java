/*
 * Interstitial ad listener that finishes the details activity once the user closes the ad.
 */
package com.daltemex.cricketlive;

import com.google.android.gms.ads.AdListener;

class DetailsAdCloseListener extends AdListener {
  final DetailsActivity activity;
  
  DetailsAdCloseListener(DetailsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onAdClosed() {
    super.onAdClosed();
    activity.finish();               
  }
}
