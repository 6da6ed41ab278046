package com.ralnevio.zhihuijia.activity.takeaway;

/** 超市页面购物车刷新（即 SupermarketRefreshHandler） */
class ChatHandler extends SupermarketRefreshHandler {

    ChatHandler(SupermarketMainActivity activity) {
        super(activity);
    }
}
