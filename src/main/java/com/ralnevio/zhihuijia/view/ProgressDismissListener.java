package com.ralnevio.zhihuijia.view;

/**
 * 图片加载完成后隐藏进度的回调
 */
public interface ProgressDismissListener {

    /** 隐藏加载进度 */
    void hideProgress();
}
