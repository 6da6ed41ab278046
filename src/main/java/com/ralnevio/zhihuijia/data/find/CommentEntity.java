/*
 * Describes one forum comment and parses server JSON into lists of them. A comment can carry its
 * own nested comments list and a list of image entities, so Gson fills a whole tree of
 * CommentEntity objects in one pass. Some fields are public and are written directly as well as
 * through the setters.
 */
package com.ralnevio.zhihuijia.data.find;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.data.forum.ForumDetailImagsEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class CommentEntity extends BaseBean implements Serializable {
	private static final long serialVersionUID = -5309194446883741521L;

	/**
	 * Replies nested under this comment. Gson builds them recursively with the same field mapping,
	 * and the list stays null when the JSON has no comments key.
	 */
	private List<CommentEntity> comments;
	public String content;
	private int floor;
	private String forumId;
	public String headimage;
	public String id;
	private List<ForumDetailImagsEntity> images;
	public String level_pic;
	public String medal_pic;
	public String nickname;
	private String renickname;
	public int reply_count;
	private String reuserid;
	public String time;
	public String userid;

	public List<CommentEntity> getComments() {
		return comments;
	}

	public String getContent() {
		return content;
	}

	public int getFloor() {
		return floor;
	}

	public String getForumId() {
		return forumId;
	}

	public String getHeadimage() {
		return headimage;
	}

	public String getId() {
		return id;
	}

	public List<ForumDetailImagsEntity> getImages() {
		return images;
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

	public String getRenickname() {
		return renickname;
	}

	public int getReply_count() {
		return reply_count;
	}

	public String getReuserid() {
		return reuserid;
	}

	public String getTime() {
		return time;
	}

	public String getUserid() {
		return userid;
	}
	
	@Override
	public <T> T parser(T bean) {
		List<CommentEntity> lists = null;
		// Rejects null, the literal "[]" and the empty string before parsing. The equals checks
		// only match a String with exactly that text, so "[ ]" with a space passes on to the next
		// check.
		if (bean != null && !bean.equals("[]") && !bean.equals("")) {
			String json = bean.toString();
			// Only a JSON array of objects is parsed. For example, [{"id":"7"}] yields a
			// one-element list, while an object such as {"id":"7"} or an array of numbers leaves
			// lists null.
			if (json.startsWith("[{")) {
				Gson gson = new Gson();
				lists = gson.fromJson(json,
						new TypeToken<List<CommentEntity>>() {
						}.getType());
			}
		}
		// The cast is unchecked, so the caller must treat the result as List<CommentEntity>. Every
		// rejected input comes back as null.
		return (T) lists;
	}

	public void setComments(List<CommentEntity> comments) {
		this.comments = comments;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public void setForumId(String forumId) {
		this.forumId = forumId;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImages(List<ForumDetailImagsEntity> images) {
		this.images = images;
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

	public void setRenickname(String renickname) {
		this.renickname = renickname;
	}

	public void setReply_count(int reply_count) {
		this.reply_count = reply_count;
	}

	public void setReuserid(String reuserid) {
		this.reuserid = reuserid;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	@Override
	public String toString() {
		// Prints only id, userid, nickname, headimage, time and content; floor, images and the
		// nested comments are left out.
		return "CommentEntity [id=" + id + ", userid=" + userid + ", nickname="
				+ nickname + ", headimage=" + headimage + ", time=" + time
				+ ", content=" + content + "]";
	}


}
