/*
 * Confirm callback for the essence toggle: it reads the post's isTop flag on confirm and asks
 * admincfgthread to set the opposite state.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

 class EssenceConfirmListener implements ConfirmCallback {

	 final ForumAdminMenuListener adminListener;

	 final int position;

	EssenceConfirmListener(ForumAdminMenuListener forumadminmenulistener, int position) {
		this.adminListener = forumadminmenulistener;
		this.position = position;
	}

	 @Override
	 public void onConfirm() {
        // isTop 0 sends 1 and any other value sends 0; the middle argument is isIntroduce, which
        // setSelected sets to 2 before the dialog.
        if(adminListener.activity.forumBBsList.get(position).isTop == 0){

            adminListener.activity.admincfgthread(adminListener.activity.forumBBsList.get(position).id, adminListener.activity.isIntroduce,1);
        }else{

            adminListener.activity.admincfgthread(adminListener.activity.forumBBsList.get(position).id, adminListener.activity.isIntroduce,0);
        }
	 }
}
