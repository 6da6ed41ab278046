/*
 * Holds a balance and a points total; parser() builds one from t.toString() through
 * GsonUtils.fromJson3, or returns null for null, "[]" or "".
 */
package com.ralnevio.zhihuijia.data;

import com.ralnevio.zhihuijia.utils.GsonUtils;

import java.io.Serializable;

/**
 * 余额、积分
 *
 */
public class MoneyAndJfenBean extends BaseBean implements Serializable {


	@Override
	public <T> T parser(T t) {
		if (t != null && !t.equals("[]") && !t.equals("")) {
			return (T) GsonUtils.fromJson3(t.toString(), MoneyAndJfenBean.class);
		}
		return null;
	}
	
	public double balance;// 余额
	public int points;// 积分

	

}
