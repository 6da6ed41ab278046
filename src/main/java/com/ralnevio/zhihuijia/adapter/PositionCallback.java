/*
 * Receives the adapter row position of a tapped forum post.
 */
package com.ralnevio.zhihuijia.adapter;

public interface PositionCallback {
	void onPositionClick(int position);
}
