package com.ralnevio.zhihuijia.activity.takeaway;

/** 标题栏右侧：显示店铺信息窗口（即 MarketTypeWindowClickListener） */
class TitleRightClickListener extends MarketTypeWindowClickListener {

    TitleRightClickListener(SupermarketMainActivity activity) {
        super(activity);
    }
}
