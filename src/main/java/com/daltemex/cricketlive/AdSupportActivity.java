/*
 * Base activity that loads banner ads into optional top and bottom ad views and ties them to the
 * activity lifecycle. loadAds finds the views and requests ads, and the pause, resume and destroy
 * overrides then forward to whichever views were found.
 */
package com.daltemex.cricketlive;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdSupportActivity
extends FragmentActivity
{
  
  private AdView topAdView;
  private AdView bottomAdView;  
  
  /**
   * Needs the content view set first, since findViewById searches it. A view missing from the
   * layout leaves its field null, and every lifecycle hook then skips it.
   */
  protected void loadAds() {         
    if ((topAdView = (AdView)this.findViewById(R.id.top_ad_view)) != null) {      
      // Each request marks the emulator as a test device.
      AdRequest adRequest = new AdRequest.Builder()      
                                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)               
                                .build();
      topAdView.loadAd(adRequest);      
    }
    if ((bottomAdView = (AdView)this.findViewById(R.id.bottom_ad_view)) != null) {
      AdRequest adRequest = new AdRequest.Builder()      
                                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)               
                                .build();
      bottomAdView.loadAd(adRequest);      
    } 
  }    
    
  @Override
  protected void onDestroy() {
    // Ads are torn down before the activity itself is destroyed.
    if (topAdView != null) {
      topAdView.destroy();
    }
    if (bottomAdView != null) {
      bottomAdView.destroy();
    }
    super.onDestroy();        
  }
  
  @Override
  protected void onPause() {
    if (topAdView != null) {
      topAdView.pause();
    }
    if (bottomAdView != null) {
      bottomAdView.pause();
    }
    super.onPause();    
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    if (topAdView != null) {
      topAdView.resume();
    }
    if (bottomAdView != null) {
      bottomAdView.resume();
    }
  } 
 
}
