/*
 * Raises the activity's max by 10 every 100 ms until it reaches at least 100, sending an empty
 * message to mHandler after each step; from 0 that takes ten steps. Thread.sleep blocks, so this
 * needs its own thread.
 */
package com.ralnevio.zhihuijia.activity;

class ProgressAnimationRunnable implements Runnable{
    final MyMoneyActivity activity;

    ProgressAnimationRunnable(MyMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity. max < 100) {
            activity.max+=10;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.mHandler.sendEmptyMessage(0);
        }
    }
}
