/*
 * Holds one draw entry for the hospital and fitness prize feature, made up of product, images,
 * term and progress counts, and parses a JSON array string into a list of entries with Gson.
 * Counts and progress are kept as the strings the JSON sends, so any arithmetic on them is left to
 * the caller. Gson fills fields by matching key names to field names.
 */
package com.ralnevio.zhihuijia.data.oneshopping;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 医院、健身 开奖
 * 
 */
public class OneShoppingOpenBean extends BaseBean implements Serializable {

	/**
	 * A fixed id lets earlier serialized copies still load after compatible field changes;
	 * changing the value breaks that.
	 */
	private static final long serialVersionUID = -7718630437301946908L;
	//商品id
	private String id;
	//商品名称 prod_name
	private String name;
	//缩略图
	private String image;
	//原图
	private String middle_image;
	//最新商品期号
	private String term_id;
	//当前商品期号
	private String term_no;
	//进度  已开/共需 
	private String progress;
	//已开份数
	private String actual_count;
	//共需份数
	private String total_count;

	public String getActual_count() {
		return actual_count;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getMiddle_image() {
		return middle_image;
	}

	public String getName() {
		return name;
	}

	/**
	 * Progress is stored as sent, not computed from actual_count and total_count, so the three
	 * values can disagree.
	 */
	public String getProgress() {
		return progress;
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

	/**
	 * Returns null for null, "[]" or "", a List of OneShoppingOpenBean cast to T for text
	 * beginning "[{", and null for anything else, including a single JSON object.
	 */
	@Override
	public <T> T parser(T json) {
		if (json == null || json.equals("[]") || json.equals("")) {
			return null;
		}
		String json_str = json.toString();
		if (json_str.startsWith("[{")) {
			Gson gson = new Gson();
			return (T) gson.fromJson(json_str,
					new TypeToken<List<OneShoppingOpenBean>>() {
					}.getType());
		}
		return null;
	}

	
	public void setActual_count(String actual_count) {
		this.actual_count = actual_count;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setMiddle_image(String middle_image) {
		this.middle_image = middle_image;
	}

	public void setName(String name) {
		this.name = name;
	}
	public void setProgress(String progress) {
		this.progress = progress;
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
	
	
}
