package com.ralnevio.zhihuijia.activity.takeaway;

/** 横向分类条的点击（即 ShopTypeSelectListener） */
class MarketTypeItemClickListener extends ShopTypeSelectListener {

    MarketTypeItemClickListener(SupermarketMainActivity activity) {
        super(activity);
    }
}
