/*
 * One row of a topic's participant list, with contact and join details. Its parser override
 * returns a List of these parsed from a JSON array string. It returns null rather than an empty
 * list whenever the input is null, empty, "[]" or does not start with "[{", so callers must
 * null-check.
 */
package com.ralnevio.zhihuijia.data.forum;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ForumJoinUserListBean extends BaseBean{
	
	private String contact;
	private String headimage;
	private int join_count;
	private String join_time;
	private String level_pic;
	private String medal_pic;
	private String mobile;
	private String nickname;
	private int sex;
	private String userid;
	
	public String getContact() {
		return contact;
	}
	public String getHeadimage() {
		return headimage;
	}
	public int getJoin_count() {
		return join_count;
	}
	public String getJoin_time() {
		return join_time;
	}
	public String getLevel_pic() {
		return level_pic;
	}
	public String getMedal_pic() {
		return medal_pic;
	}
	public String getMobile() {
		return mobile;
	}
	public String getNickname() {
		return nickname;
	}
	public int getSex() {
		return sex;
	}
	public String getUserid() {
		return userid;
	}
	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T t) {
		// Stays null unless the prefix check below passes and GsonUtils.fromJson2 returns a list.
		List<ForumJoinUserListBean> forumlist = null;

		if (t == null || t.equals("[]") || t.equals("")) {

		} else {
			String jsonStr=t.toString();
			// Uses the same plain prefix test as the other list beans, so "[ {" with a space or a
			// lone object leaves the result null.
			if(jsonStr.startsWith("[{")){
				forumlist=(List<ForumJoinUserListBean>) GsonUtils.fromJson2(jsonStr, new TypeToken<List<ForumJoinUserListBean>>() {}.getType());
			}
		}
		// The cast is unchecked: the caller must expect a List<ForumJoinUserListBean> or get a
		// ClassCastException at its own assignment.
		return (T) forumlist;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}
	public void setJoin_count(int join_count) {
		this.join_count = join_count;
	}
	public void setJoin_time(String join_time) {
		this.join_time = join_time;
	}
	public void setLevel_pic(String level_pic) {
		this.level_pic = level_pic;
	}
	public void setMedal_pic(String medal_pic) {
		this.medal_pic = medal_pic;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
}
