/*
 * Serializable holder for a cancellation: order id, shop id, a cancel type and a display type,
 * each with a plain getter and setter. The two int codes stay 0 until they are set.
 */
package com.ralnevio.zhihuijia.data;

import java.io.Serializable;

/**
 * 退订实体类
 */
public class CancelEntity implements Serializable {

	private String orderId;
	/**
	 * 退订类型
	 */
	private int cancelType;
	/**
	 * 展示的界面类型
	 */
	private int showType;
	private String shopId;

	public int getCancelType() {
		return cancelType;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getShopId() {
		return shopId;
	}

	public int getShowType() {
		return showType;
	}

	public void setCancelType(int cancelType) {
		this.cancelType = cancelType;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}
}
