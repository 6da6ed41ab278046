/*
 * Scrolls the detail screen's outer scroll view back to its top-left corner when run.
 */
package com.ralnevio.zhihuijia.activity;

class ScrollToTopRunnable2 implements Runnable {
    final YellowPageDetailActivity activity;

    ScrollToTopRunnable2(YellowPageDetailActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        activity.parentScrollView.scrollTo(0, 0);
    }
}
