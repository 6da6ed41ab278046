/*
 * Click handler for the picture-source popup on the vote screen: album or camera starts its source
 * and then closes the popup, while the dismiss and cancel areas only close it.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;

import com.ralnevio.zhihuijia.R;

 class VoteChoicePopClickListener implements View.OnClickListener {

	 final ForumPublishVoteActivity activity;

	 VoteChoicePopClickListener(ForumPublishVoteActivity activity) {
		 this.activity = activity;
	 }

	 @Override
	 public void onClick(View view) {
        // Ids other than these four fall out of the switch and leave the popup open.
        switch (view.getId()) {
        case R.id.publish_choose_pic_dismiss_ll:
            // 关闭
            activity.dismissPopupWindow();
            break;

        case R.id.publish_choose_pic_album:
            // 相册
            activity.selectPhoto();
            activity.dismissPopupWindow();
            break;

        case R.id.publish_choose_pic_camera:
            // 相机
            activity.camera();
            activity.dismissPopupWindow();
            break;

        case R.id.publish_choose_pic_cancel_ll:
            activity.dismissPopupWindow();
            break;
        }
	 }
}
