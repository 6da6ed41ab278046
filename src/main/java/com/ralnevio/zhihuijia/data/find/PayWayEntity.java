/*
 * Holds a payment option's int url, payName and payType, printed together by toString.
 */
package com.ralnevio.zhihuijia.data.find;

public class PayWayEntity {

	public int url;
	public String payName;
	public String payType;

	@Override
	public String toString() {
		return "url=" + this.url + ", payName=" + this.payName + ", payType="
				+ this.payType;
	}

}
