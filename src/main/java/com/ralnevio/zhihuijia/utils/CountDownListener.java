package com.ralnevio.zhihuijia.utils;

/**
 * 倒计时结束回调
 */
public interface CountDownListener {

    /** 倒计时结束，tag 为创建倒计时时给的标记 */
    void onCountdownFinish(String tag);
}
