/*
 * Represents one cart line for a lottery term and parses a JSON array of them. parser returns null
 * for null, "[]", "" or any text not starting with "[{", and otherwise the
 * List<OneShopMyCartListBean> that Gson builds, cast to T.
 */
package com.ralnevio.zhihuijia.data.oneshopping;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * @title OneShopMyCartListBean
 * @describe 个人购物车
 */
public class OneShopMyCartListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 184280645151067622L;
	/**
	 * 期数
	 */
	public int term_id;
	public int term_no;
	/**
	 * 总需参与人次
	 */
	public int total_count;
	/**
	 * 剩余可参与人次
	 */
	public int left_count;
	/**
	 * 已参与
	 */
	public int buy_count;
	/**
	 * 商品名
	 */
	public String prod_name;
	public int cartid;
	public int prod_id;
	/**
	 * 奖品图片
	 */
	public String prod_picture;
	public int myCount;
	public int planned_count;

	@Override
	public <T> T parser(T data) {
		if (data == null || data.equals("[]") || data.equals("")) {
			return null;
		}
		String json = data.toString();

		if (json.startsWith("[{")) {
			// Default Gson binds JSON keys to these field names as written, so renaming a field
			// drops its value.
			return (T) new Gson().fromJson(json,
					new TypeToken<List<OneShopMyCartListBean>>() {
					}.getType());
		}
		return null;

	}

	public OneShopMyCartListBean() {
		super();
	}

}
