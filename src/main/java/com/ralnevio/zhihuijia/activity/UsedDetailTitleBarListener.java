package com.ralnevio.zhihuijia.activity;

/**
 * 二手详情标题栏右侧按钮：登录后分享
 */
class UsedDetailTitleBarListener extends UsedDetailShareListener {

    UsedDetailTitleBarListener(UsedDetailActivity activity) {
        super(activity);
    }
}
