/*
 * Holds one shop's full profile as the server sends it: contact and location strings, level, score
 * fields, opening times, image URLs and the shop's products. parser turns a JSON string into a
 * single FindBusinessShop through GsonUtils.fromJson3, and toString dumps most fields for logging.
 */
package com.ralnevio.zhihuijia.data.find;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FindBusinessShop extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1782398438925572675L;
	public String address;
	public String collect_count;
	public String collect_flag;
	public String description;
	public String email;
	public String from_time;
	public String[] images;
	public String latitude;
	public int levelid;
	public String levelname;
	public String logistics_score;
	public String logoImage;
	public String longitude;
	public String nickname;
	public int newopen;
	public String phone;
	/**
	 * Starts as an empty list rather than null, so code that iterates over products works even
	 * before a shop is filled in. Parsing may replace it with the parsed list.
	 */
	public List<FindProdListBean> products = new ArrayList<FindProdListBean>();
	public String product_count;
	public String quality_score;
	public int recommended;
	public String score;
	public String service_score;
	public String shipping_fee;
	public String shopcat_id;
	public String shopcat_name;
	public String shopid;
	public String shopname;
	public String to_time;
	public String site_url;

	public String userid;
	public String username;

	@Override
	public <T> T parser(T bean) {
		// bean must be non-null because toString is called on it directly. The result is cast
		// unchecked to T, so callers should expect a FindBusinessShop.
		String json = bean.toString();
		return (T) GsonUtils.fromJson3(json, FindBusinessShop.class);
	}

	@Override
	public String toString() {
		// Omits collect_flag, newopen and the four score fields. images is printed with
		// Arrays.toString so its contents show instead of an array reference.
		return "shopid=" + this.shopid + ", userid=" + this.userid
				+ ", username=" + this.username + ", nickname=" + this.nickname
				+ ", shopname=" + this.shopname + ", logoImage="
				+ this.logoImage + ", levelid=" + this.levelid + ", levelname="
				+ this.levelname + ", description=" + this.description
				+ ", address=" + this.address + ", phone=" + this.phone
				+ ", email=" + this.email + ", site_url=" + this.site_url
				+ ", recommended=" + this.recommended + ", shopcat_id="
				+ this.shopcat_id + ", shopcat_name=" + this.shopcat_name
				+ ", longitude=" + this.longitude + ", latitude="
				+ this.latitude + ", shipping_fee=" + this.shipping_fee
				+ ", collect_count=" + this.collect_count + ", product_count="
				+ this.product_count + ", from_time=" + this.from_time
				+ ", to_time=" + this.to_time + ", images="
				+ Arrays.toString(this.images) + ", products=" + this.products;
	}

}
