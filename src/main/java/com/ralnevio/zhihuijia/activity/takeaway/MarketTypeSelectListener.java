/*
 * Applies a type chosen in the market type popup: loads that type's info, scrolls mShopTypeRv
 * there and marks it selected.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import com.ralnevio.zhihuijia.listener.ChangeCallback;

class MarketTypeSelectListener implements ChangeCallback {

	final MarketTypeWindowRunnable markets;

	MarketTypeSelectListener(MarketTypeWindowRunnable marketTypeWindowRunnable){
		this.markets = marketTypeWindowRunnable;
	}

	@Override
	public void accept(int position) {
		// The same position indexes the request, the list and the adapter.
		markets.activity.setOtherTypeGetInfo(position);
		markets.activity.mShopTypeRv.scrollToPosition(position);
		markets.activity.marketShopeTypeAdapter.setSelectedPosition(position);
	}

}
