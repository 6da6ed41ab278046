/*
 * Confirm callback for muting or unmuting a post's author: it reads forbid_flag_owner on confirm
 * and calls adminForBid with the author's user id.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

 class ForbidConfirmListener implements ConfirmCallback {

	 final ForumAdminMenuListener adminListener;

	 final int position;

	ForbidConfirmListener(ForumAdminMenuListener forumadminmenulistener, int position) {
		this.adminListener = forumadminmenulistener;
		this.position = position;
	}

	 @Override
	 public void onConfirm() {
        // A flag of 0 sends 1 and any other value sends 0, so each confirm asks for the opposite
        // of the current state.
        if(adminListener.activity.forumBBsList.get(position).forbid_flag_owner == 0){
            adminListener.activity.adminForBid(adminListener.activity.forumBBsList.get(position).userid,1);
        }else{
            adminListener.activity.adminForBid(adminListener.activity.forumBBsList.get(position).userid,0);
        }
	 }
}
