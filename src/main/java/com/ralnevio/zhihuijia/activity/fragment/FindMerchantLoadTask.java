/*
 * Runnable that requests a page of shops from FindRequestHelper. It passes the fragment's page,
 * category id, sort order and sqTypeId, plus AmountDefaults' amount and rate as strings.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;

class FindMerchantLoadTask implements Runnable {

    final FindMerchantFragment fragment;

    FindMerchantLoadTask(final FindMerchantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // youhui is 1 only when orderType is 2, which is the third sort row, since
        // FindMerchantSortClickListener stores the row position as orderType; every other order
        // sends 0.
        int youhui = 0;
        if (fragment.orderType == 2) {
            youhui = 1;
        }

        FindRequestHelper.getShopList(fragment, fragment.mPage, fragment.orderId, youhui, fragment.orderType, String.valueOf(AmountDefaults.defaultAmount), String.valueOf(AmountDefaults.defaultRate), fragment.sqTypeId);
    }
}
