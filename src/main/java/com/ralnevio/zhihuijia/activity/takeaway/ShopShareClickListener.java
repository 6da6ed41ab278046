/*
 * Title bar right-click callback that calls share on the shop main activity, ignoring the view and
 * any arguments.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class ShopShareClickListener implements RightClickCallback {

	final TakeAwayShopMainActivity activity;

	ShopShareClickListener(TakeAwayShopMainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTitleBarClick(View view, Object... args) {
		activity.share();
	}
}
