package com.ralnevio.zhihuijia.utils;

/**
 * 倒计时每次跳动的回调，三段为两位数的文本（时、分、秒，或 分、秒、百分之一秒）
 */
public interface OnTickListener {

    /** 倒计时跳动 */
    void onCountdownTick(String first, String second, String third);
}
