/*
 * One balance or points transaction record; parser() turns a non-empty JSON array into
 * List<MyMoneyExchangeListBean> through GsonUtils.fromJson2, and returns null for null, "[]" or
 * "".
 */
package com.ralnevio.zhihuijia.data;

import com.ralnevio.zhihuijia.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 余额消费记录
 * 
 */
public class MyMoneyExchangeListBean extends BaseBean {

	@Override
	public <T> T parser(T t) {
		if (t != null && !t.equals("[]") && !t.equals("")) {
			return (T) GsonUtils.fromJson2(t.toString(),
					new TypeToken<List<MyMoneyExchangeListBean>>() {
					}.getType());
		}
		return null;
	}

	public String time;
	public int type;// 类型
	public double bal_amount;// 余额金额
	public int poi_amount;// 积分金额

}
