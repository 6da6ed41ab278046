/*
 * Handles clicks in the evaluation screen's photo-source popup by view id. The album and camera
 * choices start their picker and then close the popup, while the cancel and dismiss areas only
 * close it.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.R;

class EvaluatePhotoChooseClickListener implements View.OnClickListener {
    final EvaluateOrderActivity activity;

    EvaluatePhotoChooseClickListener(EvaluateOrderActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.publish_choose_pic_album:
                activity.selectPhoto();
                activity.dismissPopupWindow();
                break;
            case R.id.publish_choose_pic_camera:
                activity.camera();
                activity.dismissPopupWindow();
                break;
            case R.id.publish_choose_pic_cancel_ll:
            case R.id.publish_choose_pic_dismiss_ll:
                activity.dismissPopupWindow();
                break;
            // Clicks from any other view are ignored and the popup stays open.
            default:
                break;
        }
    }
}
