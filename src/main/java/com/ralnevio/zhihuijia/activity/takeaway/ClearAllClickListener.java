package com.ralnevio.zhihuijia.activity.takeaway;

/** 清空购物车（即 ShopCartClearListener） */
class ClearAllClickListener extends ShopCartClearListener {

    ClearAllClickListener(SupermarketMainActivity activity) {
        super(activity);
    }
}
