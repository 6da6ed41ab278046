package com.ralnevio.zhihuijia.activity.takeaway;

/** 界面布局完成后创建店铺信息窗口（即 MarketTypeWindowCreator） */
class DecorViewPostRunnable extends MarketTypeWindowCreator {

    DecorViewPostRunnable(SupermarketMainActivity activity) {
        super(activity);
    }
}
