/*
 * Handles a delete tap in the voted list: it stores the row on the fragment and opens a
 * confirmation dialog.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.listener.DeleteCallback;
import com.ralnevio.zhihuijia.utils.DialogUtils;

/**
 *
 * "我投的票"删除的点击事件
 */
class MyVoteVoteDeleteListener implements DeleteCallback {

	final ForumMyVoteVoteFragment owner;

	MyVoteVoteDeleteListener(ForumMyVoteVoteFragment owner) {
		this.owner = owner;
	}

	@Override
	public void accept(int t) {
		owner.mDeletePosition = t;
		// The row is also passed to the confirm callback directly.
		DialogUtils.createCollectDeleteDialog(owner.mContext,new MyVoteVoteDeleteConfirm(this,t));
	}
	
}
