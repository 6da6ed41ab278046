/*
 * Wraps a caller's TaskCallback for one image load into one view. It updates the view on success
 * or failure, then forwards each event to the delegate when one is given.
 */
package com.ralnevio.zhihuijia.core.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.callback.TaskCallback;

class ImageLoadCallback extends TaskCallback {

	final ImageLoader manager;

	final View view;

	final String url;

	final Drawable errorDrawable, placeholder;

	final TaskCallback delegate;

	ImageLoadCallback(ImageLoader manager, TaskCallback callback, String url,
			View view, Drawable placeholder, Drawable errorDrawable) {
		this.manager = manager;
		this.delegate = callback;
		this.url = url;
		this.view = view;
		this.placeholder = placeholder;
		this.errorDrawable = errorDrawable;
	}

	@Override
	public void onCancelled() {
		try {
			// Drops the view from the loader's shared in-progress collection; any exception there
			// is ignored.
			ImageLoader.loadingViews.remove(view);
		} catch (Exception e) {
		}
		if (delegate != null)
			delegate.onCancelled();
	}

	@Override
	public void onLoadSuccess(Bitmap bm) {

		// The view's tag holds the URL it currently wants. A reused view with a different tag
		// keeps its image, and the delegate is not told of this result.
		if (url.equals(view.getTag())) {
			manager.onStateChanged(view, bm, placeholder);
			if (delegate != null) {
				delegate.onLoadSuccess(bm);
			}
		}
	}

	@Override
	public void onLoadFailed(Exception e) {
		Drawable drawable = view.getContext().getResources()
				.getDrawable(R.drawable.cs_pub_default_pic);
		// The app's default picture is used only when no error drawable was supplied.
		if (errorDrawable == null && drawable != null) {
			manager.showDrawable(view, drawable);
		} else {
			manager.showDrawable(view, errorDrawable);
		}
		if (delegate != null) {
			delegate.onLoadFailed(e);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (delegate != null) {
			delegate.onStart();
		}
	}

	@Override
	public void onEnd() {
		if (delegate != null) {
			delegate.onEnd();
		}
	}
};
