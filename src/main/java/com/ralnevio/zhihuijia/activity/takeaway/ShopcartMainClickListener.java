package com.ralnevio.zhihuijia.activity.takeaway;

/** 点击购物车窗口空白处关闭（即 ShopCartDismissListener） */
class ShopcartMainClickListener extends ShopCartDismissListener {

    ShopcartMainClickListener(SupermarketMainActivity activity) {
        super(activity);
    }
}
