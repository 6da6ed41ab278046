/*
 * Serializable item for a popup list that holds an integer id, title text, an image resource id
 * and a checked flag, each with a getter and setter. The checked flag starts false and is read
 * through ischeck().
 */
package com.ralnevio.zhihuijia.data;

import java.io.Serializable;

/**
 * @ClassName: CommonPopItem
 * @Description: PopWindow的子添加
 */
public class CommonPopItem implements Serializable {

	private int id;
	private String title;
	private int imgResourId;
	private boolean ischeck;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getImgResourId() {
		return imgResourId;
	}

	public void setImgResourId(int imgResourId) {
		this.imgResourId = imgResourId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean ischeck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

}
