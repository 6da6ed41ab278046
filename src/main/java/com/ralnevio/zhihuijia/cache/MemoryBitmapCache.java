/*
 * Memory LRU cache of bitmaps whose capacity is measured in bytes rather than entry count.
 */
package com.ralnevio.zhihuijia.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

class MemoryBitmapCache extends LruCache<String, Bitmap> {
	final StorageManager loader;

	MemoryBitmapCache(StorageManager loader, int paramInt) {
		super(paramInt);
		this.loader = loader;
	}

	@Override
	protected int sizeOf(String k, Bitmap v) {
		// Bytes per row times rows; a 100x100 ARGB_8888 bitmap counts as 400 × 100 = 40000.
		return v.getRowBytes() * v.getHeight();
	}

	@Override
	protected void entryRemoved(boolean paramBoolean, String paramString,
			Bitmap paramBitmap1, Bitmap paramBitmap2) {
		// Evicted bitmaps are only dropped from the map and are not recycled here.
		super.entryRemoved(paramBoolean, paramString, paramBitmap1, paramBitmap2);
	}
}
