/*
 * Process-wide image loader. loadBitmap answers from the memory cache when it can; otherwise it
 * records the caller's callback under the url and queues one BitmapLoadTask per url on a single
 * worker. LoaderCallback then fills both caches and notifies every recorded callback. The memory
 * cache, the disk cache and the waiter map are shared with LoaderCallback, and each is accessed
 * under its own object lock.
 */
package com.ralnevio.zhihuijia.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.LogUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

public class StorageManager {
	private TaskQueue threadPool;
	private static StorageManager instance = null;
	private Context context = null;

	LruCache<String, Bitmap> memoryCache = null;
	FilePathUtils diskCache = null;
	/**
	 * Maps each url being loaded to the callbacks waiting for it; a url is present only while its
	 * task is outstanding.
	 */
	HashMap<String, ArrayList<SoftReference<BitmapCallback>>> pendingCallbacks = new HashMap<String, ArrayList<SoftReference<BitmapCallback>>>();
	private BitmapCallback listener;

	private StorageManager(Context context) {
		listener = new LoaderCallback(this);

		this.context = context;
		init();
	}

	public static synchronized StorageManager getInstance(Context context) {
		if (instance == null) {
			instance = new StorageManager(context);
		}
		return instance;
	}

	private void initCaches() {
		// Arguments 1 and 1 give newest-first task order with a single worker thread.
		this.threadPool = new TaskQueue(1, 1);
		// 8388608 bytes is an 8 MiB memory budget, counted per bitmap by MemoryBitmapCache.sizeOf.
		this.memoryCache = new MemoryBitmapCache(this, 8388608);
        // 31457280 bytes is 30 MiB; create returns null when the chosen directory has no more than
        // that free, and loading then runs without a disk cache.
        diskCache = FilePathUtils.create(StorageDirs.getCacheDirectory(context, true), 31457280);
		if (this.diskCache == null) {
			LogUtils.error("selpic", "\u5b58\u50a8\u7a7a\u95f4\u5c0f\u4e8e30M");
		}
	}

	private void init() {
		initCaches();
	}

	public Bitmap loadBitmap(String paramString, BitmapCallback paramBitmapCallback,ImageSize size) {
		
		// A null url, a cache miss with a null callback, and a queued load all return null; only a
		// live cached bitmap is returned directly.
		if (paramString == null)
			return null;
		Bitmap localBitmap = null;
		synchronized (this.memoryCache) {
			localBitmap = (Bitmap) this.memoryCache.get(paramString);
			if ((localBitmap != null) && (!localBitmap.isRecycled()))
				return localBitmap;
		}
		if (paramBitmapCallback != null) {
			ArrayList localArrayList;
			synchronized (this.pendingCallbacks) {
				localArrayList = (ArrayList) this.pendingCallbacks
						.get(paramString);
				// When a load for this url is already pending, the caller is only added to its
				// waiters, so one url is never fetched twice at once.
				if (localArrayList != null) {
					if (!localArrayList.contains(paramBitmapCallback))
						localArrayList.add(new SoftReference<BitmapCallback>(paramBitmapCallback));
					return null;
				}
				else
				{
					localArrayList = new ArrayList<SoftReference<BitmapCallback>>();
					localArrayList.add(new SoftReference<BitmapCallback>(
							paramBitmapCallback));
					this.pendingCallbacks.put(paramString, localArrayList);
				}
			}
			// start only creates the worker thread on the first call, so calling it on every
			// request is harmless.
			this.threadPool.start();
			this.threadPool.addTask(new BitmapLoadTask(paramString,
					this.diskCache, this.listener,size));

			return null;
		}
		return null;
	}

	public FilePathUtils getDiskCache() {
		return this.diskCache;
	}

	public void saveBitmap(String paramString, Bitmap paramBitmap) {
		if ((paramBitmap == null) || (this.diskCache == null))
			return;
		// The disk write happens before the memory update, and both are skipped when there is no
		// disk cache.
		synchronized (this.diskCache) {
			if (!this.diskCache.contains2(paramString)) {
				this.diskCache.put(paramString, paramBitmap);
			}
		}
		
		// An existing live bitmap in memory is kept rather than replaced by the saved one.
		synchronized (this.memoryCache) {
			Bitmap localBitmap =  memoryCache.get(paramString);
			if ((localBitmap == null) || (localBitmap.isRecycled()))
				memoryCache.put(paramString, paramBitmap);
		}
		return;
	}

	/** 图片存储目录 */
	public StoragePaths getDirs() {
		return new StoragePaths(StorageDirs.getCacheDirectory(context, true));
	}
}
