/*
 * Single-method callback that receives a list position as an int.
 */
package com.ralnevio.zhihuijia.adapter;

public interface CheckDefaultListener {
	void checkDefault(int position);
}
