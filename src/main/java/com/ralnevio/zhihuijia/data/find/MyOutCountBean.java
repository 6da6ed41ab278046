/*
 * Holds five order counts and parses them from a JSON string through GsonUtils.fromJson3.
 */
package com.ralnevio.zhihuijia.data.find;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;

public class MyOutCountBean extends BaseBean {
	/**
	 * Each count defaults to 0 when it is never set or parsed.
	 */
	private int order1;
	private int order2;
	private int order3;
	private int order4;
	private int order5;
	
	public int getOrder1() {
		return order1;
	}

	public int getOrder2() {
		return order2;
	}

	public int getOrder3() {
		return order3;
	}

	public int getOrder4() {
		return order4;
	}

	public int getOrder5() {
		return order5;
	}
	
	@Override
	public <T> T parser(T bean) {
		MyOutCountBean myOutCount = null;
		// null, the String "[]" and the empty String all return null without parsing. Anything
		// else is passed to fromJson3 as its toString text.
		if (bean == null || bean.equals("[]") || bean.equals("")) {
			return null;
		} else {
			myOutCount = GsonUtils.fromJson3(bean.toString(), MyOutCountBean.class);
		}
		return (T) myOutCount;
	}

	public void setOrder1(int order1) {
		this.order1 = order1;
	}

	public void setOrder2(int order2) {
		this.order2 = order2;
	}

	public void setOrder3(int order3) {
		this.order3 = order3;
	}

	public void setOrder4(int order4) {
		this.order4 = order4;
	}

	public void setOrder5(int order5) {
		this.order5 = order5;
	}

}
