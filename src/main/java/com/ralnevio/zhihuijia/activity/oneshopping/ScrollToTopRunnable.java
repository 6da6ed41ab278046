/*
 * Scrolls the comment detail screen's main scroll view to (0, 0) when run, as a Runnable that can
 * be posted to a view or handler.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

class ScrollToTopRunnable implements Runnable {
    final OneShoppingCommentDetailActivity activity;

    ScrollToTopRunnable(OneShoppingCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mainScrollView.scrollTo(0, 0);
    }
}
