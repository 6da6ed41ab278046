package com.ralnevio.zhihuijia.activity.takeaway;

/** 购物车放大动画（即 SupermarketCartScaleListener） */
class ShopcartScaleUpListener extends SupermarketCartScaleListener {

    ShopcartScaleUpListener(SupermarketMainActivity activity) {
        super(activity);
    }
}
