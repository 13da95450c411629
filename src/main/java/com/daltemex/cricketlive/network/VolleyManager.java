/*
 * Holds one process-wide Volley request queue and image loader, created on the first getInstance
 * call and reused by every later caller. The queue caches responses on disk in a photos folder.
 * The image loader keeps decoded bitmaps in a 25 MB memory cache. If that setup throws, it falls
 * back to Volley's default queue and a cache of one eighth of the app's memory class.
 */
package com.daltemex.cricketlive.network;

import android.app.ActivityManager;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.io.File;

public class VolleyManager {
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	/**
	 * Set on the first getInstance call and never reset, so the Context passed later is ignored.
	 */
	private static VolleyManager instance = null;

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
			// 1024 * 1024 * 25 = 26,214,400 bytes, measured by BitmapLruCache's byte-based sizeOf.
			int cacheSize = 1024 * 1024 * 25;

			BitmapLruCache bitmapLruCache = new BitmapLruCache(cacheSize);
			requestQueue = createRequestQueue(context);
			imageLoader = new ImageLoader(requestQueue, bitmapLruCache);
		} catch (Exception e) {
			// getMemoryClass is in megabytes; for example, 64 gives 64 * 1024 * 1024 / 8 =
			// 8,388,608 bytes.
			int memClass = ((ActivityManager) context.getSystemService(
					Context.ACTIVITY_SERVICE)).getMemoryClass();

			// Use 1/8th of the available memory for this memory cache.
			int cacheSize = 1024 * 1024 * memClass / 8;

			requestQueue = Volley.newRequestQueue(
					context);

			imageLoader = new ImageLoader(requestQueue, new BitmapLruCache(cacheSize));
		}

	}

	private static RequestQueue createRequestQueue(Context context) {
		// The external cache directory is null when external storage is unavailable, so internal
		// cache storage is used instead.
		File rootCache = context.getExternalCacheDir();
		if (rootCache == null) {
			rootCache = context.getCacheDir();
		}
		File cacheDir = new File(rootCache, "photos");
		cacheDir.mkdirs();

		HurlStack httpStack = new HurlStack();
		BasicNetwork network = new BasicNetwork(httpStack);
		DiskBasedCache diskCache = new DiskBasedCache(cacheDir);
		RequestQueue queue = new RequestQueue(diskCache, network);
		// Starts the dispatcher threads; without this, queued requests would never run.
		queue.start();
		return queue;
	}

	/* START GETTERS */
	/**
	 * Returns instance of RequestQueue.
	 */
	public RequestQueue getRequestQueue() {
		if (requestQueue != null) {
			return requestQueue;
		} else {
			throw new IllegalStateException("RequestQueue is not initialized");
		}
	}

	public ImageLoader getImageLoader() {
		if (imageLoader != null) {
			return imageLoader;
		} else {
			throw new IllegalStateException("ImageLoader is not initialized");
		}
	}

	/* END GETTERS */

}
