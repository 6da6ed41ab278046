/*
 * Handles a long press on a cart item row by passing its group's shop id and its cart id to the
 * adapter's childListener.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

import com.ralnevio.zhihuijia.data.CartOrderDetailBean;

class ChildLongClickListener implements View.OnLongClickListener {
	final CartExpandableAdapter outerAdapter;
	final int position;
	final CartOrderDetailBean detail;
	
	ChildLongClickListener(CartExpandableAdapter outerAdapter, int position, CartOrderDetailBean cartBean) {
		this.outerAdapter = outerAdapter;
		this.position = position;
		this.detail = cartBean;
	}
	
	@Override
	public boolean onLongClick(View v) {
		outerAdapter.childListener.childLongClick(outerAdapter.cartList.get(position).getShopId(), detail.getCartid());
		// Returning false leaves the long press unconsumed, so it still reaches any other
		// long-click handling on the view.
		return false;
	}
}
