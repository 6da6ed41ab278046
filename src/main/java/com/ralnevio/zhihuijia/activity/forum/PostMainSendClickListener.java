/*
 * Publish button handler: opens the type dialog or, if posting is blocked, shows a toast.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;

import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

/**
 *
 * 发布按钮的点击事件监听
 */
class PostMainSendClickListener implements RightClickCallback {

	private final ForumPostMainActivity owner;

	PostMainSendClickListener(ForumPostMainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onTitleBarClick(View v, Object... params) {
		// Posting state is read from the first post's forbid_flag; a null or empty list counts as
		// allowed, and only a value of 1 blocks.
		boolean isEnable = !(owner.forumBBsList!=null&&owner.forumBBsList.size()>0&&
				owner.forumBBsList.get(0).forbid_flag==1);
		if(owner.screenTypeDialog!=null&&isEnable)
			owner.screenTypeDialog.show();
		if(!isEnable)
			ViewInject.toast("您被禁言了,请解除禁言后才能发帖!");
	}
	
}
