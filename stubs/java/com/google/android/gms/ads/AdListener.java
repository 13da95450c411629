/*
 * Stand-in for the ad SDK's ad listener (no ad server can be reached here).
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
