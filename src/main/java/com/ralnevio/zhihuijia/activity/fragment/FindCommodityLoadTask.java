package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.config.AppConfig;
import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;

class FindCommodityLoadTask implements Runnable {

    final FindCommodityFragment fragment;

    FindCommodityLoadTask(final FindCommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FindRequestHelper.getProdList(fragment, fragment.mPage, fragment.orderType, fragment.stypeId, fragment.oneStypeId, String.valueOf(AppConfig.defaultAmount), String
                .valueOf(AppConfig.defaultRate));
    }
}
