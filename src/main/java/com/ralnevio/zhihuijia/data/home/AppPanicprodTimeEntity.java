/*
 * Serializable pair of ints, interval and left, with plain getters and setters; both are 0 until
 * set.
 */
package com.ralnevio.zhihuijia.data.home;

import java.io.Serializable;

public class AppPanicprodTimeEntity implements Serializable {
	private static final long serialVersionUID = -2709236820004667598L;
	private int interval;
	private int left;
	public int getInterval() {
		return interval;
	}
	public int getLeft() {
		return left;
	}
	public void setInterval(int interval) {
		this.interval = interval;
	}
	public void setLeft(int left) {
		this.left = left;
	}
	
}
