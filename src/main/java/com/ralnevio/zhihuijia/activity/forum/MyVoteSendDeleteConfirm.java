/*
 * Confirm action of the delete dialog in the vote-sending list: it shows progress with the shared
 * delete text, then requests deletion of the chosen post.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;

/**
 *
 * 删除提醒框的确定事件
 */
class MyVoteSendDeleteConfirm implements ConfirmCallback {

	private final MyVoteSendDeleteListener parent;
	/**
	 * Row index captured when the dialog was opened, so the confirm acts on that row.
	 */
	private final int position;

	MyVoteSendDeleteConfirm(MyVoteSendDeleteListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		parent.owner.showProgressDialog(parent.owner.getString(R.string.progress_public_delete));
		ForumRequestHelper.deleteMyForum(parent.owner, parent.owner.mLoginBean.id, parent.owner.mForumBBsList.get(position).id + "", 1);
	}
	
}
