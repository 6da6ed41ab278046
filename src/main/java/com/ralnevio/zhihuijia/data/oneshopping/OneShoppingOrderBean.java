/*
 * Carries the order created for a treasure-hunt payment (number, id, status, fee and purchased
 * items) and parses it from one JSON object with Gson. The fields are public and Gson sets them
 * directly. toString prints them for logging, with each item shown through BuyList.toString.
 */
package com.ralnevio.zhihuijia.data.oneshopping;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 夺宝 生成订单支付 支付宝数据
 * 
 */
public class OneShoppingOrderBean extends BaseBean implements Serializable
{

	private static final long serialVersionUID = 7688497737762997540L;

	public String order_no;
	public String order_id;
	public int order_status;
	public int order_fee;
	public List<BuyList> buy_list;
	
	
	
	/**
	 * 订单中的购买项
	 */
	public class BuyList implements Serializable
	{
		public int prod_id;
		public String prod_name;
		public int term_id;
		public int term_no;
		public int buy_count;
		public String pro_pic;
		public int status;
		@Override
		public String toString() {
			return "prod_id=" + prod_id + ", prod_name=" + prod_name
					+ ", term_id=" + term_id + ", term_no=" + term_no
					+ ", buy_count=" + buy_count + ", pro_pic=" + pro_pic+ ", status=" + status;
		}
	}
	
	
	@Override
	public String toString() {
		// Prints "buy_list=null" when the key was absent from the JSON.
		return "order_no=" + order_no + ", order_id=" + order_id
				+ ", order_status=" + order_status + ", order_fee=" + order_fee
				+ ", buy_list=" + buy_list;
	}

	/**
	 * Unlike the list parsers beside it, this reads a single object and does not check the leading
	 * character. It first rewrites an empty "weixin" array into an empty object.
	 */
	@Override
	public <T> T parser(T json) {
		OneShoppingOrderBean bean = null;
		if(json==null||json.equals("[]")||json.equals(""))
		{
			return null;
		}
		String json_str = json.toString();
		json_str = json_str.toString().replace("\"weixin\":[]", "\"weixin\":{}");
		Gson gson = new Gson();
		bean = gson.fromJson(json_str, new TypeToken<OneShoppingOrderBean>()
		{
		}.getType());
		return (T) bean;
	}
	
}
