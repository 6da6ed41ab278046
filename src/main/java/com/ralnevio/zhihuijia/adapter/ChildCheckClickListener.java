/*
 * Handles a tap on a cart item's check area. It inverts the item's check flag, then reports the
 * group's shop id, the item's cart id and the new state to the adapter's childListener.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

import com.ralnevio.zhihuijia.data.CartOrderDetailBean;

class ChildCheckClickListener implements View.OnClickListener {
	final CartExpandableAdapter outerAdapter;
	final CartOrderDetailBean detail;
	final int position;

	ChildCheckClickListener(CartExpandableAdapter outerAdapter, CartOrderDetailBean detail, int position) {
		this.outerAdapter = outerAdapter;
		this.detail = detail;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The two branches amount to negating the current flag.
		if (detail.isCheck()) {
			detail.setCheck(false);
		} else {
			detail.setCheck(true);
		}
		// The adapter is not notified here, so the icon changes only once the row is rebound.
		outerAdapter.childListener.childCheck(outerAdapter.cartList.get(position).getShopId(), detail.getCartid(), detail.isCheck());
	}
}
