/*
 * Holds one product summary from a list: prices, group-buy and panic-buy data, counts, stock, shop
 * and seller details, and coordinates. parser turns a JSON array into an ArrayList of these
 * through GsonUtils.fromJson2.
 */
package com.ralnevio.zhihuijia.data.find;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindProdListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -4224707255415983376L;
	public int collect_count;
	public int comment_count;
	public String discount_price;
	public String gbuy_end_time;
	public String gbuy_use_time;
	public int group_buy;
	public String id;
	public String image;
	public int jfbuy_type;
	public int jfcount;
	public String middle_image;
	public int onhand;
	public String price;
	public int panic_buy;
	public String panic_buy_price;
	public int recommended;
	public int sale_count;
	public String send_type;
	public int share_count;// 分享次数
	public String name;
	public String shopid;
	public String shopname;
	public String userId;
	public String phone;// 手机号
	public String longitude;
	public String latitude;

	@Override
	public <T> T parser(T bean) {
		// Same flow as FindMerchantBean.parser: bean must be non-null, the parsed list is copied
		// into a new ArrayList, and the result is cast unchecked to T.
		String json = bean.toString();
		List<FindProdListBean> lists = new ArrayList<FindProdListBean>();
		List<FindProdListBean> list = GsonUtils.fromJson2(json,
				new TypeToken<List<FindProdListBean>>() {
				}.getType());
		lists.addAll(list);
		return (T) lists;
	}

}
