/*
 * Confirm action of the delete dialog for a "my posts" row: it shows progress, then asks the
 * server to delete that post.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;

/**
 *
 * 删除提醒框的确定事件
 */
class MySportSendDeleteConfirm implements ConfirmCallback {

	private final MySportSendDeleteListener parent;

	MySportSendDeleteConfirm(MySportSendDeleteListener parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		parent.owner.showProgressDialog("您要删除该帖子?");
		// The row comes from mDeletePosition, which the listener set before the dialog opened.
		ForumRequestHelper.deleteMyForum(parent.owner, parent.owner.mLoginBean.id, parent.owner.mForumBBsList.get(parent.owner.mDeletePosition).id + "", 1);
	}
	
}
