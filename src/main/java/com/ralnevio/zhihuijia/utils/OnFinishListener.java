package com.ralnevio.zhihuijia.utils;

/**
 * 倒计时结束回调，同 CountDownListener
 */
public interface OnFinishListener extends CountDownListener {
}
