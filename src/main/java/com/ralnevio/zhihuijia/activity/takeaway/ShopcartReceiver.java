package com.ralnevio.zhihuijia.activity.takeaway;

/** 下单成功后清空超市购物车（即 SupermarketCartClearReceiver） */
class ShopcartReceiver extends SupermarketCartClearReceiver {

    ShopcartReceiver(SupermarketMainActivity activity) {
        super(activity);
    }
}
