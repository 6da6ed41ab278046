/*
 * Sets MainActivity's isOnKeyBacking flag back to false when run, returning the back-key state to
 * its idle value.
 */
package com.ralnevio.zhihuijia.activity;

class ResetBackKeyRunnable implements Runnable {
    final MainActivity activity;

    ResetBackKeyRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isOnKeyBacking = false;
    }
}
