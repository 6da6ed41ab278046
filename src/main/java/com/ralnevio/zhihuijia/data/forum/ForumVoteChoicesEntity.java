/*
 * Holds one vote choice as shown to readers: picture and thumbnail strings, four float sizes, a
 * vote count, a title and a check flag. Values come only through the setters, so unset counts read
 * 0, sizes read 0.0 and the flag reads false.
 */
package com.ralnevio.zhihuijia.data.forum;

import java.io.Serializable;

public class ForumVoteChoicesEntity implements Serializable {

	private String id; // 选择的id
	private String pic; // 图片
	private String thbpic; // 图片
	private float tw; // 宽度
	/**
	 * Unlike the int sizes in the publish items, these four are floats.
	 */
	private float pw;
	private float th;
	private float ph;
	private int count; // 票数
	private String title;
	/**
	 * Read this flag with ischeck() and write it with setIscheck; no getter follows the isIscheck
	 * naming.
	 */
	private boolean ischeck;

	/**
	 * @return 票数
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @return 选择的ID
	 */
	public String getId() {
		return id;
	}

	public float getPh() {
		return ph;
	}

	public String getPic() {
		return pic;
	}

	public float getPw() {
		return pw;
	}

	public float getTh() {
		return th;
	}

	public String getThbpic() {
		return thbpic;
	}

	public String getTitle() {
		return title;
	}

	public float getTw() {
		return tw;
	}

	public boolean ischeck() {
		return ischeck;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

	public void setPh(float ph) {
		this.ph = ph;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPw(float pw) {
		this.pw = pw;
	}

	public void setTh(float th) {
		this.th = th;
	}

	public void setThbpic(String thbpic) {
		this.thbpic = thbpic;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTw(float tw) {
		this.tw = tw;
	}

}
