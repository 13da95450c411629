package com.daltemex.cricketlive.network;

import android.app.ActivityManager;
import android.content.Context;

import com.a.a.a.k;
import com.a.a.a.m;
import com.a.a.a.x;
import com.a.a.s;

import java.io.File;

public class VolleyManager {
	private s requestQueue;
	private m imageLoader;
	private static VolleyManager instance = null;

	/**
	 * Lazily creates one shared instance; later calls ignore the context passed in.
	 */
	public static VolleyManager getInstance(Context context) {
		if (instance == null) {
			instance = new VolleyManager(context);
		}
		return instance;
	}

	private VolleyManager(Context context) {
		init(context);
	}

	private void init(Context context) {
		try {
			// 25 MiB, i.e. 26,214,400 bytes of bitmaps.
			int cacheSize = 1024 * 1024 * 25;

			BitmapLruCache bitmapLruCache = new BitmapLruCache(cacheSize);
			requestQueue = createRequestQueue(context);
			imageLoader = new m(requestQueue, bitmapLruCache);
		} catch (Exception e) {
			// Fallback if anything above throws: both fields are rebuilt, so neither keeps a value
			// from the failed attempt. E.g. memory class 64 gives 8 MiB.
			int memClass = ((ActivityManager) context.getSystemService(
					Context.ACTIVITY_SERVICE)).getMemoryClass();

			// Use 1/8th of the available memory for this memory cache.
			int cacheSize = 1024 * 1024 * memClass / 8;

			requestQueue = x.a(
					context);

			imageLoader = new m(requestQueue, new BitmapLruCache(cacheSize));
		}

	}

	private static s createRequestQueue(Context context) {
		File rootCache = context.getExternalCacheDir();
		// getExternalCacheDir returns null when external storage is unavailable, so the internal
		// cache dir is used.
		if (rootCache == null) {
			rootCache = context.getCacheDir();
		}
		File cacheDir = new File(rootCache, "photos");
		// The result is ignored; an already existing directory is fine.
		cacheDir.mkdirs();

		s queue = null;
		k memCache = new k();
		com.a.a.a.a network = new com.a.a.a.a(memCache);
		com.a.a.a.d diskCache = new com.a.a.a.d(cacheDir);
		queue = new s(diskCache, network);
		queue.a();
		return queue;
	}

	/* START GETTERS */
	/**
	 * Returns instance of RequestQueue.
	 */
	public s getRequestQueue() {
		if (requestQueue != null) {
			return requestQueue;
		} else {
			throw new IllegalStateException("RequestQueue is not initialized");
		}
	}

	public m getImageLoader() {
		if (imageLoader != null) {
			return imageLoader;
		} else {
			throw new IllegalStateException("ImageLoader is not initialized");
		}
	}

	/* END GETTERS */

}
