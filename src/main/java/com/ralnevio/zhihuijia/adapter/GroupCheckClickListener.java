/*
 * Handles a tap on a shop group's check area. It inverts the shop bean's check flag and reports
 * the shop id and new state to the adapter's groupListener.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

import com.ralnevio.zhihuijia.data.CartOrderBean;

class GroupCheckClickListener implements View.OnClickListener {
	final CartExpandableAdapter outerAdapter;
	final CartOrderBean shopBean;

	GroupCheckClickListener(CartExpandableAdapter outerAdapter, CartOrderBean bean) {
		this.outerAdapter = outerAdapter;
		this.shopBean = bean;
	}

	@Override
	public void onClick(View v) {
		// Only the shop bean's flag changes here; the flags of its cart items are left as they
		// are.
		if (shopBean.isCheck()) {
			shopBean.setCheck(false);
		} else {
			shopBean.setCheck(true);
		}
		
		outerAdapter.groupListener.gourpCheck(shopBean.getShopId(), shopBean.isCheck());
	}
}
