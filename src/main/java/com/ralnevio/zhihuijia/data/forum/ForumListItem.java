/*
 * Builds one forum post summary from a server JSON object and exposes each parsed value through
 * plain getters and setters. Only the JSON constructor parses. Scalar keys are read leniently, so
 * absent ones become 0 or an empty string, while the two image arrays are required and fill fresh
 * lists. The no-argument constructor leaves every field at its default, so both lists stay null
 * until set. parser from BaseBean is overridden to return null, so a JSON object becomes an item
 * only through the constructor.
 */
package com.ralnevio.zhihuijia.data.forum;

import com.ralnevio.zhihuijia.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumListItem extends BaseBean implements Serializable {
	/**
	 * Scalar keys use optInt and optString, so a missing "id" gives 0 and a missing "title" gives
	 * "" instead of an error. Counts such as click_count are kept as strings, exactly as sent.
	 */
	public ForumListItem(JSONObject forumObject) throws JSONException {
		id = forumObject.optInt("id");
		type_id = forumObject.optInt("type_id");
		type_name = forumObject.optString("type_name");
		userid = forumObject.optInt("userid");
		nickname = forumObject.optString("nickname");
		headimage = forumObject.optString("headimage");
		title = forumObject.optString("title");
		content = forumObject.optString("content");
		address = forumObject.optString("address");
		latitude = forumObject.optString("latitude");
		longitude = forumObject.optString("longitude");
		click_count = forumObject.optString("click_count");
		collect_count = forumObject.optString("collect_count");
		share_count = forumObject.optString("share_count");
		comment_count = forumObject.optString("comment_count");
		creation_time = forumObject.optString("creation_time");
		hot = forumObject.optString("hot");
		isTop = forumObject.optInt("isTop");
		total_count = forumObject.optString("total_count");
		total_reply_count = forumObject.optString("total_reply_count");

		// getJSONArray throws JSONException when "images" is absent or not an array, so the
		// constructor fails rather than leaving images null. The same holds for "true_images"
		// below.
		JSONArray imgs_array = forumObject.getJSONArray("images");
		images = new ArrayList<String>();
		for (int i = 0; i < imgs_array.length(); i++) {
			// optString turns each element into text, so ["a.jpg", 3] yields ["a.jpg", "3"], and
			// the list length always equals the array length.
			images.add(imgs_array.optString(i));
		}
		JSONArray true_imgs_array = forumObject.getJSONArray("true_images");
		true_images = new ArrayList<String>();
		for (int i = 0; i < true_imgs_array.length(); i++) {
			true_images.add(true_imgs_array.optString(i));
		}
	}

	/**
	 * Leaves all fields at their Java defaults: ints are 0, and the strings and both image lists
	 * are null.
	 */
	public ForumListItem() {
		super();

	}

	private int id;
	private int type_id;
	private String type_name;
	private int userid;
	private String nickname;
	private String headimage;
	private String title;
	private String content;
	private String address;
	private String latitude;
	private String longitude;
	private String click_count;
	private String collect_count;
	private String share_count;
	private String comment_count;
	private String creation_time;
	private String hot;
	private int isTop;
	private String total_count;
	private String total_reply_count;
	/**
	 * Never null after the JSON constructor, even for an empty array. It is null after the
	 * no-argument constructor until setImages is called.
	 */
	private List<String> images;
	private List<String> true_images;

	public String getAddress() {
		return address;
	}

	public String getClick_count() {
		return click_count;
	}

	public String getCollect_count() {
		return collect_count;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getContent() {
		return content;
	}

	public String getCreation_time() {
		return creation_time;
	}

	public String getHeadimage() {
		return headimage;
	}

	public String getHot() {
		return hot;
	}

	public int getId() {
		return id;
	}

	public List<String> getImages() {
		return images;
	}

	public int getIsTop() {
		return isTop;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getNickname() {
		return nickname;
	}

	public String getShare_count() {
		return share_count;
	}

	public String getTitle() {
		return title;
	}

	public String getTotal_count() {
		return total_count;
	}

	public String getTotal_reply_count() {
		return total_reply_count;
	}

	public List<String> getTrue_images() {
		return true_images;
	}

	public int getType_id() {
		return type_id;
	}

	public String getType_name() {
		return type_name;
	}

	public int getUserid() {
		return userid;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setClick_count(String click_count) {
		this.click_count = click_count;
	}

	public void setCollect_count(String collect_count) {
		this.collect_count = collect_count;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreation_time(String creation_time) {
		this.creation_time = creation_time;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getImages.
	 */
	public void setImages(List<String> images) {
		this.images = images;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setShare_count(String share_count) {
		this.share_count = share_count;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

	public void setTotal_reply_count(String total_reply_count) {
		this.total_reply_count = total_reply_count;
	}

	public void setTrue_images(List<String> true_images) {
		this.true_images = true_images;
	}

	public void setType_id(int type_id) {
		this.type_id = type_id;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	/**
	 * Returns null for any input and keeps no state.
	 */
	@Override
	public <T> T parser(T response) {
		return null;
	}

}
