package com.ralnevio.zhihuijia.utils;

/**
 * 列表项的倒计时，同 TimerCountDown，key 为列表项的标记
 */
public class ItemCountDownTimer extends TimerCountDown {

    public ItemCountDownTimer(long millis, long interval, String key) {
        super(millis, interval, key);
    }

    public ItemCountDownTimer(long millis, long interval, String key, int mode) {
        super(millis, interval, key, mode);
    }

    /** 设置结束回调 */
    public void setCountDownListener(CountDownListener listener) {
        setListener(listener);
    }
}
