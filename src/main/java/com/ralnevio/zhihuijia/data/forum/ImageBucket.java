/*
 * Groups picked images under one folder name. count starts at 0 and is not derived from imageList.
 */
package com.ralnevio.zhihuijia.data.forum;

import java.io.Serializable;
import java.util.List;

/**
 * 图片文件夹
 */
public class ImageBucket implements Serializable {

	private static final long serialVersionUID = 1L;

	// 图片的数量
	public int count = 0;

	// 图片文件夹的名称
	public String bucketName;

	public List<SelpicImageItem> imageList;

}
