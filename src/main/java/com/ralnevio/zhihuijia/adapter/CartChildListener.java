/*
 * Callbacks for a long press on a cart item and for a change in its check state, both keyed by
 * shop id and cart id.
 */
package com.ralnevio.zhihuijia.adapter;

public interface CartChildListener {
	
	public void childLongClick(String shopId, int cartId);
	
	public void childCheck(String shopId, int cartId, boolean isCheck);
}
