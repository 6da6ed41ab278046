package com.ralnevio.zhihuijia.activity.takeaway;

/** 关闭商品详情窗口（即 MenuDismissListener） */
class MenuCloseClickListener extends MenuDismissListener {

    MenuCloseClickListener(SupermarketMainActivity activity) {
        super(activity);
    }
}
