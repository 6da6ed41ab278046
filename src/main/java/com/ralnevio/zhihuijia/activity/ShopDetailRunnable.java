/*
 * Runnable that requests the details of the activity's mShopId through FindRequestHelper, reading
 * the id when it runs rather than when it is built.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;

class ShopDetailRunnable implements Runnable {

    final FindShopsDetailsActivity activity;

    ShopDetailRunnable(FindShopsDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        FindRequestHelper.getShopDetail(activity, activity.mShopId);
    }

}
