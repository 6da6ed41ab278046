/*
 * A TaskCallback tied to an ImageLoader that overrides none of its callbacks.
 */
package com.ralnevio.zhihuijia.core.manager;

import com.ralnevio.zhihuijia.core.callback.TaskCallback;

class ImageLoadAdapter extends TaskCallback {

	final ImageLoader manager;

	ImageLoadAdapter(ImageLoader manager) {
		this.manager = manager;
	}

}
