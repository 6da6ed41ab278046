/*
 * Item click handler for a post's grid, whose action code picks the target: 0 opens the post
 * images and 1 opens the vote choice images, each at the clicked position.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;

/**
 * 帖子列表中的点击事件监听器
 * 
 */
public class ForumPostItemClickListener implements AdapterView.OnItemClickListener {

	final ForumPostAdapter adapter;

	private ForumBBsListBean bean;
	
	private int action;
	
	public ForumPostItemClickListener(ForumPostAdapter adapter, ForumBBsListBean bean, int action) {
		super();
		
		this.adapter = adapter;
		this.bean = bean;
		this.action = action;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Any other action code falls through and the click does nothing.
		switch (action) {
		case 0: // 查看帖子的图片
			adapter.openImageViewer(position, bean.images);
			break;
		case 1:	// 查看投票
			adapter.openVoteImages(position, bean.vote_choices);
			break;
		}
	}
	
}
