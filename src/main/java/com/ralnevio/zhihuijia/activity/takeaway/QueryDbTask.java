package com.ralnevio.zhihuijia.activity.takeaway;

/** 后台线程读取本地购物车（即 LoadShopCartRunnable） */
class QueryDbTask extends LoadShopCartRunnable {

    QueryDbTask(SupermarketMainActivity activity) {
        super(activity);
    }
}
