/*
 * Builds the market type popup from the activity's icon, label and type list, and stores it on the
 * activity.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import com.ralnevio.zhihuijia.view.popup.MarketTypePopup;

class MarketTypeWindowRunnable implements Runnable {

	final SupermarketMainActivity activity;

	MarketTypeWindowRunnable(SupermarketMainActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mMarketTypeGridWindow = new MarketTypePopup(activity, activity.selectTypeIv, activity.selectTypeTv, activity.marketTypeEntityList);
		// The listener reaches the activity back through this runnable's activity field.
		activity.mMarketTypeGridWindow.setListener(new MarketTypeSelectListener(this));

	}
}
