/*
 * Confirm callback for deleting a post: on confirm it looks up the post at the stored position and
 * sends its id to admindeletethread.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

 class DeleteConfirmListener implements ConfirmCallback {

	 final ForumAdminMenuListener adminListener;

	 /**
	  * Index into forumBBsList taken when the dialog opened and read again only on confirm.
	  */
	 final int position;

	DeleteConfirmListener(ForumAdminMenuListener forumadminmenulistener, int position) {
		this.adminListener = forumadminmenulistener;
		this.position = position;
	}

	 @Override
	 public void onConfirm() {
        adminListener.activity.admindeletethread(adminListener.activity.forumBBsList.get(position).id);
	 }
}
