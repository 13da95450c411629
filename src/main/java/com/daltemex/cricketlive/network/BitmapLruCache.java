package com.daltemex.cricketlive.network;

import android.graphics.Bitmap;
import android.support.v4.d.f;

import com.a.a.a.s;

/**
 * Caches bitmaps by URL, with each entry's cost measured in bytes.
 */
public class BitmapLruCache extends f implements s {

    /**
     * @param maxSize the maximum sum of the bitmap sizes in bytes held by this cache.
     */
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public Bitmap a(String url) {
        return (Bitmap) a((Object) url);
    }

    @Override
    public void a(String url, Bitmap bitmap) {
        a((Object) url, (Object) bitmap);
    }

    @Override
    protected int b(Object key, Object bitmap)
    {
        return bitmapSizeOf((String) key, (Bitmap) bitmap);
    }

    /**
     * Cost of one entry in bytes, the same unit as the constructor's maxSize; e.g. rowBytes 400
     * and height 50 cost 20,000.
     */
    protected int bitmapSizeOf(String key, Bitmap value)
    {
        return value.getRowBytes()*value.getHeight();
    }
}
