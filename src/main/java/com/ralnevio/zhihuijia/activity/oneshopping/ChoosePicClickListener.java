/*
 * Routes taps in the comment screen's picture-source popup. The album and camera choices start the
 * matching action on the activity and then close the popup, while the dismiss area and the cancel
 * button only close it. A view with any other id is ignored.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.view.View;

import com.ralnevio.zhihuijia.R;

class ChoosePicClickListener implements View.OnClickListener {
    final OneShoppingPublishCommentActivity activity;

    ChoosePicClickListener(OneShoppingPublishCommentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.publish_choose_pic_dismiss_ll:
                activity.dismissPopupWindow();
                break;
            case R.id.publish_choose_pic_album:
                // The picker is started first and the popup dismissed after; the camera case keeps
                // the same order.
                activity.selectPhoto();
                activity.dismissPopupWindow();
                break;
            case R.id.publish_choose_pic_camera:
                activity.camera();
                activity.dismissPopupWindow();
                break;
            case R.id.publish_choose_pic_cancel_ll:
                activity.dismissPopupWindow();
                break;
        }
    }
}
