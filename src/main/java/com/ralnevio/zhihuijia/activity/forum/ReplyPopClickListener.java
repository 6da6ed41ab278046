/*
 * Click handler for the picture-source popup on the reply screen: album and camera start their
 * source and then close the popup, while the dismiss and cancel areas only close it.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;

import com.ralnevio.zhihuijia.R;

 class ReplyPopClickListener implements View.OnClickListener {

	 final ForumReplyMainPostActivity activity;

	 ReplyPopClickListener(ForumReplyMainPostActivity activity) {
		 this.activity = activity;
	 }
	 public void onClick(View view)
			 {
        switch (view.getId())
        {
        // Unlike the HD publish screen's handler, an unlisted id returns here without closing the
        // popup.
        default:
            return;
        case R.id.publish_choose_pic_dismiss_ll:
            // 关闭
            activity.dismissPopupWindow();
            return;

        case R.id.publish_choose_pic_album:
            // 相册
            activity.selectPhoto();
            activity.dismissPopupWindow();
            return;

        case R.id.publish_choose_pic_camera:
            // 相机
            activity.camera();
            activity.dismissPopupWindow();
            return;
        case R.id.publish_choose_pic_cancel_ll:
            activity.dismissPopupWindow();
            break;
        }
	 }
}
