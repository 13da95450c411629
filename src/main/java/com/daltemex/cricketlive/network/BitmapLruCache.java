/*
 * Gives Volley's image loader an in-memory bitmap cache keyed by URL, built on a
 * least-recently-used map whose limit counts bitmap bytes rather than entries.
 */
package com.daltemex.cricketlive.network;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache implements ImageLoader.ImageCache {

    /**
     * @param maxSize the maximum sum of the bitmap sizes in bytes held by this cache.
     */
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return (Bitmap) get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }

    @Override
    protected int sizeOf(Object key, Object bitmap)
    {
        return bitmapSizeOf((String) key, (Bitmap) bitmap);
    }

    protected int bitmapSizeOf(String key, Bitmap value)
    {
        // Size is row bytes times height; for example, a 100x100 bitmap with 400-byte rows counts
        // 40,000 bytes toward maxSize.
        return value.getRowBytes()*value.getHeight();
    }
}
