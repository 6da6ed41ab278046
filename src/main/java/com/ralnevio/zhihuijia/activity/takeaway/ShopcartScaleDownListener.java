package com.ralnevio.zhihuijia.activity.takeaway;

/** 购物车缩小动画（即 SupermarketCartScaleListener2） */
class ShopcartScaleDownListener extends SupermarketCartScaleListener2 {

    ShopcartScaleDownListener(SupermarketMainActivity activity) {
        super(activity);
    }
}
