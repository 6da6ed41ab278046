/*
 * Handles upload messages for the self-setting screen: what 11 starts the picture upload, and what
 * 12 carries the upload result in msg.obj. A result whose text contains upload counts as success:
 * it is stored in headImagePath, shown in the circle image, and a success toast appears. Any other
 * result shows the fail toast.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Handler;
import android.os.Message;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.utils.ImageUploader;

class SelfSettingMessageHandler extends Handler {
    final MineSelfSettingActivity activity;

    SelfSettingMessageHandler(MineSelfSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 11:
                activity.toUploadPic();
                break;
            case 12:
                // msg.obj must be non-null for what 12, because toString is called on it.
                String uploadImagePath = msg.obj.toString();
                if (uploadImagePath.contains("upload")) {
                    ImageUploader.loadCompressedBitmap(activity.pathStr);
                    activity.headImagePath = uploadImagePath;
                    activity.mImageLoder.display(activity.mCircleImageView, activity.headImagePath);
                    ViewInject.toast(activity.getString(R.string.toast_mine_self_upload_success));
                } else {
                    ViewInject.toast(activity.getString(R.string.exception_toast_mine_self_upload_fail));
                }
                break;
        }
        super.handleMessage(msg);
    }
}
