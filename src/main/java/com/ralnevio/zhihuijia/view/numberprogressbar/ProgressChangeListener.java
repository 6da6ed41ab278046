package com.ralnevio.zhihuijia.view.numberprogressbar;

/**
 * 进度变化的监听
 */
public interface ProgressChangeListener {

    /** 进度变化 */
    void onProgressChange(int current, int max);
}
