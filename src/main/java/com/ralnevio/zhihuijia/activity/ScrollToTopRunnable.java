/*
 * Scrolls the order page's parentScrollView to its top-left corner, position (0, 0), whenever it
 * is run.
 */
package com.ralnevio.zhihuijia.activity;

class ScrollToTopRunnable implements Runnable {

    final OrderSubmitActivity activity;

    ScrollToTopRunnable(OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.parentScrollView.scrollTo(0, 0);
    }
}
