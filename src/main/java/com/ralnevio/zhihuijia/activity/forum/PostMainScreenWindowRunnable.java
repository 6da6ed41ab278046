/*
 * Runnable that calls initScreenWindow on the owning activity when it runs.
 */
package com.ralnevio.zhihuijia.activity.forum;

/**
 *
 * 初始化筛选列表
 */
class PostMainScreenWindowRunnable implements Runnable {

	private final ForumPostMainActivity owner;

	PostMainScreenWindowRunnable(ForumPostMainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.initScreenWindow();
	}
	
}
