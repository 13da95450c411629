/*
 * Interstitial ad listener that finishes the commentary list activity once the user closes the ad.
 */
package com.daltemex.cricketlive;

import com.google.android.gms.ads.AdListener;

class DetailsListAdCloseListener extends AdListener {
  final DetailsListActivity activity;
  
  DetailsListAdCloseListener(DetailsListActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onAdClosed() {
    super.onAdClosed();
    activity.finish();                  
  }
}
