/*
 * Serializable record of one person's take from a red packet, with private fields that Gson fills
 * by name from JSON: a money string, user id, nickname, picture paths, int flags for earliest,
 * largest and shared, and a get time. Its parser override turns JSON array text into a List of
 * these records. Callers therefore receive a list, not a single instance, through the generic
 * cast, so their T must be that list type.
 */
package com.ralnevio.zhihuijia.data.red;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRedPacketPepoleBean extends BaseBean implements
		Serializable{
	private String money ;
	private String userid ;
	private String nickname ;
	private String level_pic ;
	private String medal_pic ;
	private String headimage ;
	private int is_earliest ;
	private int is_largest ;
	private String get_time ;
	private int is_shared ;
	@Override
	public <T> T parser(T t) {
		// These are equals checks against string literals, so only String input hits the early
		// null return; any other object falls through to toString.
		if(t==null||t.equals("[]")||t.equals("")){
			return null;
		}
		List<GetRedPacketPepoleBean> list = new ArrayList<GetRedPacketPepoleBean>();
		list=null;
		String str = t.toString();
		Gson gson;
		// Only text that starts exactly with "[{" is parsed. A leading space, a single object
		// "{...}" or an array of non-objects returns null instead of throwing.
		if(str.startsWith("[{")){
			gson=new Gson();
			// The TypeToken keeps the element type at runtime, so Gson builds
			// GetRedPacketPepoleBean elements rather than maps. Malformed JSON makes Gson throw
			// JsonSyntaxException.
			list=gson.fromJson(str, new TypeToken<List<GetRedPacketPepoleBean>>(){}.getType());
			return (T) list;
		}
		return null;
	}
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getMoney() {
		return money;
	}
	public String getUserid() {
		return userid;
	}
	public String getNickname() {
		return nickname;
	}
	public String getLevel_pic() {
		return level_pic;
	}
	public String getMedal_pic() {
		return medal_pic;
	}
	public String getHeadimage() {
		return headimage;
	}
	/**
	 * Autoboxes the int field, so the returned Integer is never null.
	 */
	public Integer getIs_earliest() {
		return is_earliest;
	}
	public Integer getIs_largest() {
		return is_largest;
	}
	public String getGet_time() {
		return get_time;
	}
	public int getIs_shared() {
		return is_shared;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setLevel_pic(String level_pic) {
		this.level_pic = level_pic;
	}
	public void setMedal_pic(String medal_pic) {
		this.medal_pic = medal_pic;
	}
	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}
	/**
	 * Unboxes into the int field, so passing null throws NullPointerException. The int overload
	 * below is picked for primitive arguments.
	 */
	public void setIs_earliest(Integer is_earliest) {
		this.is_earliest = is_earliest;
	}
	public void setIs_largest(Integer is_largest) {
		this.is_largest = is_largest;
	}
	public void setIs_earliest(int is_earliest) {
		this.is_earliest = is_earliest;
	}
	public void setIs_largest(int is_largest) {
		this.is_largest = is_largest;
	}
	public void setIs_shared(int is_shared) {
		this.is_shared = is_shared;
	}
	public void setGet_time(String get_time) {
		this.get_time = get_time;
	}
	private static final long serialVersionUID = 5115887349768452591L;
}
