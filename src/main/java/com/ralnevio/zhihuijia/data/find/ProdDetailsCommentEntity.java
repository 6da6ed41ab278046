/*
 * Holds one product review: reviewer id, nickname, avatar and badge image fields, text, score,
 * time, and two String arrays of picture and thumbnail URLs. All state is private behind plain
 * getters and setters, and toString prints it for logging.
 */
package com.ralnevio.zhihuijia.data.find;

import java.io.Serializable;
import java.util.Arrays;

public class ProdDetailsCommentEntity implements Serializable {
	private static final long serialVersionUID = -6200243487813121605L;
	private String content;
	private String headimage;
	private String level_pic;
	private String medal_pic;
	private String nickname;
	/**
	 * pictures and thb_pictures are separate arrays, and nothing here checks that they match in
	 * length or order, so code that pairs them by index must check this itself.
	 */
	private String[] pictures;
	private String score;
	private String[] thb_pictures;
	private String time;
	private String userid;

	public String getContent() {
		return content;
	}

	public String getHeadimage() {
		return headimage;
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
	 * Returns the stored array itself, so changes the caller makes to its elements show up in this
	 * entity.
	 */
	public String[] getPictures() {
		return pictures;
	}

	public String getScore() {
		return score;
	}

	public String[] getThb_pictures() {
		return thb_pictures;
	}

	public String getTime() {
		return time;
	}

	public String getUserid() {
		return userid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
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

	public void setPictures(String[] pictures) {
		this.pictures = pictures;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setThb_pictures(String[] thb_pictures) {
		this.thb_pictures = thb_pictures;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	@Override
	public String toString() {
		// Arrays.toString prints each URL, or null for a missing array. level_pic and medal_pic
		// are not printed.
		return "userid=" + this.userid + ", nickname=" + this.nickname
				+ ", content=" + this.content + ", time=" + this.time
				+ ", headimage=" + this.headimage + ", score=" + this.score
				+ ", pictures=" + Arrays.toString(this.pictures)
				+ ", thb_pictures=" + Arrays.toString(this.thb_pictures);
	}
	
}
