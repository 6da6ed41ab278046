package com.ralnevio.zhihuijia.activity.takeaway;

/** 标题栏搜索框：打开超市商品搜索（即 OpenMarketSearchListener） */
class TitleLeftClickListener extends OpenMarketSearchListener {

    TitleLeftClickListener(SupermarketMainActivity activity) {
        super(activity);
    }
}
