package com.ralnevio.zhihuijia.adapter;

import com.ralnevio.zhihuijia.listener.UserClickCallback;

public interface PositionCallback extends UserClickCallback {
	void onPositionClick(int position);

	/** 同 onPositionClick */
	@Override
	default void accept(int position) {
		onPositionClick(position);
	}
}
