package com.ralnevio.zhihuijia.data.forum;

import java.io.Serializable;

/**
 * 置顶帖子
 */
public class ForumTopBBsEntity implements Serializable{

	/**
	 * 帖子ID
	 */
	public String id;
	/**
	 * 帖子主题
	 */
	public String title;
}
