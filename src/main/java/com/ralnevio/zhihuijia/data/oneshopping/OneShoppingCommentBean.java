/*
 * Holds one comment tied to a product term, with author, product, term, text and picture fields,
 * and parses a JSON array of comments. parser returns null for null, "[]", "" or text not starting
 * with "[{"; otherwise default Gson maps each object's keys onto these private fields by name and
 * returns a List<OneShoppingCommentBean> cast to T.
 */
package com.ralnevio.zhihuijia.data.oneshopping;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * @title OneShoppingCommentBean
 * @describe 最新揭晓 对应链接参与评论Bean
 */
public class OneShoppingCommentBean extends BaseBean implements Serializable {

	/**
	 * No serialVersionUID is declared, so Java derives one from the class shape; adding or
	 * removing a field changes it and stops older serialized copies from reading back.
	 */
	private String id;
	private String nickname;
	private String headimage;
	private String medal_pic;
	private String level_pic;
	private String userid;
	private String prod_id;
	private String prod_name;
	private String term_id;
	private String term_no;
	private String time;
	private String content;
	/**
	 * pictures and thb_pictures are raw Lists, so Gson fills them with its default types: JSON
	 * strings stay String, numbers become Double and objects become maps.
	 */
	private List pictures;
	private List thb_pictures;
	private String buy_count;
	private String end_time;
	private String open_number;

	public String getBuy_count() {
		return buy_count;
	}

	public String getContent() {
		return content;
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

	public String getLevel_pic() {
		return level_pic;
	}

	public String getMedal_pic() {
		return medal_pic;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOpen_number() {
		return open_number;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller show in this bean.
	 */
	public List getPictures() {
		return pictures;
	}

	public String getProd_id() {
		return prod_id;
	}

	public String getProd_name() {
		return prod_name;
	}

	public String getTerm_id() {
		return term_id;
	}

	public String getTerm_no() {
		return term_no;
	}

	public List getThb_pictures() {
		return thb_pictures;
	}

	public String getTime() {
		return time;
	}

	public String getUserid() {
		return userid;
	}

	@Override
	public <T> T parser(T data) {
		// T is inferred from the argument, usually a String, yet a List comes back, so the caller
		// must receive the result as a list.
		if(data==null||data.equals("[]") ||data.equals("") ) {
			return null;
		}
		String json=data.toString();

		if(json.startsWith("[{")) {
			return (T) new Gson()
			.fromJson(json, new TypeToken<List<OneShoppingCommentBean>>(){}.getType());
		}
		return null;

	}
	
	
	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}

	public void setContent(String content) {
		this.content = content;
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

	public void setLevel_pic(String level_pic) {
		this.level_pic = level_pic;
	}

	public void setMedal_pic(String medal_pic) {
		this.medal_pic = medal_pic;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOpen_number(String open_number) {
		this.open_number = open_number;
	}

	public void setPictures(List pictures) {
		this.pictures = pictures;
	}

	public void setProd_id(String prod_id) {
		this.prod_id = prod_id;
	}

	public void setProd_name(String prod_name) {
		this.prod_name = prod_name;
	}

	public void setTerm_id(String term_id) {
		this.term_id = term_id;
	}

	public void setTerm_no(String term_no) {
		this.term_no = term_no;
	}

	public void setThb_pictures(List thb_pictures) {
		this.thb_pictures = thb_pictures;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public OneShoppingCommentBean() {
		super();
	}
	
}
