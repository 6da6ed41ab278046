package com.ralnevio.zhihuijia.activity.takeaway;

/** 商品网格上拉加载更多（即 MarketGridRefreshListener） */
class ProdRefreshListener extends MarketGridRefreshListener {

    ProdRefreshListener(SupermarketMainActivity activity) {
        super(activity);
    }
}
