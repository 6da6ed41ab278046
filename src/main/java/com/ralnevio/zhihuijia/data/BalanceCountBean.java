/*
 * Holds account totals (balance, points and related amounts) and builds them from a JSON object
 * with GsonUtils.fromJson3; parser returns a new instance rather than filling this one.
 */
package com.ralnevio.zhihuijia.data;

import com.ralnevio.zhihuijia.utils.GsonUtils;

import java.io.Serializable;

/**
 * 个人账户统计
 * 
 */
public class BalanceCountBean extends BaseBean implements Serializable{
	private static final long serialVersionUID = -6584273347324139968L;
	
	public double balance;//	账户余额
	public double lucky_amount;
	public double deposit_amount;
	public int points;//	积分余额
	public int exchange_rate;
	public double cost_amount;
	
	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T data) {
		// equals compares with string literals, so only a String exactly equal to "[]" or "" takes
		// this early null return.
		if(data==null||data.equals("[]")||data.equals("")) return null;
		String json=data.toString();
		BalanceCountBean entity=GsonUtils.fromJson3(json, BalanceCountBean.class);
		return (T) entity;
	}
	
	@Override
	public String toString() {
		// points and exchange_rate are not part of this text.
		return "balance="+balance+", "+
				 "lukcy_amount="+lucky_amount+", "+
				 "deposit_amount="+deposit_amount+", "+
				 "cost_amount="+cost_amount; 
	}

}
