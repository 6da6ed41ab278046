/*
 * HTTP callback that lets the base class handle the response bytes first. Then, when saveToDisk is
 * set, it asks the ImageLoader to save its cache under the given key.
 */
package com.ralnevio.zhihuijia.core.manager;

import android.content.Context;

import com.ralnevio.zhihuijia.core.http.HttpCallback;

class SaveResponseCallback extends HttpCallback {

	final ImageLoader manager;

	final Context context;

	final boolean saveToDisk;

	final String cacheKey;

	SaveResponseCallback(ImageLoader manager, boolean saveToDisk,
			Context context, String cacheKey) {
		this.manager = manager;
		this.saveToDisk = saveToDisk;
		this.context = context;
		this.cacheKey = cacheKey;
	}

	@Override
	public void onSuccess(byte[] t) {
		super.onSuccess(t);
		if (saveToDisk) {
			manager.saveCache(context, cacheKey);
		}
	}
}
