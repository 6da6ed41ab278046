/*
 * Holds one vote choice of a publish payload with the same fields as ForumPublishContentImgsItem,
 * declared in a different order: picture strings, a description, an id, four int sizes, and a
 * localPic string that is outside the shape comment. Each getter returns what its setter last
 * stored, with 0 or null before any call.
 */
package com.ralnevio.zhihuijia.data.forum;

import java.io.Serializable;

public class ForumPublishVoteChoicesItem implements Serializable {

	// "choices":[{"pic":"","desc":"","id":"","tw":"","pw":"","th":"","ph":"",
	// "thbpic":""}]
	private String pic;
	private String desc;
	private String id;
	/**
	 * As ints, these four read 0 until set.
	 */
	private int tw;
	private int pw;
	private int th;
	private int ph;
	private String thbpic;
	private String localPic;

	public String getDesc() {
		return desc;
	}

	public String getId() {
		return id;
	}

	public String getLocalPic() {
		return localPic;
	}

	public int getPh() {
		return ph;
	}

	public String getPic() {
		return pic;
	}

	public int getPw() {
		return pw;
	}

	public int getTh() {
		return th;
	}

	public String getThbpic() {
		return thbpic;
	}

	public int getTw() {
		return tw;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLocalPic(String localPic) {
		this.localPic = localPic;
	}

	public void setPh(int ph) {
		this.ph = ph;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPw(int pw) {
		this.pw = pw;
	}

	public void setTh(int th) {
		this.th = th;
	}

	public void setThbpic(String thbpic) {
		this.thbpic = thbpic;
	}

	public void setTw(int tw) {
		this.tw = tw;
	}

}
