/*
 * Runnable that closes noticePopupWindow on the exchange screen. A null window is skipped, so it
 * can run even if the popup was never created.
 */
package com.ralnevio.zhihuijia.activity;

class NoticePopupDismissRunnable implements Runnable {
    final MyMoneyExchangeActivity activity;

    NoticePopupDismissRunnable(MyMoneyExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.noticePopupWindow != null) {
            activity.noticePopupWindow.dismiss();
        }
    }
}
