/*
 * Parses a user's reply history into a list of beans, one per array entry. Each entry holds a
 * title, counters, author details and a nested list of reply entries. parser handles only a JSON
 * array of objects, built with a fresh Gson, and returns null for every other input. The nested
 * ReplyItemEntity list is filled the same way from each entry's "replylist" array, with Gson
 * matching JSON keys to field names as declared.
 */
package com.ralnevio.zhihuijia.data.forum;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class FourmMyReplyInfoBean extends BaseBean implements Serializable {

	/**
	 * Public, and also reached through getReplylist and setReplylist. It stays null when an entry
	 * has no "replylist" key.
	 */
	public List<ReplyItemEntity> replylist;// 回复信息
	private String forumid;
	private String title;
	private String creation_time;
	private String headimage;// 头像，
	/**
	 * As ints, a missing count key leaves 0.
	 */
	private int comment_count;
	private int good_count;
	private String type_name;// 类型，
	private String nickname;// 昵称
	private String userid;// 用户ID
	private String medal_pic;// 勋章
	private String level_pic;// 等级图标

	public int getComment_count() {
		return comment_count;
	}

	public String getCreation_time() {
		return creation_time;
	}

	public String getForumid() {
		return forumid;
	}

	public int getGood_count() {
		return good_count;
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

	public List<ReplyItemEntity> getReplylist() {
		return replylist;
	}

	public String getTitle() {
		return title;
	}

	public String getType_name() {
		return type_name;
	}

	public String getUserid() {
		return userid;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T data) {

		// Null, "" and "[]" all return null, so an empty history comes back as null rather than as
		// an empty list.
		if (data == null || (data.equals("[]")) || data.equals("")) {
			return null;
		}
		String string = data.toString();
		// Only text starting exactly with "[{" is parsed; a single object "{...}" or text with
		// leading whitespace reaches the final null. Example:
		// "[{\"forumid\":\"7\",\"replylist\":[]}]" gives a one-element list whose forumid is "7"
		// and whose replylist is empty.
		if (string.startsWith("[{")) {
			Gson gson = new Gson();
			List<FourmMyReplyInfoBean> userzone = gson.fromJson(string,
					new TypeToken<List<FourmMyReplyInfoBean>>() {
					}.getType());
			return (T) userzone;
		}
		return (T) null;
	}

	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}

	public void setCreation_time(String creation_time) {
		this.creation_time = creation_time;
	}

	public void setForumid(String forumid) {
		this.forumid = forumid;
	}

	public void setGood_count(int good_count) {
		this.good_count = good_count;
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

	public void setReplylist(List<ReplyItemEntity> replylist) {
		this.replylist = replylist;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * 
	 * 回复信息
	 * 
	 */
	public class ReplyItemEntity implements Serializable {

		private String replyid;
		private String content;// 回复内容，
		private String renickname;// 被回复人呢称，
		private String time;// 评论时间，
		private String reuserid;
		/**
		 * The nested key is "forumId" while the outer bean reads "forumid", because Gson matches
		 * each field name exactly.
		 */
		private String forumId;
		private String userid;
		private String nickname;// 昵称
		/**
		 * Filled by Gson from the entry's "images" array, and null when that key is absent.
		 */
		private List<ForumDetailImagsEntity> images;// 图片集合

		public String getContent() {
			return content;
		}

		public String getForumId() {
			return forumId;
		}

		public List<ForumDetailImagsEntity> getImages() {
			return images;
		}

		public String getNickname() {
			return nickname;
		}

		public String getRenickname() {
			return renickname;
		}

		public String getReplyid() {
			return replyid;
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

		public void setContent(String content) {
			this.content = content;
		}

		public void setForumId(String forumId) {
			this.forumId = forumId;
		}

		public void setImages(List<ForumDetailImagsEntity> images) {
			this.images = images;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setRenickname(String renickname) {
			this.renickname = renickname;
		}

		public void setReplyid(String replyid) {
			this.replyid = replyid;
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

	}

}
