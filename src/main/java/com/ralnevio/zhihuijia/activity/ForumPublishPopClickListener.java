/*
 * Click listener shared by the publish screen's picture-source popup and category popup. Album and
 * camera start their picker and then close the popup. Every other view, listed or not, only closes
 * it.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.R;

class ForumPublishPopClickListener implements View.OnClickListener {
    final ForumPublishPostActivity activity;

    ForumPublishPopClickListener(ForumPublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_choose_pic_dismiss_ll:
            case R.id.publish_choose_pic_cancel_ll:
                activity.dismissPopupWindow();
                break;
            case R.id.publish_choose_pic_album:// 相册
                // The picker is started before the popup is dismissed, so the popup stays open
                // until the picker call returns.
                activity.selectPhoto();
                activity.dismissPopupWindow();
                break;
            case R.id.publish_choose_pic_camera:// 拍照
                activity.camera();
                activity.dismissPopupWindow();
                break;
            case R.id.forum_publish_choose_sort_dismiss_ll://取消
            case R.id.forum_publish_choose_sort_cancel://取消
                activity.dismissPopupWindow();
                break;
            default:
                activity.dismissPopupWindow();
                break;
        }
    }
}
