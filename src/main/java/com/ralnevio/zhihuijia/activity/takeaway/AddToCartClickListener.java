package com.ralnevio.zhihuijia.activity.takeaway;

import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopProdBean;

/** 商品详情中加入购物车（即 ShopProdAddListener） */
class AddToCartClickListener extends ShopProdAddListener {

    AddToCartClickListener(SupermarketMainActivity activity, TakeawayShopProdBean bean) {
        super(activity, bean);
    }
}
