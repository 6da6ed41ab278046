/*
 * Counts successful uploads for the comment-publishing activity and triggers its commit once all
 * psize uploads succeed; any other result stops the progress dialog and shows a failure toast.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.utils.FileUploadTask;

class PublishUploadCallback extends FileUploadTask {
    final OneShoppingPublishCommentActivity activity;

    PublishUploadCallback(OneShoppingPublishCommentActivity activity){
        this.activity = activity;
    }
    @Override
    public void onResult(String result) {
        // Results arriving after isfinish is set are ignored, so nothing is counted or committed.
        if (activity.isfinish) {
            return;
        }
        if ("1".equals(result)) {
            activity.ptcsize++;
            // With psize 3, the third "1" result calls requestCommit.
            if (activity.ptcsize >= activity.psize) {
                activity.requestCommit();
            }
        } else {
            activity.cancelProgressDialog();
            ViewInject.toast(activity.getString(R.string.exception_toast_pulish_send_fail));
        }
    }

    @Override
    public void onProgress(Integer value) {

    }
}
