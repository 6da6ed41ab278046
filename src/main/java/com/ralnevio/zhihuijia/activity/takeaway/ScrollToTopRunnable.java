/*
 * Jumps the main shop list to its first row with setSelection(0), without a scrolling animation.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

class ScrollToTopRunnable implements Runnable {
    final TakeAwayMainActivity activity;

    ScrollToTopRunnable(TakeAwayMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mListView.setSelection(0);
    }
}
