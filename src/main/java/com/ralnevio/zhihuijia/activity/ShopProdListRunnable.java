/*
 * Runnable that requests one page of a shop's product list, using the loaded shop's user and shop
 * ids and the activity's mPageNo at run time; mFindBusinesShop must be set first.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;

class ShopProdListRunnable implements Runnable {

    final FindShopsDetailsActivity activity;

    ShopProdListRunnable(FindShopsDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        FindRequestHelper.getProdList(
                activity,
                activity.mFindBusinesShop.userid, activity.mFindBusinesShop.shopid, activity.mPageNo,
                1, "0");
    }

}
