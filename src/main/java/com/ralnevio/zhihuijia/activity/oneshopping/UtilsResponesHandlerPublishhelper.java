package com.ralnevio.zhihuijia.activity.oneshopping;

/**
 * 晒单图片上传任务，同 PublishUploadCallback
 */
class UtilsResponesHandlerPublishhelper extends PublishUploadCallback {

    UtilsResponesHandlerPublishhelper(OneShoppingPublishCommentActivity activity) {
        super(activity);
    }
}
