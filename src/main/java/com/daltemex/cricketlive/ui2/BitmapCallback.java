/*
 * Callback type for receiving a Bitmap once loading has produced it.
 */
package com.daltemex.cricketlive.ui2;

import android.graphics.Bitmap;

public interface BitmapCallback {

	public void onBitmapLoaded(Bitmap bitmap);

}
