package com.ralnevio.zhihuijia.core.callback;

import android.graphics.Bitmap;

/**
 * 图片加载过程回调，均在主线程中执行
 */
public class TaskCallback {

    /** 开始加载 */
    public void onStart() {
    }

    /** 加载成功 */
    public void onLoadSuccess(Bitmap bitmap) {
    }

    /** 加载失败 */
    public void onLoadFailed(Exception e) {
    }

    /** 加载被取消 */
    public void onCancelled() {
    }

    /** 加载结束（成功、失败或取消之后） */
    public void onEnd() {
    }

    /** 整个显示流程完成（在 onEnd 之后） */
    public void onAdFinished() {
    }
}
