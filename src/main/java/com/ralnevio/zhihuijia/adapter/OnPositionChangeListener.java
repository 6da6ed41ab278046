/*
 * Callback that money input rows use to report which row position changed.
 */
package com.ralnevio.zhihuijia.adapter;

public interface OnPositionChangeListener {

	public void onPositionChanged(int position);
}
