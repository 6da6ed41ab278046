/*
 * Holds one shop listing behind getters and setters, and parser() converts a JSON array string
 * into List<YellowPageBean> with Gson, matching keys to the private field names. The counts are
 * kept as strings here.
 */
package com.ralnevio.zhihuijia.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YellowPageBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -7679239860028345100L;

	/**
	 * shopid is an int here, while YellowPageDetailBean keeps shopid as a String.
	 */
	private int shopid;
	private String shop_name;
	private String telephone;
	private String description;
	private String creation_time;
	private String comment_count;
	private String collect_count;
	private String share_count;
	private String logo_pic;

	public String getCollect_count() {
		return collect_count;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getCreation_time() {
		return creation_time;
	}

	public String getDescription() {
		return description;
	}

	public String getLogo_pic() {
		return logo_pic;
	}

	public String getShare_count() {
		return share_count;
	}

	public String getShop_name() {
		return shop_name;
	}

	public int getShopid() {
		return shopid;
	}

	public String getTelephone() {
		return telephone;
	}

	@Override
	public <T> T parser(T t) {
		List<YellowPageBean> list = null;
		// Unlike the other list parsers in these beans, null, "[]" and "" give an empty ArrayList
		// rather than null.
		if (t != null && !t.equals("[]") && !t.equals("")) {
			String jsonStr = t.toString();
			// A non-empty string that does not start with "[{", such as a single JSON object,
			// still gives null, so callers must check for null as well as for an empty list.
			if (jsonStr.startsWith("[{")) {
				list = new Gson().fromJson(jsonStr,
						new TypeToken<List<YellowPageBean>>() {
						}.getType());
			}
		} else {
			list = new ArrayList<YellowPageBean>();
		}
		// Unchecked cast: the caller must expect List<YellowPageBean>.
		return (T) list;
	}

	public void setCollect_count(String collect_count) {
		this.collect_count = collect_count;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public void setCreation_time(String creation_time) {
		this.creation_time = creation_time;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLogo_pic(String logo_pic) {
		this.logo_pic = logo_pic;
	}

	public void setShare_count(String share_count) {
		this.share_count = share_count;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setShopid(int shopid) {
		this.shopid = shopid;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

}
