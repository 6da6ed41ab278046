/*
 * Holds a user's summary counters, such as per-stage order counts, cart size, sign-in state and
 * the experience range, filled by parser() with Gson from t.toString().
 */
package com.ralnevio.zhihuijia.data;

import com.google.gson.Gson;

import java.io.Serializable;

public class MyCountBean extends BaseBean implements Serializable{
	private static final long serialVersionUID = -4738529729431455009L;
	
	@Override
	public <T> T parser(T t) {
		// t must be non-null, and its toString() must give a JSON object whose keys match the
		// field names.
		String jsonStr = t.toString();
		// Gson leaves fields whose keys are absent at 0 or null, so a response without "cart"
		// yields cart 0.
		MyCountBean obj = new Gson().fromJson(jsonStr, MyCountBean.class);
		return (T) obj;
	}

	public int order1;//待付款
	public int order2;//待发货
	public int order3;//待收货
	public int order4;//已完成
	public int order5;
	public int level_id;
	public String level_name;
	public String level_pic;
	public String medal_pic;
	public int cart;// 购物车
	public String score;//积分
	public int signed;// 今日签到状态
	public int sign_count;// 当月总签到次数
	public int outorder;//审核通过
	public String balance;//余额
	public int forbid;//禁言
	public int oneyuan;//一元购
	public int empiric;//会员等级值
	public int empiric_min;//当前会员等级经验值最小值
	public int empiric_max;//当前会员等级经验值最大值
	
	@Override
	public String toString() {
		return "order1=" + order1 + ", order2=" + order2 + ", order3="
				+ order3 + ", order4=" + order4 + ", cart=" + cart + ", score="
				+ score + ", signed=" + signed + ", sign_count=" + sign_count;
	}
}
