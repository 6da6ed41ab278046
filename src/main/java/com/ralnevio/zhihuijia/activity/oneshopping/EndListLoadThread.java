/*
 * Fetches the ended list off the UI thread, requesting page activity.page with 0 as the second
 * argument.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import com.ralnevio.zhihuijia.data.helper.OneShoppingRequestHelper;

class EndListLoadThread extends Thread {
    final OneShoppingEndActivity activity;

    EndListLoadThread(OneShoppingEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // page is read when run begins, so it must be set before the thread is started.
        OneShoppingRequestHelper.getOneShoppingEndList(activity, 0, activity.page);
    }
}
