/*
 * Tracks per-image upload results for an order evaluation: each "1" result bumps the activity's
 * shared counter, and reaching the image count posts message 400; any other result records failure
 * and alerts the user.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.cache.CacheUtils;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.utils.FileUploadTask;

class EvaluateImageUploadCallback extends FileUploadTask {

    final EvaluateOrderActivity activity;

    EvaluateImageUploadCallback(EvaluateOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgress(Integer progress) {
    }

    @Override
    public void onResult(String result) {
        if ("1".equals(result)) {
            activity.ptcsize++;
            // With 3 images, the third "1" result makes the count 3 and triggers the message.
            if (activity.ptcsize >= activity.images.size()) {
                activity.mHandler.sendEmptyMessage(400);
            }
        } else {
            CacheUtils.put("CAHCE_EVALUATE_SUCCESS", false);
            activity.cancelProgressDialog();
            ViewInject.toast(activity.getString(R.string.exception_toast_upload_img_fail));
        }
    }
}
