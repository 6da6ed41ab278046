/*
 * Holds the winner details of a hospital draw: id, display name, avatar, winning number,
 * participation count and draw time. It parses one JSON object string into a bean with Gson. All
 * values stay as strings exactly as the JSON gives them, and Gson matches keys to field names.
 */
package com.ralnevio.zhihuijia.data.oneshopping;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 医院 获取中奖信息
 * 
 */
public class OneShoppingWinnerInfoBean extends BaseBean implements Serializable {

	/**
	 * Shares its value with OneShoppingOpenBean. That causes no clash, because serialization
	 * compares the id only against the same class.
	 */
	private static final long serialVersionUID = -7718630437301946908L;
	//获奖者ID
	private String userid;
	//获奖者姓名(城市+昵称)
	private String nickname;
	//获奖者头像
	private String headimage;
	//中奖编号
	private String selected_no;
	//商品目前参与人次
	private String buy_count;
	//开奖时间
	private String end_time;

	public String getBuy_count() {
		return buy_count;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getHeadimage() {
		return headimage;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSelected_no() {
		return selected_no;
	}

	public String getUserid() {
		return userid;
	}

	/**
	 * Returns a single bean, not a list. Null, "" and "[]" give null.
	 */
	@Override
	public <T> T parser(T json) {
		if (json == null || json.equals("[]") || json.equals("")) {
			return null;
		}
		String json_str = json.toString();
		// Only text starting with "{" is parsed; an array or leading whitespace returns null.
		if (json_str.startsWith("{")) {
			Gson gson = new Gson();
			return (T) gson.fromJson(json_str,
					com.ralnevio.zhihuijia.data.oneshopping.OneShoppingWinnerInfoBean.class);
		}
		return null;
	}

	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setSelected_no(String selected_no) {
		this.selected_no = selected_no;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	
	
	
}
