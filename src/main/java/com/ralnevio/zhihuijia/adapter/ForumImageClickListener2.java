/*
 * Click handler that opens the image viewer for one post's images at the position given when it
 * was built, not at any position taken from the clicked view.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;

/**
 * 图片的点击事件监听器
 * 
 */
public class ForumImageClickListener2 implements View.OnClickListener {

	final ForumPostAdapter adapter;

	private ForumBBsListBean bean;
	
	private int position;
	
	public ForumImageClickListener2(ForumPostAdapter adapter, ForumBBsListBean bean, int position) {
		super();
		
		this.adapter = adapter;
		this.bean = bean;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		adapter.openImageViewer(position, bean.images);
	}
	
}
