/*
 * Runnable that asks FindRequestHelper for a page of products, using the fragment's current page,
 * sort order, sub-category and top-level category, plus AmountDefaults' amount and rate as
 * strings.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;

class FindCommodityLoadTask implements Runnable {

    final FindCommodityFragment fragment;

    FindCommodityLoadTask(final FindCommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FindRequestHelper.getProdList(fragment, fragment.mPage, fragment.orderType, fragment.stypeId, fragment.oneStypeId, String.valueOf(AmountDefaults.defaultAmount), String
                .valueOf(AmountDefaults.defaultRate));
    }
}
