/*
 * Holds one image's id, thumbnail URL, title, summary and date as a BaseBean. All fields have
 * plain getters and setters, toString prints them under the label ImageItem, and parser does no
 * parsing.
 */
package com.ralnevio.zhihuijia.data.entity;

import com.ralnevio.zhihuijia.data.BaseBean;

import java.io.Serializable;

public class ImageEntity extends BaseBean implements Serializable{
	private int id;
	public String iconURL;      //缩略图
	public String tilte;        //图片标题
	public String snipe;
	public String date;

	/**
	 * Overwrites every field with fixed sample text and sets id to 0, discarding whatever values
	 * were there.
	 */
	private void test() {
		id = 0;
		iconURL = "";	   			   //缩略图
		tilte = "图片介绍";   //图片标题
		snipe = "简介";					//图片简介
		date = "2012年9月12日";
	}

	public String getDate() {
		return date;
	}

	public String getIconURL() {
		return iconURL;
	}

	public int getId() {
		return id;
	}

	public String getSnipe() {
		return snipe;
	}

	public String getTilte() {
		return tilte;
	}
	
	public void setDate(String date) {
		this.date = date;
	}
	
	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setSnipe(String snipe) {
		this.snipe = snipe;
	}
	
	public void setTilte(String tilte) {
		this.tilte = tilte;
	}
	@Override
	public String toString() {
		return "ImageItem [id=" + id + ", iconURL=" + iconURL + ", tilte="
				+ tilte + ", snipe=" + snipe + ", date=" + date + "]";
	}
	@Override
	public <T> T parser(T bean) {
		// Returns null whatever bean is passed, so a caller going through BaseBean.parser gets
		// nothing back from this type.
		return null;
	}

}
