/*
 * Holds one news item behind getters and setters, and parser() converts a JSON array string into a
 * List<NewsBean> with Gson. Gson fills the private fields by their names, so JSON keys must match
 * them exactly, such as commentCnt and collect_count.
 */
package com.ralnevio.zhihuijia.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class NewsBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -653459490253282134L;

	private int id;
	private String commentCnt;
	private String image;
	private String title;
	private String content;
	private String date;
	private String source;
	private String collect_count;
	private String share_count;
	private String collect_flag;
	private List<String> images;
	/**
	 * Gson reads this from a key named isTopOne, while the accessors are isTopOne() and
	 * setTopOne().
	 */
	private boolean isTopOne;

	public String getCollect_count() {
		return collect_count;
	}

	public String getCollect_flag() {
		return collect_flag;
	}

	public String getCommentCnt() {
		return commentCnt;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public int getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public List<String> getImages() {
		return images;
	}

	public String getShare_count() {
		return share_count;
	}

	public String getSource() {
		return source;
	}

	public String getTitle() {
		return title;
	}

	public boolean isTopOne() {
		return isTopOne;
	}

	@Override
	public <T> T parser(T t) {
		// Stays null, and is returned as null, for null, "[]", "" or any text not starting with
		// "[{".
		List<NewsBean> list = null;
		if (t != null && !t.equals("[]") && !t.equals("")) {
			String jsonStr = t.toString();
			// The prefix test admits only an array of objects with no leading whitespace; for
			// example [{"id":3}] yields one NewsBean with id 3, while " [{...}]" or a single
			// object yields null.
			if (jsonStr.startsWith("[{")) {
				list = new Gson().fromJson(jsonStr,
						new TypeToken<List<NewsBean>>() {
						}.getType());
			}
		}
		// Unchecked cast: the caller must expect a List<NewsBean> or null.
		return (T) list;
	}

	public void setCollect_count(String collect_count) {
		this.collect_count = collect_count;
	}

	public void setCollect_flag(String collect_flag) {
		this.collect_flag = collect_flag;
	}

	public void setCommentCnt(String commentCnt) {
		this.commentCnt = commentCnt;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public void setShare_count(String share_count) {
		this.share_count = share_count;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopOne(boolean isTopOne) {
		this.isTopOne = isTopOne;
	}

}
