/*
 * Holds one picked image's thumbnail path, full path, id, list position, selection and edit flags,
 * and an optional in-memory Bitmap.
 */
package com.ralnevio.zhihuijia.data.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ImageItem implements Serializable {
	public String thumbnailPath;
	public String imagePath;
	public String imageId;
	public int position;
	/**
	 * Both flags start false. The public fields and the setters write the same state, so either
	 * route can be used.
	 */
	public boolean isSelected = false;
	public boolean isedit = false;
	/**
	 * Reached only through getBitmap and setBitmap, and it stays null until setBitmap is called.
	 */
	private Bitmap bitmap;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public String getImageId() {
		return imageId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public int getPosition() {
		return position;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public boolean isIsedit() {
		return isedit;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setIsedit(boolean isedit) {
		this.isedit = isedit;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}


}
