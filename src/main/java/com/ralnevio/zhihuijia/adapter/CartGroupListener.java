/*
 * Callback that receives a shop id and that shop's new check state.
 */
package com.ralnevio.zhihuijia.adapter;

public interface CartGroupListener {
	
	public void gourpCheck(String shopId, boolean isCheck);

}
