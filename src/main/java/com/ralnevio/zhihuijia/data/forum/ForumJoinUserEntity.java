/*
 * A participant record inside ForumDetailEntity.join_list, filled by Gson and Serializable along
 * with its parent.
 */
package com.ralnevio.zhihuijia.data.forum;

import java.io.Serializable;

public class ForumJoinUserEntity implements Serializable{
	private String headimage;
    /**
     * id and userid are both Strings and are separate keys, so compare each with equals, not ==.
     */
    private String id;
    private String level_pic;//用户等级小图标
    private String medal_pic;//勋章小图标
    private String nickname;//昵称
    private String userid;//用户id
    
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
	/**
	 * Returns userid as a String, unlike ForumDetailEntity.getUserid, which returns an int.
	 */
	public String getUserid() {
		return userid;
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
	
    
}
