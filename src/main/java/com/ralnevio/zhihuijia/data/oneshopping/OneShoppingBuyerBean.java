/*
 * Carries one participant entry, with counts and times kept as strings, and parses a JSON array of
 * them. Fields are private behind getters and setters; parser returns null for null, "[]", "" or
 * text not starting with "[{", and otherwise the List<OneShoppingBuyerBean> Gson builds, cast to
 * T.
 */
package com.ralnevio.zhihuijia.data.oneshopping;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * @title OneShoppingBuyerBean
 */
public class OneShoppingBuyerBean extends BaseBean implements Serializable {
	
	/**
	 * This value equals OneShoppingEndBean's; Java compares it per class, so the match has no
	 * effect.
	 */
	private static final long	serialVersionUID	= -8213448137474322701L;

	private String buy_count;
	private String creation_time;
	private String headimage;
	private String id;
	private String level_pic;
	private String medal_pic;
	private String nickname;
	private String userid;

	public String getBuy_count() {
		return buy_count;
	}

	public String getCreation_time() {
		return creation_time;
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

	public String getUserid() {
		return userid;
	}

	@Override
	public <T> T parser(T data) {
		if(data==null||data.equals("[]") ||data.equals("") ) {
			return null;
		}
		String json=data.toString();

		// A leading space or a single object such as {...} fails this prefix test and returns
		// null, so the text must start exactly with "[{".
		if(json.startsWith("[{")) {
			return (T) new Gson()
			.fromJson(json, new TypeToken<List<OneShoppingBuyerBean>>(){}.getType());
		}
		return null;

	}
	
	
	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}

	public void setCreation_time(String creation_time) {
		this.creation_time = creation_time;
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

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public OneShoppingBuyerBean() {
		super();
	}
	
}
