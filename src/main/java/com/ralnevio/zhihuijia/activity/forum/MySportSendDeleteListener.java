/*
 * Handles a delete tap on a "my posts" row: it records the row on the fragment, then opens a
 * confirmation dialog.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.listener.DeleteCallback;
import com.ralnevio.zhihuijia.listener.IndexCallback;
import com.ralnevio.zhihuijia.utils.DialogUtils;

/**
 *
 * "我的发布"删除的点击事件
 */
class MySportSendDeleteListener implements DeleteCallback, IndexCallback {

	/**
	 * Package-visible because MySportSendDeleteConfirm reaches the fragment through this field.
	 */
	final ForumMySportSendFragment owner;

	MySportSendDeleteListener(ForumMySportSendFragment owner) {
		this.owner = owner;
	}

	@Override
	public void accept(int t) {
		owner.mDeletePosition = t;
		DialogUtils.createCollectDeleteDialog(owner.mContext,new MySportSendDeleteConfirm(this));
	}
	
}
