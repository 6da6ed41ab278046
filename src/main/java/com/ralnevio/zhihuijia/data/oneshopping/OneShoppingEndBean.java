/*
 * Holds one lottery term entry, with product, winner and timing fields all kept as strings, and
 * parses a JSON array of them. parser turns away null, "[]", "" and any text not starting with
 * "[{"; otherwise default Gson maps JSON keys onto the private fields by name and returns a
 * List<OneShoppingEndBean> cast to T. Getters and setters only read and write the matching field.
 */
package com.ralnevio.zhihuijia.data.oneshopping;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * @title OneShoppingEndBean
 * @describe 最新揭晓
 */
public class OneShoppingEndBean extends BaseBean implements Serializable {
	
	/**
	 * Shares its value with OneShoppingBuyerBean; Java matches the value per class, so the two
	 * never clash.
	 */
	private static final long	serialVersionUID	= -8213448137474322701L;
	/**
	 * Every field is a String, so any numeric use of total_count, status or buy_count needs an
	 * explicit conversion; Gson stores a JSON number in a String field as its text.
	 */
	private String buy_count;
	private String end_time;
	private String headimage;
	private String id;
	private String image;
	private String left_time;
	private String level_pic;
	private String medal_pic;
	private String middle_image;
	private String name;
	private String nickname;
	private String planned_end_time;
	private String selected_no;
	private String status;
	private String term_id;
	private String term_no;
	private String total_count;
	private String userid;

	public String getBuy_count() {
		return buy_count;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getHeadimage() {
		return headimage;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getLeft_time() {
		return left_time;
	}

	public String getLevel_pic() {
		return level_pic;
	}

	public String getMedal_pic() {
		return medal_pic;
	}

	public String getMiddle_image() {
		return middle_image;
	}

	public String getName() {
		return name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPlanned_end_time() {
		return planned_end_time;
	}

	public String getSelected_no() {
		return selected_no;
	}

	public String getStatus() {
		return status;
	}

	public String getTerm_id() {
		return term_id;
	}

	public String getTerm_no() {
		return term_no;
	}

	public String getTotal_count() {
		return total_count;
	}

	public String getUserid() {
		return userid;
	}

	@Override
	public <T> T parser(T data) {
		// An array with only whitespace inside, such as "[ ]", passes these checks and then fails
		// the prefix test, so it also gives null.
		if(data==null||data.equals("[]") ||data.equals("") ) {
			return null;
		}
		String json=data.toString();

		if(json.startsWith("[{")) {
			// The anonymous TypeToken subclass carries List<OneShoppingEndBean> past erasure, so
			// Gson builds the elements as this class rather than as maps.
			return (T) new Gson()
			.fromJson(json, new TypeToken<List<OneShoppingEndBean>>(){}.getType());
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

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLeft_time(String left_time) {
		this.left_time = left_time;
	}

	public void setLevel_pic(String level_pic) {
		this.level_pic = level_pic;
	}

	public void setMedal_pic(String medal_pic) {
		this.medal_pic = medal_pic;
	}

	public void setMiddle_image(String middle_image) {
		this.middle_image = middle_image;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPlanned_end_time(String planned_end_time) {
		this.planned_end_time = planned_end_time;
	}

	public void setSelected_no(String selected_no) {
		this.selected_no = selected_no;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTerm_id(String term_id) {
		this.term_id = term_id;
	}

	public void setTerm_no(String term_no) {
		this.term_no = term_no;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public OneShoppingEndBean() {
		super();
	}
	
}
