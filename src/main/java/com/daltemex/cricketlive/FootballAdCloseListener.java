/*
 * When the interstitial is closed, loads a fresh ad request into the same interstitial so another
 * ad is ready for the next showing.
 */
package com.daltemex.cricketlive;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class FootballAdCloseListener extends AdListener {
  
  final FootballLiveTVActivity activity;
  
  FootballAdCloseListener(FootballLiveTVActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {      
    super.onAdClosed();
    // Skipped once the activity reports it is destroyed, so no request starts for a screen that is
    // gone.
    if (!this.activity.destroyed) {
      AdRequest adRequest = new AdRequest.Builder()             
                            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)               
                            .build();          
      this.activity.interstitialAd.loadAd(adRequest);
    }                       
  }  
  
}
