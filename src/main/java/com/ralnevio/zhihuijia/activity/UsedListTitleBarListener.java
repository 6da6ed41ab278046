package com.ralnevio.zhihuijia.activity;

/**
 * 二手列表标题栏右侧按钮：登录后进入发布页
 */
class UsedListTitleBarListener extends UsedListPublishClickListener {

    UsedListTitleBarListener(UsedListActivity activity) {
        super(activity);
    }
}
