/*
 * Callback that receives a bitmap together with the url or path string it was requested for.
 */
package com.ralnevio.zhihuijia.cache;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public void onBitmapLoaded(String url, Bitmap bitmap);
}
